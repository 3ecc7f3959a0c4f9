/*
 * Formats a date as year-month-day digits, building a new SimpleDateFormat on each call.
 */
package com.belnorex.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class SimpleDate {

    /**
     * 例: 2020-01-05
     */
    public static String toDateStandardInDigits(Date date) {
        // A new formatter per call means no SimpleDateFormat is shared, and that class is not
        // thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
