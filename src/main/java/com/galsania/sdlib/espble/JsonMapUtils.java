/*
 * Converts between org.json values and plain Java maps and lists in both directions.
 * parseJsonToMap parses text and walks it with parseJsonObject and parseJsonArray, which call each
 * other for nesting, so objects become HashMaps and arrays become ArrayLists. mapToJsonObject
 * rebuilds JSON from maps, lists and scalars, and mapToJsonString serializes that result.
 */
package com.galsania.sdlib.espble;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapUtils {

    /**
     * Null or empty text gives an empty map instead of an error. Text that is not a JSON object,
     * such as an array, throws JSONException.
     */
    public static HashMap<String, Object> parseJsonToMap(String content) throws JSONException {
        if (!TextUtils.isEmpty(content)) {
            return parseJsonObject(new JSONObject(content));
        }
        return new HashMap<>();
    }

    /**
     * Keys are cast to String, so a non-String key throws ClassCastException. For example,
     * {a=[1,{b=2}]} becomes {"a":[1,{"b":2}]}.
     */
    public static JSONObject mapToJsonObject(Map<?, ?> map) throws JSONException {
        JSONObject jsonObj = new JSONObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getValue() instanceof Map<?, ?>) {
                jsonObj.put((String) entry.getKey(), mapToJsonObject((Map<?, ?>) entry.getValue()));
            } else if (entry.getValue() instanceof List<?>) {
                JSONArray array = new JSONArray();
                List<?> value = (List<?>) entry.getValue();
                for (int i = 0; i < value.size(); i++) {
                    // Maps and nested lists inside a list are converted again.
                    if (((List<?>) entry.getValue()).get(i) instanceof Map<?, ?>) {
                        array.put(i, mapToJsonObject((Map<?, ?>) value.get(i)));
                    } else {
                        // A list nested inside a list is handed to JSONObject.wrap, which turns a
                        // collection into a JSONArray. Other elements are stored as they are.
                        array.put(i, value.get(i) instanceof List<?> ? JSONObject.wrap(value.get(i)) : value.get(i));
                    }
                }
                jsonObj.put((String) entry.getKey(), array);
            } else {
                // With org.json, putting a null value removes the key, so map entries whose value
                // is null do not appear in the result.
                jsonObj.put((String) entry.getKey(), entry.getValue());
            }
        }
        return jsonObj;
    }

    public static String mapToJsonString(Map<?, ?> map) throws JSONException {
        JSONObject jsonObj = mapToJsonObject(map);
        return jsonObj.toString();
    }

    // recursive
    private static List<?> parseJsonArray(JSONArray jsonArray) throws JSONException {
        // A null array yields an empty list rather than null.
        if (jsonArray == null) {
            return new ArrayList<>();
        }

        List<Object> tmp = new ArrayList<Object>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.get(i);
            if (value instanceof JSONObject) {
                tmp.add(parseJsonObject((JSONObject) value));
            } else if (value instanceof JSONArray) {
                // Nested arrays are parsed and kept as lists.
                tmp.add(parseJsonArray((JSONArray) value));
            } else {
                // Scalars, including the JSONObject.NULL sentinel, are kept unchanged rather than
                // turned into Java null.
                tmp.add(value);
            }
        }

        // Every element is kept in its original order. For example, [{"a":1},2,3] gives [{a=1},2,3].
        return tmp;
    }


    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> parseJsonObject(JSONObject jsonObj) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        if (jsonObj != null) {
            Iterator<String> keys = jsonObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObj.get(key);
                if (value instanceof JSONObject) {
                    map.put(key.trim(), parseJsonObject((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    map.put(key.trim(), parseJsonArray((JSONArray) value));
                } else {
                    map.put(key.trim(), value);
                }
            }
        }

        return map;
    }

}
