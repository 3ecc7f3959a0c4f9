package com.belnorex.base.ioc.annotation;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p><b>Package:</b> com.belnorex.base.ioc.annotation </p>
 * <p><b>Classname:</b> OnClick </p>
 * <p><b>Description:</b> 设置模拟单击事件注解 </p>
 */
@EventBase(listenerSetter = "setOnClickListener",
        listenerType = View.OnClickListener.class,
        callbackMethod = "onClick")
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface OnClick {

    /**
     * 要绑定单击事件的控件id
     */
    int[] value() default {-1};
}
