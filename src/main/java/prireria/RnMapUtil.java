/*
 * Converts bridge arguments from JS into Java maps. getHasMap unwraps a ReadableMap or rejects the
 * promise, and getHashMap flattens every value to a string.
 */
package prireria;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Map;

/**
 * JS 传来的参数转成 Java 的 Map
 */
public class RnMapUtil {

    /**
     * 参数为空时 reject 并返回 null
     *
     * @param method 调用的方法名，用于错误信息
     */
    public static HashMap<String, Object> getHasMap(String method, ReadableMap map, Promise promise) {
        if (map == null) {
            if (promise != null) {
                promise.reject(method + "：参数为空");
            }
            // Callers must stop on null. With a null promise nothing is rejected, and null is all
            // they get.
            return null;
        }
        return map.toHashMap();
    }

    /**
     * 值都转成字符串，null 保持 null；JS 的数字都是 double，整数值去掉小数部分（如 12.0 → "12"）
     */
    public static HashMap<String, String> getHashMap(Map<String, Object> map) {
        HashMap<String, String> result = new HashMap<>();
        if (map == null) {
            return result;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            String text = null;
            // 12.5 fails the rint test and becomes "12.5". Infinities are excluded because rint
            // leaves them unchanged, and NaN never equals itself, so it becomes "NaN".
            if (value instanceof Double && (Double) value == Math.rint((Double) value) && !Double.isInfinite((Double) value)) {
                text = String.valueOf(((Double) value).longValue());
            } else if (value != null) {
                text = value.toString();
            }
            // Null values stay as keys mapped to null rather than being dropped.
            result.put(entry.getKey(), text);
        }
        return result;
    }
}
