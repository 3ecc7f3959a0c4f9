// Stand-in for React Native's Arguments (com.facebook.react.bridge): makes the maps that cross the bridge.
package com.facebook.react.bridge;

import java.util.Map;

public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    /** A map as JavaScript would pass it: nested Java maps become nested maps too. */
    @SuppressWarnings("unchecked")
    public static WritableMap makeNativeMap(Map<String, Object> map) {
        JavaOnlyMap result = new JavaOnlyMap();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object value = entry.getValue();
                result.put(entry.getKey(), value instanceof Map ? makeNativeMap((Map<String, Object>) value) : value);
            }
        }
        return result;
    }
}
