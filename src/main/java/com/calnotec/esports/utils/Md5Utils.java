/*
 * Computes an MD5 digest of a string and renders it as a hex string, in lower or upper case,
 * returning null if the digest or the charset lookup fails.
 */
package com.calnotec.esports.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要(登录/注册/改密的密码、VBox 签名)
 */
public class Md5Utils {

    /**
     * origin 按 charsetname 编码后取 MD5, 返回 32 位十六进制; lowerCase 为 false 时转大写。
     * 出错返回 null
     */
    public static String MD5Encode(String origin, String charsetname, boolean lowerCase) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = charsetname == null || charsetname.isEmpty()
                    ? md.digest(origin.getBytes()) : md.digest(origin.getBytes(charsetname));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte unsigned, so for example byte -1 prints as
                // "ff". The 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return lowerCase ? sb.toString() : sb.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
