/*
 * Turns a request object into a map of string parameters by reflection. Starting at the given
 * class and moving up through each superclass, it reads every field marked with AutoField, skips
 * null values, and stores a text form of the value under the annotation's key. Enums are stored
 * through a marked field on the constant, simple values and JSON trees through toString, and
 * anything else as Gson JSON text.
 */
package com.belnorex.base.request;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据 {@link AutoField} 注解将请求对象的字段转换为参数 Map
 */
public class AutoFieldAnnotation {
    /**
     * obj should be an instance of clazz; otherwise each field read throws, is printed, and is
     * skipped, leaving the map empty or partial.
     */
    public static HashMap<String, Object> autoMapPart(Request obj, Class<?> clazz) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        Class cls = clazz;
        while (cls != null) {
            java.lang.reflect.Field[] fields = cls.getDeclaredFields(); //得到目标对象的属性列表
            // A class with no declared fields is passed over so the walk continues with its
            // parent; the loop ends once the superclass of Object, which is null, is reached.
            if (fields == null || fields.length <= 0) {
                /* 获取父类 */
                cls = cls.getSuperclass();
                continue;
            }
            /* 设置属性访问标识 */
            java.lang.reflect.Field.setAccessible(fields, true);//设置通过反射访问该Field的值时不检查Java语言访问控制
            /* 按定义顺序再次循环 */
            for (java.lang.reflect.Field field : fields) {
                try {
                    /* 获取注解 */
                    AutoField annotation = (AutoField) field.getAnnotation(AutoField.class);
                    if (annotation == null) {
                        continue;
                    }
                    /* 获取字段值 */
                    Object fieldValue = field.get(obj);
                    if (fieldValue == null) {
                        continue;
                    }
                    String key = annotation.value();
                    // The first value stored for a key wins, so a subclass field hides a
                    // superclass field that uses the same key.
                    if (params.containsKey(key)) {
                        continue;
                    }
                    // For an enum constant, the declaring enum class is searched for a field
                    // marked AutoEnumValue; the first such field whose value on this constant is
                    // non-null supplies the string, and if none qualifies the key is left out.
                    if (fieldValue instanceof Enum) {
                        /* 将Enum类型参数的值以具体对象的方式进行存放 */
                        Class itemClazz = ((Enum) fieldValue).getDeclaringClass();
                        java.lang.reflect.Field[] itemFields = itemClazz.getDeclaredFields();
                        java.lang.reflect.Field.setAccessible(itemFields, true);
                        for (java.lang.reflect.Field itemField : itemFields) {
                            AutoEnumValue item = itemField.getAnnotation(AutoEnumValue.class);
                            if (item == null)
                                continue;
                            Object itemValue = itemField.get(fieldValue);
                            if (itemValue == null)
                                continue;
                            params.put(key, itemValue.toString());
                            break;
                        }
                    } else if (fieldValue instanceof Integer) {
                        /* 将Integer类型参数以字符串形式传输 */
                        params.put(key, fieldValue.toString());
                    } else if (fieldValue instanceof Long) {
                        /* 将Long类型参数以字符串形式传输 */
                        params.put(key, fieldValue.toString());
                    } else if (fieldValue instanceof String) {
                        /* 将String类型参数以字符串形式传输 */
                        params.put(key, fieldValue.toString());
                    } else if (fieldValue instanceof Double) {
                        /* 将Double类型参数以字符串形式传输 */
                        params.put(key, fieldValue.toString());
                    } else if (fieldValue instanceof Float) {
                        /* 将Float类型参数以字符串形式传输 */
                        params.put(key, fieldValue.toString());
                    } else if (fieldValue instanceof Character) {
                        /* 将字符类型参数以字符串形式传输 */
                        params.put(key, fieldValue.toString());
                    } else if (fieldValue instanceof JsonObject || fieldValue instanceof JsonArray ||
                            fieldValue instanceof JSONObject || fieldValue instanceof JSONArray) {
                        params.put(key, fieldValue.toString());
                    } else {
                        /* 将Object类型参数以Json字符串形式传输 */
                        params.put(key, new Gson().toJson(fieldValue));
                    }
                } catch (Exception ex) {
                    // A failing field is printed and skipped, and the remaining fields are still
                    // processed.
                    ex.printStackTrace();
                }
            }
            /* 获取父类 */
            cls = cls.getSuperclass();
        }
        return params;
    }
}
