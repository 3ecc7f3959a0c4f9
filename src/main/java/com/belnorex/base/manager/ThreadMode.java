package com.belnorex.base.manager;

/**
 * 订阅方法执行的线程
 */
public enum ThreadMode {
    /**
     * 在调用 post 的线程执行
     */
    PostThread,
    /**
     * 在主线程执行
     */
    MainThread
}
