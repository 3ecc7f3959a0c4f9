/*
 * Lazily builds one shared executor that every caller of getPool reuses.
 */
package com.briteto.jyengine.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * SDK 共用线程池。游戏流程里有等待（sleep），所以核心线程不止一个
 */
public class ThreadManager {
    private static ThreadPoolExecutor sPool;

    public static synchronized ThreadPoolExecutor getPool() {
        if (sPool == null) {
            // Four core and four max threads with an unbounded queue, so a fifth concurrent task
            // waits in the queue instead of getting a new thread. Idle threads end after 60
            // seconds because core timeout is allowed.
            sPool = new ThreadPoolExecutor(4, 4, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            sPool.allowCoreThreadTimeOut(true);
        }
        return sPool;
    }
}
