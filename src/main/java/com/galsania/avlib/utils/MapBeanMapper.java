package com.galsania.avlib.utils;

import android.text.TextUtils;

import com.galsania.avlib.ctrl.AvLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mapper value in map to bean object
 */
public class MapBeanMapper {
    /**
     * Get bean from map
     * @param map
     * @param name name
     * @param cls entity object
     * @return
     */
    public static <T> T getBean(Map<?, ?> map, String name, Class<T> cls) {
        Object mapObj = findValue(map, name);
        // Throws ClassCastException when the found value exists but is not a Map.
        return mapObj == null ? null : toBean((Map) mapObj, cls);
    }

    /**
     * get int value in map
     * @param map
     * @param name the name of the int
     * @return
     */
    public static int getInt(Map<?, ?> map, String name) {
        return getInt(map, name, 0);
    }

    /**
     * get int value in map, if not found, return defalt value
     * @param map
     * @param name
     * @param defaultValue if not found, return the default value
     * @return
     */
    public static int getInt(Map<?, ?> map, String name, int defaultValue) {
        Object val = findValue(map, name);
        if (val != null) {
            String valStr = val.toString();
            // Strings like "+5" pass the pattern; digit strings beyond int range make parseInt
            // throw.
            if (!"".equals(valStr) && RegexValidator.isInteger(valStr)) {
                return Integer.parseInt(valStr);
            }
        }
        return defaultValue;
    }

    /**
     * Get list of bean from map
     * @param map
     * @param name
     * @param cls class information
     * @return list of bean, never null
     *
     */
    public static <T> ArrayList<T> getBeanList(Map<?, ?> map, String name, Class<T> cls) {
        ArrayList<T> result = new ArrayList<>();
        Object var = findValue(map, name);
        if (var != null) {
            // The found value must be an ArrayList of maps, otherwise the cast throws; a null
            // element yields a null bean.
            for (Map execEvent : (ArrayList<Map>) var) {
                result.add(cls.cast(toBean(execEvent, cls)));
            }
        }
        return result;
    }

    /**
     * find value in a collection, or it's children
     * @param map map head
     * @param name element name for the child collection
     * @param <T> value type
     * @return collection of the value. Empty list will be returned if not found or it is not a collection
     */
    public static <T> ArrayList<T> getList(Map<?, ?> map, String name) {
        Object var = findValue(map, name);
        // Any List is cast to ArrayList, so a LinkedList or other List type here throws
        // ClassCastException.
        return var instanceof List ? (ArrayList<T>) var :  new ArrayList<T>();
    }

    /**
     * Get list of bean from map, where plain values are set on the beans as strings.
     * @param map source map, which contains the data
     * @param name name of the data
     * @param cls class type for the data
     * @return  list of bean, never null
     */
    public static<T> ArrayList<T> getBeanListLenient(Map<?, ?> map, String name, Class<T> cls) {
        ArrayList<T> result = new ArrayList<>();
        Object var = findValue(map, name);
        if (var != null) {
            for (Map execEvent : (ArrayList<Map>) var) {
                result.add(cls.cast(toBeanLenient(execEvent, cls)));
            }
        }
        return result;
    }

    /**
     * get map from map, or the its simple sub map
     * @param map resource map
     * @param name name value
     * @param <T> key type
     * @param <V> value type
     * @return map, if not found or is not a map, return a empty map
     */
    public static<T, V> Map<T, V> getMap(Map<?, ?> map, String name) {
        Object var = findValue(map, name);
        return var instanceof Map ? (Map<T, V>) var : new HashMap<T ,V>();
    }

