/*
 * Handler for a dynamic proxy of a listener interface. It forwards each listener call to one
 * reflected method on the receiver.
 */
package com.belnorex.base.ioc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 把监听接口的回调(如 onClick)转给带注解的方法
 */
public class EventInvocationHandler implements InvocationHandler {

    private final Object receiver;
    private final Method method;

    public EventInvocationHandler(Object receiver, Method method) {
        this.receiver = receiver;
        this.method = method;
        // Lets private annotated methods be called.
        this.method.setAccessible(true);
    }

    @Override
    public Object invoke(Object proxy, Method listenerMethod, Object[] args) throws Throwable {
        // Object 自带的方法由代理自己处理
        if (listenerMethod.getDeclaringClass() == Object.class) {
            switch (listenerMethod.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    // The remaining case is toString, which gives the receiver class and method
                    // name.
                    return receiver.getClass().getName() + "." + method.getName();
            }
        }
        // A target with no parameters ignores the listener's arguments; otherwise they pass
        // through unchanged, so the two parameter lists must match.
        Object result = method.getParameterTypes().length == 0 ? method.invoke(receiver) : method.invoke(receiver, args);
        // 如 onLongClick 需要 boolean 返回值, 注解方法无返回值时按已处理
        if (listenerMethod.getReturnType() == boolean.class) {
            return result instanceof Boolean ? result : Boolean.TRUE;
        }
        return result;
    }
}
