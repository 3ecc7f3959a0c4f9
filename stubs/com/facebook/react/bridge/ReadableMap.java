// Stand-in for React Native's ReadableMap (com.facebook.react.bridge): a JavaScript object handed to Java.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {

    String getString(String name);

    int getInt(String name);

    /** The entries as plain Java values; nested maps become HashMaps as well. */
    HashMap<String, Object> toHashMap();
}
