package net;

import com.galsania.avlib.network.ResponseModel;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Parses the response body as a ResponseModel to check its code before converting it to the target
 * type.
 */
public class GsonResponseBodyConverter<T> implements Converter {
    private final Gson gson;
    private final Type type;

    public GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public Object convert(Object o) {
        try {
            // The body can only be read once, so it is read into a string and parsed from there as
            // often as needed.
            String response = ((ResponseBody) o).string();
            // a non-zero code is reported as an ApiException instead of a parsed body
            if (gson.fromJson(response, ResponseModel.class).getCode() != 0) {
                ResponseModel appResponse = gson.fromJson(response, ResponseModel.class);
                int code = appResponse.getCode();
                String message = appResponse.getMsg();
                throw new ApiException(code, message);
            } else {
                return gson.fromJson(response, type);
            }
        } catch (Throwable throwable) {
            // Any failure, including ApiException, is rethrown unwrapped without being declared.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
