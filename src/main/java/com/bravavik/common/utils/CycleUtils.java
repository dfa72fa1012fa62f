package com.bravavik.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Lists to and from text. A week cycle is the set of its days, "0" (Sunday) to "6" (Saturday),
 * written as a JSON array in day order (["1","3","5"]), the form the server stores.
 */
public class CycleUtils {

    private static final Gson GSON = new Gson();

    /**
     * The days as the cycle text: each day once, in order; values that are not days 0-6 are left
     * out.
     */
    public static String formatCycle(List<String> days) {
        TreeSet<Integer> set = new TreeSet<>();
        if (days != null) {
            for (String day : days) {
                Integer d = toDay(day);
                if (d != null) {
                    set.add(d);
                }
            }
        }
        JsonArray array = new JsonArray();
        for (Integer d : set) {
            array.add(String.valueOf(d));
        }
        return array.toString();
    }

    /**
     * The days of a cycle text, JSON array (["1","3"] or [1,3]) or comma list ("1,3"); empty for an
     * empty text.
     */
    public static List<String> parseCycle(String cycle) {
        List<String> days = new ArrayList<>();
        if (TextUtils.isEmpty(cycle)) {
            return days;
        }
        String[] parts = cycle.replaceAll("[\\[\\]\"\\s]", "").split(",");
        TreeSet<Integer> set = new TreeSet<>();
        for (String part : parts) {
            Integer d = toDay(part);
            if (d != null) {
                set.add(d);
            }
        }
        for (Integer d : set) {
            days.add(String.valueOf(d));
        }
        return days;
    }

    public static List<String> toList(String cycle) {
        return parseCycle(cycle);
    }

    private static Integer toDay(String s) {
        if (s == null) {
            return null;
        }
        try {
            int d = Integer.parseInt(s.trim());
            return d >= 0 && d <= 6 ? d : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A list as JSON text.
     */
    public static String listToString(List<?> list) {
        return GSON.toJson(list);
    }

    public static String toJsonString(List<?> list) {
        return GSON.toJson(list);
    }

    public static String toJson(List<?> list) {
        return GSON.toJson(list);
    }

    public static String mapToString(Map<?, ?> map) {
        return GSON.toJson(map);
    }

    /**
     * One JSON object of keys[i] to values[i].
     */
    public static String toJsonString(String[] keys, String... values) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keys.length && i < values.length; i++) {
            object.addProperty(keys[i], values[i]);
        }
        return object.toString();
    }

    /**
     * A JSON array of texts back to its list (empty for an empty text).
     */
    public static List<String> stringToList(String json) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(element.isJsonPrimitive() ? element.getAsString() : element.toString());
        }
        return list;
    }

    /**
     * A JSON array back to a list of the type the caller holds (texts, maps).
     */
    public static <T> List<T> parseList(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<T> list = GSON.fromJson(json, new TypeToken<ArrayList<Object>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The texts joined with commas.
     */
    public static String join(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }
}
