/*
 * Holds marker annotations; Visibility has no members, and its SOURCE retention drops it at
 * compile time.
 */
package com.belnorex.base.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p><b>Package:</b> com.belnorex.base.constant </p>
 * <p><b>Classname:</b> IntDefConstant </p>
 */
public class IntDefConstant {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility{}
}
