/*
 * Hashes the UTF-8 bytes of a string with MD5 and renders the 16-byte digest as hex text,
 * returning an empty string if hashing throws.
 */
package com.briteto.jyengine.utils;

import java.security.MessageDigest;

public class MD5 {

    /**
     * 32位小写MD5；null 按空串处理
     */
    public static String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((str == null ? "" : str).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as ff,
                // and %02x pads small values, so 10 prints as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
