// Stand-in for React Native's ReactApplication (com.facebook.react): an application that hosts React Native.
package com.facebook.react;

public interface ReactApplication {

    ReactNativeHost getReactNativeHost();
}
