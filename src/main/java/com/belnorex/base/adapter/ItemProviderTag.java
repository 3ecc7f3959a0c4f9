/*
 * Runtime-visible annotation on types that pairs a view-type id with a layout resource id.
 */
package com.belnorex.base.adapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.TYPE)
public @interface ItemProviderTag {

    int viewType();

    int layout();

}
