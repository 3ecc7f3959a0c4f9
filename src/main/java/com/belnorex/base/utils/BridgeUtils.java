/*
 * Reads the type arguments of a class's generic superclass and can create an instance of one of
 * them.
 */
package com.belnorex.base.utils;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 用于获取具体的内容, 可与 Generic 进行联用
 */

public class BridgeUtils {

    /**
     * 获取 Class 父类的泛型参数类型, 父类不带泛型时返回 null
     */
    public static Type getGeneticType(Class clazz, int index) {
        Type genType = clazz.getGenericSuperclass();
        // A plain superclass carries no type arguments, so null is returned; for A extends
        // Base<String, Integer>, index 1 yields Integer.
        if (genType instanceof Class) {
            return null;
        }
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        return $Gson$Types.canonicalize(params[index]);
    }

    /**
     * 根据泛型类型实例化该类型的变量
     */
    public static <T> T getGeneticInstance(Class clazz, int index){
        T t = null;
        try{
            Type type = getGeneticType(clazz, index);
            if(type != null){
                // Yields null when the type is absent, is not a plain Class, or cannot be
                // constructed.
                t = (T) ((Class) type).newInstance();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return t;
    }
}
