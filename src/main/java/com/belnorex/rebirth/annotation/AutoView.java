package com.belnorex.rebirth.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @desc: 该注解作用于Activity，Fragment，程序会在编译阶段自动生成一个对应的ViewBinder，负责初始化所有的View
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface AutoView {
}
