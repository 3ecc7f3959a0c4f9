// Stand-in for FastBle's HexUtil (com.clj.fastble, not served).
package com.clj.fastble.utils;

public class HexUtil {

    /** "EF01" gives {0xEF, 0x01}; null or empty text gives null, and an odd last digit is dropped. */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.isEmpty()) {
            return null;
        }
        String hex = hexString.trim();
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
