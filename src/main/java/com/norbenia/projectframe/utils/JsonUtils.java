package com.norbenia.projectframe.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON text to and from maps: objects become HashMaps, arrays ArrayLists, numbers keep the type the
 * text gives them (1 is an Integer, 1.5 a Double) and JSON null becomes null.
 */
public class JsonUtils {

    public static HashMap<String, Object> jsonToMap(String json) throws JSONException {
        if (json == null) {
            throw new JSONException("null JSON text");
        }
        return toMap(new JSONObject(json));
    }

    public static String mapToJsonStr(Map<?, ?> map) {
        return new JSONObject(map).toString();
    }

    static HashMap<String, Object> toMap(JSONObject object) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    static ArrayList<Object> toList(JSONArray array) throws JSONException {
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(toValue(array.get(i)));
        }
        return list;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        } else if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        } else if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }

    /**
     * A map or list as JSON text, anything else as its string form.
     */
    static String toText(Object value) {
        if (value instanceof Map) {
            return new JSONObject((Map<?, ?>) value).toString();
        } else if (value instanceof List) {
            return new JSONArray((List<?>) value).toString();
        }
        return String.valueOf(value);
    }
}
