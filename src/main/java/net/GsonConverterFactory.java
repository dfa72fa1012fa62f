/*
 * Gives Retrofit a Gson-backed JSON converter pair. create() uses a default Gson instance.
 * Requests are serialized against the declared parameter type and sent as UTF-8 JSON, and
 * responses are handed to GsonResponseBodyConverter with the same Gson.
 */
package net;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory for Retrofit. Request bodies are written as JSON; response bodies are read by
 * GsonResponseBodyConverter.
 */
public class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        // Rejects a null Gson here, so the converters never hold a null instance.
        Objects.requireNonNull(gson, "gson == null");
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        Gson gson = new Gson();
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Serializing with the declared type, not the value's runtime class, keeps generic type
        // information, such as a List element type, when Gson builds the JSON.
        return value -> RequestBody.create(MediaType.get("application/json; charset=UTF-8"), gson.toJson(value, type));
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new GsonResponseBodyConverter<>(gson, type);
    }
}
