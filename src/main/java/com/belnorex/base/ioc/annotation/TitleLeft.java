package com.belnorex.base.ioc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p><b>Package:</b> com.belnorex.base.ioc.annotation </p>
 * <p><b>Classname:</b> TitleLeft </p>
 * <p><b>Description:</b> 左上角触发 </p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface TitleLeft {
    // Class-level id readable at runtime; getAnnotationValue gives -618 when it is absent.
    int value();
}
