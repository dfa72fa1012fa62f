package com.norbenia.projectframe.utils;

import com.norbenia.projectframe.interf.SetValue;

import org.json.JSONArray;
import org.json.JSONException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Typed reads from a parsed answer map. A missing key, a null map or a value that does not convert
 * gives the default: "" for strings, 0 for numbers, false, or an empty map or list.
 */
public class ResultUtils {

    private static Object get(Map<?, ?> map, String key) {
        return map == null ? null : map.get(key);
    }

    public static String getStringFromResult(Map<?, ?> map, String key) {
        return getStringFromResult(map, key, "");
    }

    public static String getStringFromResult(Map<?, ?> map, String key, String defValue) {
        Object value = get(map, key);
        return value == null ? defValue : JsonUtils.toText(value);
    }

    public static int getIntFromResult(Map<?, ?> map, String key) {
        return getIntFromResult(map, key, 0);
    }

    public static int getIntFromResult(Map<?, ?> map, String key, int defValue) {
        Double number = toNumber(get(map, key));
        return number == null ? defValue : number.intValue();
    }

    public static long getLongFromResult(Map<?, ?> map, String key) {
        return getLongFromResult(map, key, 0L);
    }

    public static long getLongFromResult(Map<?, ?> map, String key, long defValue) {
        Object value = get(map, key);
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException ignored) {
                // not a whole number, try it as a decimal below
            }
        }
        Double number = toNumber(value);
        return number == null ? defValue : number.longValue();
    }

    public static float getFloatFromResult(Map<?, ?> map, String key) {
        Double number = toNumber(get(map, key));
        return number == null ? 0f : number.floatValue();
    }

    /**
     * True for true, "true", or a number other than 0.
     */
    public static boolean getBooleanFromResult(Map<?, ?> map, String key) {
        Object value = get(map, key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String && "true".equalsIgnoreCase(((String) value).trim())) {
            return true;
        }
        Double number = toNumber(value);
        return number != null && number != 0;
    }

    /**
     * The object under the key; a JSON object given as text is parsed.
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> getMapFromResult(Map<?, ?> map, String key) {
        Object value = get(map, key);
        if (value instanceof Map) {
            return new HashMap<>((Map<String, Object>) value);
        }
        if (value instanceof String) {
            try {
                return JsonUtils.jsonToMap((String) value);
            } catch (JSONException ignored) {
                // not a JSON object
            }
        }
        return new HashMap<>();
    }

    /**
     * The list under the key (the list itself, so changes show in the map); a JSON array given as
     * text is parsed. Its items are mostly maps, but may be strings or numbers, so the list is
     * untyped and the caller names the item type.
     */
    @SuppressWarnings("rawtypes")
    public static ArrayList getListFromResult(Map<?, ?> map, String key) {
        Object value = get(map, key);
        if (value instanceof ArrayList) {
            return (ArrayList) value;
        }
        if (value instanceof List) {
            return new ArrayList<>((List<?>) value);
        }
        if (value instanceof String) {
            try {
                return JsonUtils.toList(new JSONArray((String) value));
            } catch (JSONException ignored) {
                // not a JSON array
            }
        }
        return new ArrayList<>();
    }

    public static <T> ArrayList<T> getListBeanFromResult(Map<?, ?> map, String key, Class<T> cls) {
        ArrayList<T> beans = new ArrayList<>();
        for (Object item : getListFromResult(map, key)) {
            if (item instanceof Map) {
                beans.add(mapToBean((Map<?, ?>) item, cls));
            }
        }
        return beans;
    }

    /**
     * Like getListBeanFromResult, for a list that the answer carries as JSON text.
     */
    public static <T> ArrayList<T> getListStringBeanFromResult(Map<?, ?> map, String key, Class<T> cls) {
        return getListBeanFromResult(map, key, cls);
    }

    /**
     * A new bean whose fields marked {@link SetValue} take the values of their keys (the first key
     * present where several are named); a field whose key is missing or whose value does not convert keeps its initial value.
     */
    public static <T> T mapToBean(Map<?, ?> map, Class<T> cls) {
        T bean;
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("No default constructor in " + cls, e);
        }
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                SetValue setValue = field.getAnnotation(SetValue.class);
                String key = null;
                for (int i = 0; setValue != null && key == null && i < setValue.value().length; i++) {
                    key = get(map, setValue.value()[i]) != null ? setValue.value()[i] : null;
                }
                if (key == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    Object value = convert(map, key, field.getType());
                    if (value != null) {
                        field.setAccessible(true);
                        field.set(bean, value);
                    }
                } catch (Exception e) {
                    LogAppUtils.error("mapToBean " + cls.getSimpleName() + "." + field.getName() + ": " + e);
                }
            }
        }
        return bean;
    }

    private static Object convert(Map<?, ?> map, String key, Class<?> type) {
        if (type == String.class) {
            return getStringFromResult(map, key);
        } else if (type == int.class || type == Integer.class) {
            return getIntFromResult(map, key);
        } else if (type == long.class || type == Long.class) {
            return getLongFromResult(map, key);
        } else if (type == float.class || type == Float.class) {
            return getFloatFromResult(map, key);
        } else if (type == double.class || type == Double.class) {
            return toNumber(get(map, key));
        } else if (type == boolean.class || type == Boolean.class) {
            return getBooleanFromResult(map, key);
        } else if (Map.class.isAssignableFrom(type)) {
            return getMapFromResult(map, key);
        } else if (List.class.isAssignableFrom(type)) {
            return getListFromResult(map, key);
        } else if (type == Object.class) {
            return get(map, key);
        }
        Object value = get(map, key);
        return value instanceof Map ? mapToBean((Map<?, ?>) value, type) : null;
    }

    private static Double toNumber(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
