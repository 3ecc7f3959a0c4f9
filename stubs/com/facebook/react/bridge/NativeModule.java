// Stand-in for React Native's NativeModule (com.facebook.react.bridge): a Java module that JavaScript calls by name.
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();
}
