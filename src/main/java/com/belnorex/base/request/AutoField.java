/*
 * Runtime field annotation that names the parameter key under which Request sends that field.
 */
package com.belnorex.base.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记请求字段, value 为参数名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AutoField {
    String value();
}
