/*
 * Method annotation whose EventBase meta-annotation makes HolyInject.injectClick attach the method
 * to each listed view through setOnLongClickListener.
 */
package com.belnorex.base.ioc.annotation;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p><b>Package:</b> com.belnorex.base.ioc.annotation </p>
 * <p><b>Classname:</b> OnLongClick </p>
 */
@EventBase(listenerSetter = "setOnLongClickListener",
        listenerType = View.OnLongClickListener.class,
        callbackMethod = "onLongClick")
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface OnLongClick {
    // Defaults to the single id -1.
    int[] value() default {-1};
}
