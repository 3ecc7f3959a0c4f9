/*
 * Builds one instance per Singleton object lazily on the first get(), using double-checked locking
 * on this.
 */
package com.belnorex.base.utils;

/**
 * 懒加载单例: 第一次 get() 时调用 create()
 */
public abstract class Singleton<T> {

    /**
     * volatile makes the fully created instance visible to threads that read it outside the lock.
     */
    private volatile T instance;

    protected abstract T create();

    public final T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }
}
