/*
 * A binder that sets up the views of one target object.
 */
package com.belnorex.knife;

public interface ViewBinder<T> {
    void bind(T t);
}
