package com.belnorex.base.ioc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p><b>Package:</b> com.belnorex.base.ioc.annotation </p>
 * <p><b>Classname:</b> PresenterInject </p>
 * <p><b>Description:</b> 注入Presenter </p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PresenterInject {


}
