/*
 * Presenter base that holds its view weakly, so a dead view is not kept alive. getViewRef returns
 * null before attach, after detach, or once the view has been collected.
 */
package com.belnorex.base;

import java.lang.ref.WeakReference;

/**
 * Presenter 基类, 以弱引用持有 View, 解绑后 getViewRef() 返回 null
 */
public class BasePresenter<V extends BaseView> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getViewRef() {
        return viewRef == null ? null : viewRef.get();
    }
}
