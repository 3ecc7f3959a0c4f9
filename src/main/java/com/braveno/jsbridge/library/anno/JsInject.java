/*
 * Runtime-retained annotation for methods or types, readable through reflection; its value
 * defaults to an empty string.
 */
package com.braveno.jsbridge.library.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface JsInject {
    /**
     * hander在Js中的命名空间
     *
     * @return String
     */
    String value() default "";

}
