package com.briteto.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 设备序列号：ANDROID_ID 与机型信息的 MD5（32位小写），同一设备每次相同
     */
    public static String generateSN(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String src = (androidId == null ? "" : androidId) + Build.MANUFACTURER + Build.MODEL + Build.BOARD;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return src;
        }
    }
}
