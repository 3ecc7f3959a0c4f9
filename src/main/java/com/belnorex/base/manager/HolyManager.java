/*
 * Event bus singleton built on reflection. register walks a subscriber's class chain for annotated
 * one-argument methods and appends them to a copy-on-write list. post walks that list, matches
 * each method's parameter type against the event, and runs the method inline or on the main
 * looper. unRegister deactivates and removes a subscriber's entries, and the active flag also
 * stops deliveries already queued.
 */
package com.belnorex.base.manager;

import android.os.Handler;
import android.os.Looper;

import com.belnorex.base.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件总线: register 登记对象中带 {@link Subscribe} 的方法, post 把事件交给参数类型匹配的方法
 */
public class HolyManager {

    /**
     * Volatile so that the double-checked creation below publishes a fully built instance.
     */
    private static volatile HolyManager defaultInstance;

    /**
     * post iterates a snapshot without locking, while register and unRegister change the list
     * under the instance lock.
     */
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HolyManager getDefault() {
        if (defaultInstance == null) {
            synchronized (HolyManager.class) {
                if (defaultInstance == null) {
                    defaultInstance = new HolyManager();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 登记订阅者, 同一对象重复登记无效
     */
    public synchronized void register(Object subscriber) {
        // Matches by identity, so two equal but distinct objects both register.
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                return;
            }
        }
        List<Subscription> found = new ArrayList<>();
        // 子类重写的订阅方法只登记一次
        Set<String> signatures = new HashSet<>();
        for (Class<?> clazz = subscriber.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            String name = clazz.getName();
            // Stops at framework classes, which are never scanned for subscribers.
            if (name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                // Subclasses are scanned first, so an overridden handler with the same name and
                // event type is kept only once; invoking it still dispatches virtually to the
                // override.
                if (subscribe == null || method.getParameterTypes().length != 1 || Modifier.isStatic(method.getModifiers())
                        || !signatures.add(method.getName() + "(" + method.getParameterTypes()[0].getName() + ")")) {
                    continue;
                }
                method.setAccessible(true);
                found.add(new Subscription(subscriber, method, subscribe.threadMode()));
            }
        }
        // Added in one step, so a concurrent post never sees half a subscriber.
        subscriptions.addAll(found);
    }

    /**
     * 取消登记, 之后不再收到事件(包括已投递到主线程但尚未执行的)
     */
    public synchronized void unRegister(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                // Queued runnables hold this Subscription object, not the list, so removing it
                // alone would not stop them.
                s.active = false;
                subscriptions.remove(s);
            }
        }
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        if (event == null) {
            return;
        }
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        for (final Subscription s : subscriptions) {
            // isInstance lets a handler that takes a supertype, or Object, also receive subclass
            // events.
            if (!s.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            // MainThread handlers called from the main thread run inline, synchronously within
            // post.
            if (s.threadMode == ThreadMode.MainThread && !isMainThread) {
                final Object e = event;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        s.invoke(e);
                    }
                });
            } else {
                s.invoke(event);
            }
        }
    }

    private static class Subscription {
        final Object subscriber;
        final Method method;
        final ThreadMode threadMode;
        volatile boolean active = true;

        Subscription(Object subscriber, Method method, ThreadMode threadMode) {
            this.subscriber = subscriber;
            this.method = method;
            this.threadMode = threadMode;
        }

        void invoke(Object event) {
            if (!active) {
                return;
            }
            try {
                method.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                // Unwrapping lets a subscriber's exception reach the caller of post, which ends
                // that post's loop before later subscribers are reached.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                LogUtils.showErrorLog(e.getMessage());
            }
        }
    }
}