    /**
     * The the first value has the given name in the map, sub map, or list
     * @param map
     * @param name
     * @return
     */
    private static Object findValue(Map<?, ?> map, String name) {
        // A key at this level wins over nested ones; even a null value stored under the key is
        // returned at once and stops the search.
        if (map == null || map.isEmpty() || TextUtils.isEmpty(name)) {
            return null;
        } else if (map.containsKey(name)) {
            return map.get(name);
        } else {
            // Depth-first search in the map's iteration order, so with duplicate names in a
            // HashMap which match wins is unspecified.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (entry.getValue() != null && entry.getValue() instanceof Map) {
                    Map<?, ?> subMap = (Map<?, ?>)entry.getValue();
                    Object subMapValue = findValue(subMap, name);
                    if (subMapValue != null) {
                        return subMapValue;
                    }
                } else if (entry.getValue() != null && entry.getValue() instanceof List) {
                    List<?> itemList = (List<?>) entry.getValue();
                    Object findInListTarget = findValueInCollection(itemList, name);
                    if (findInListTarget != null) {
                        return findInListTarget;
                    }
                }
            }
        }
        return null;
    }

    /**
     * find value in a collection, or it's sub collection or map
     * @param collection
     * @param name
     * @return
     */
    private static Object findValueInCollection(Collection collection, String name) {
        if (collection == null || collection.isEmpty() || TextUtils.isEmpty(name)) {
            return null;
        } else {
            // Plain values in the collection are skipped; only maps and nested collections are
            // searched.
            for (Object element : collection) {
                if (element instanceof Map) {
                    Object var = findValue((Map) element, name);
                    if (var != null) {
                        return var;
                    }
                } else if (element instanceof Collection) {
                    Object var = findValueInCollection(
                            (Collection) element, name);
                    if (var != null) {
                        return var;
                    }
                }
            }
            return null;
        }
    }

    /**
     * get String data in given map
     * @param map given the map data
     * @param name the name of the data
     * @return string data or empty char if not found
     */
    public static String getString(Map<?, ?> map, String name) {
        return getString(map, name, "");
    }

    /**
     * get String value, and using the default non-null value
     * @param map map of data
     * @param name name of the data
     * @param defaultValue the default non-null value when hit default way
     * @return the string, or the default value if not found
     */
    public static String getString(Map<?, ?> map, String name, String defaultValue) {
        Object val = findValue(map, name);
        // Any non-null value is converted with toString(), so numbers and maps come back as text.
        return val != null ? val.toString() : defaultValue;
    }

    /**
     * get bean of the map by given class
     * @param map target map
     * @param cls class of the map
     * @param <T> type
     * @return null if map is null or exception is hit
     */
    public static <T> T toBean(Map<?, ?> map, Class<T> cls) {
        return toBean(map, cls, false);
    }

    private static <T> T toBean(Map<?, ?> map, Class<T> cls, boolean mixString) {
        if (map == null || cls == null) {
            return null;
        }
        T newBean;
        try {
            // Needs an accessible no-argument constructor; otherwise null is returned and the
            // error logged.
            newBean = cls.newInstance();
        } catch (Exception e) {
            AvLogger.logException(e);
            return null;
        }
        // Map keys with no matching annotated field are ignored silently.
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // find field using cache
            Field field = FieldReflector.getInstance()
                    .findField(cls, cls.toString() + entry.getKey());
            // Nested maps are set as-is on Map fields and otherwise become beans of the field's
            // declared type, so another interface or abstract field type yields null.
            if (field != null && entry.getValue() instanceof Map) {
                FieldReflector.getInstance().setFieldValue(newBean, field,
                        Map.class.isAssignableFrom(field.getType()) ? entry.getValue()
                                : toBean((Map<?, ?>) entry.getValue(), field.getType(), mixString));
            } else if (field != null && entry.getValue() instanceof Collection) {
                // The cast throws if the collection is not an ArrayList.
                FieldReflector.getInstance().setFieldValue(newBean, field,
                        toBeanList((ArrayList<?>) entry.getValue(), field, mixString));
            } else if (field != null) {
                // With mixString, null becomes the string "null" and numbers become text, which
                // fails to set on non-String fields.
                FieldReflector.getInstance().setFieldValue(newBean, field, mixString ? (entry.getValue() + "") : entry.getValue());
            }
        }
        return newBean;
    }

    /**
     * Same as toBean, but plain values are set on the bean as strings
     * @param map
     * @param cls
     * @return
     */
    public static <T> T toBeanLenient(Map<?, ?> map, Class<T> cls) {
        return toBean(map, cls, true);
    }

    /**
     * Map value list to bean list of field.
     * @param list  list data which may need to translate, or is the original value.
     * @param field field in class.
     * @return list of bean, of translated value list for recursive translation.
     * */
    private static ArrayList toBeanList(ArrayList<?> list, Field field, boolean mixString) {
        ArrayList newList = new ArrayList();
        // get original element class type, if is one.
        Class<?> cls = FieldReflector.getInstance().getFieldElementClass(field);
        for (Object mapElement : list) {
            if (mapElement instanceof Map) {
                // process the element which is an object.
                newList.add(toBean((Map) mapElement, cls, mixString));
            } else if (mapElement instanceof Collection) {
                // nested list: convert recursively with the same field
                newList.add(toBeanList((ArrayList) mapElement, field, mixString));
            } else {
                // directly add original value to list.
                newList.add(mapElement);
            }
        }
        return newList;
    }

}
