// Stand-in for React Native's Promise (com.facebook.react.bridge): the answer to a JavaScript call.
package com.facebook.react.bridge;

public interface Promise {

    void resolve(Object value);

    void reject(String message);

    void reject(String code, String message);

    void reject(Throwable throwable);
}
