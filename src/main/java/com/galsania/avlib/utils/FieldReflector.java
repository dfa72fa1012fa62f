package com.galsania.avlib.utils;

import app.view.FieldNames;
import com.galsania.avlib.ctrl.AvLogger;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;

/**
 * A reflector for fields, it can find a field by field name, and
 * provide extra messages of a field
 */
public class FieldReflector {
    private static FieldReflector instance;
    /**
     * Keyed by class toString() plus an annotation name, so the same name in different classes
     * does not collide. Entries are never removed.
     */
    private static Map<String, Field> fieldCache = new Hashtable<>();

    private FieldReflector() {

    }


    /**
     * Double-checked locking on a non-volatile field; the object has no state, so any instance
     * behaves the same.
     */
    public static FieldReflector getInstance() {
        if (instance == null) {
            synchronized (FieldReflector.class) {
                if (instance == null) {
                    instance = new FieldReflector();
                }
            }
        }
        return instance;
    }

    /**
     * find field which annotated with name values
     * @param cls the class which target field in
     * @param clsAndName the class's toString() followed by the field name
     * @return the field if exists, otherwise null
     */
    public Field findField(Class<?> cls, String clsAndName) {
        // A cached hit is returned without scanning fields; only names that were found are cached,
        // so a missing name rescans the class every call.
        if (fieldCache.containsKey(clsAndName)) {
            return fieldCache.get(clsAndName);
        }
        // Only fields of cls itself are scanned, not inherited ones, and only fields carrying
        // FieldNames can match.
        for (Field field : cls.getDeclaredFields()) {
            FieldNames fieldNames = field.getAnnotation(FieldNames.class);
            if (fieldNames != null) {
                String[] names = fieldNames.value();
                if (names.length > 0) {
                    for (String name : names) {
                        // Every alias of the field is cached before matching, so later lookups by
                        // any alias skip the scan.
                        fieldCache.put(cls.toString() + name, field);
                    }
                    for (String name : names) {
                        if ((cls.toString() + name).equals(clsAndName)) {
                            return field;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Find the type of the declared field with the given name
     * @param cls class information
     * @param name
     * @return the field type, or null if no field has that name
     */
    public Class getFieldType(Class<?> cls, String name) {
        // Unlike findField, this matches the Java field name, not FieldNames aliases.
        Field[] fieldArray = cls.getDeclaredFields();
        for (Field field : fieldArray) {
            Class type = field.getType();
            if (field.getName().equals(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * get the list data in a field.
     * using for the array type data in field, and it;s cls is an array
     * @param field the field to find list data
     * @return type in list, or null if it is not a list field, or it does not declare the type
     */
    public Type getListElementType(Field field) {
        // True when the declared type is ArrayList, LinkedList or a supertype of one, such as
        // List, Collection or Object.
        if (field.getType().isAssignableFrom(ArrayList.class)
                || field.getType().isAssignableFrom(LinkedList.class)) {
            Type fc = field.getGenericType();
            if (fc == null) {
                return null;
            }
            if (fc instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) fc;
                // Only the first type argument is taken; a raw List gives no ParameterizedType and
                // returns null.
                return pt.getActualTypeArguments()[0];
            }
        }
        return null;
    }

    /**
     * The name argument is ignored; the element class of the first list-typed field in declaration
     * order is returned.
     */
    public Class<?> getListElementClass(Class<?> cls, String name) {
        Type listType = null;
        Field field;
        for (Field aFieldArray : cls.getDeclaredFields()) {
            field = aFieldArray;
            listType = getListElementType(field);
            if (listType != null) {
                return getFieldElementClass(field);
            }
        }
        return null;
    }

    /**
     * get real array class
     * @param field given field to find
     * @return real array element type, or null if can't find it
     */
    public Class<?> getFieldElementClass(Field field) {
        Type listType = getListElementType(field);
        if (listType == null) {
            return null;
        }
        // nested generic types: descend into the first type argument until a class is reached
        while (listType instanceof ParameterizedType) {
            // For List<List<Foo>> this descends once and yields Foo.
            listType = ((ParameterizedType) listType).getActualTypeArguments()[0];
            if (listType == null) {
                return null;
            }
        }
        // Throws ClassCastException if the type argument is a wildcard or type variable instead of
        // a class.
        return (Class<?>) listType;
    }

    /**
     * get the Super class type
     * @param cls target class
     * @return first type argument of the generic superclass
     */
    public Class<?> getSuperTypeArgument(Class<?> cls) {
        Type type = cls.getGenericSuperclass();
        // An empty array here makes trueType[0] throw when the class has no generic superclass.
        Type[] trueType = new Type[]{};
        if (type != null) {
            trueType = ((ParameterizedType) type).getActualTypeArguments();
        }
        Type trueType2 = trueType[0];
        return (Class<?>) trueType2;
    }

    /**
     * Set the data value for the field.
     * @param bean target bean, parsed from map
     * @param field field in bean
     * @param value value in the field
     */
    public void setFieldValue(Object bean, Field field, Object value) {
        try {
            // Made accessible so private fields can be set; any failure, including a type
            // mismatch, is only logged and the field keeps its value.
            field.setAccessible(true);
            field.set(bean, value);
        } catch (Exception e) {
            AvLogger.info("Setting data exception" + e);
        }
    }
}
