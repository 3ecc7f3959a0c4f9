/*
 * Throttles actions per tag by remembering when each tag was last let through.
 */
package com.belnorex.base.utils.click;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 防重复点击: 同一 tag 在间隔内只放行一次
 */
public class SClick {

    private static final Map<String, Long> LAST_CLICK = new HashMap<>();

    /**
     * @return true 可以执行; false 距上次放行不足 intervalMills
     */
    public static synchronized boolean check(String tag, long intervalMills) {
        // elapsedRealtime does not change when the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK.get(tag);
        // Blocked calls do not update the time, so the interval counts from the last allowed call:
        // with 500 ms, calls at 0, 300 and 600 pass, block and pass.
        if (last != null && now - last < intervalMills) {
            return false;
        }
        LAST_CLICK.put(tag, now);
        return true;
    }
}
