// Stand-in for React Native's ReactContextBaseJavaModule (com.facebook.react.bridge): base of a native module that knows its context.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule implements NativeModule {

    public ReactContextBaseJavaModule() {
        this(null);
    }

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    }
}
