/*
 * Runtime-retained marker that HolyManager.register finds by reflection. threadMode decides
 * whether the handler runs on the posting thread or on the main thread.
 */
package com.belnorex.base.manager;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记接收事件的方法, 方法只能有一个参数(事件类型)
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.PostThread;
}
