package com.belnorex.base.ioc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p><b>Package:</b> com.belnorex.base.ioc.annotation </p>
 * <p><b>Classname:</b> Title </p>
 * <p><b>Description:</b> title </p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Title {
    // Runtime retention lets getAnnotationValue read it; an absent annotation yields -618.
    int value();
}
