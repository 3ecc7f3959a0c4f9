package com.belnorex.base.ioc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p><b>Package:</b> com.belnorex.base.ioc.annotation </p>
 * <p><b>Classname:</b> EventBase </p>
 * <p><b>Description:</b> 设置点击事件的基类注解 </p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface EventBase {

    /**
     * 例如 OnClick ，需要setOnclickListener
     */
    String listenerSetter();

    /**
     * 监听的类型().class
     */
    Class<?> listenerType();

    /**
     * onClick 回调的方法
     */
    String callbackMethod();
}
