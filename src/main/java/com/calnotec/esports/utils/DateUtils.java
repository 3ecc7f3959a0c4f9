/*
 * Date helpers built on SimpleDateFormat with Locale.CHINA and on Calendars set to midnight.
 * JudgmentDay labels a time as today, yesterday or a date; getTimeDistance counts calendar days
 * between two dates; doIntervalDates lists each day in a range. A new formatter is created on
 * every call, so no formatter is shared between calls.
 */
package com.calnotec.esports.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 列表按天分组的标题: "yyyy-MM-dd HH:mm:ss" 是今天返回"今天", 昨天返回"昨天", 否则返回 "yyyy-MM-dd";
     * 空串返回 "", 解析不了原样返回
     */
    public static String JudgmentDay(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // The yyyy-MM-dd pattern reads only the leading date, because DateFormat.parse does
            // not have to consume the whole string, so any time part after it is ignored.
            Date date = getDateFormat("yyyy-MM-dd").parse(time);
            // The distance runs from the parsed day to now, so 1 means the day before today. A
            // future date gives a negative number and falls through to the formatted date.
            int distance = getTimeDistance(date, new Date());
            if (distance == 0) {
                return "今天";
            } else if (distance == 1) {
                return "昨天";
            }
            return getDateFormat("yyyy-MM-dd").format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * beginDate 到 endDate 相差的天数(按日历日, endDate 在前为负)
     */
    public static int getTimeDistance(Date beginDate, Date endDate) {
        long begin = startOfDay(beginDate).getTimeInMillis();
        long end = startOfDay(endDate).getTimeInMillis();
        // Rounding after dividing by one day in milliseconds absorbs a daylight-saving hour, so a
        // 23- or 25-hour gap still counts as 1.
        return (int) Math.round((end - begin) / (24d * 60 * 60 * 1000));
    }

    /**
     * from 到 to(都为 yyyy-MM-dd, 含两头)的每一天, 格式 yyyy-MM-dd; 解析不了返回空表
     */
    public static List<String> doIntervalDates(String from, String to) {
        List<String> dates = new ArrayList<>();
        SimpleDateFormat format = getDateFormat("yyyy-MM-dd");
        try {
            Calendar day = startOfDay(format.parse(from));
            Calendar last = startOfDay(format.parse(to));
            // The end day is included, so a start and end two days apart yield three entries. A
            // start after the end yields an empty list.
            while (!day.after(last)) {
                dates.add(format.format(day.getTime()));
                // Calendar.add carries over into the next month and year, so the loop passes month
                // ends correctly.
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dates;
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
