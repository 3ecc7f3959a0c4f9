/*
 * Runtime-retained marker annotation with no members, allowed only on methods and readable through
 * reflection.
 */
package com.braveno.jsbridge.library.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface NoInject {
}
