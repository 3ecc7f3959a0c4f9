/*
 * Converts between date strings, Date objects and epoch milliseconds, and turns millisecond spans
 * into day, hour, minute and second parts or a Chinese relative-age label. The unit constants
 * below feed getFormatDate and doFormatDate, while getDatePoor goes through stringToLong and
 * stringToDate. Each parse or format call builds its own SimpleDateFormat in the device's default
 * time zone, so no formatter instance is shared between calls.
 */
package com.calnotec.esports.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static final long minute = 60*1000;// 1分钟
    public static final long second = 1*1000;// 1秒钟

    private static final long hour = 60 * minute;// 1小时

    private static final long day = 24 * hour;// 1天

    /**
     * A month is fixed at 31 days, so year is 12 × 31 = 372 days; the month and year labels in
     * doFormatDate come from these fixed spans, not from calendar months.
     */
    private static final long month = 31 * day;// 月

    private static final long year = 12 * month;// 年

    /**
     * Splits a millisecond span by integer division into {days, hours, minutes, seconds} and drops
     * leftover milliseconds; for 90061000 ms the days take 86400000, leaving 3661000, which gives
     * 1 hour, 1 minute and 1 second, so the result is {1, 1, 1, 1}.
     */
    public static long[] getFormatDate(long date) {
        long[] formatDate = new long[4];
        formatDate[0] = date / day;//天
        long less =  date - formatDate[0] * day;
        formatDate[1] = less / hour;//小时
        formatDate[1] = formatDate[1] >= 24 ? 0 : formatDate[1];
        less = less - formatDate[1] * hour;
        formatDate[2] = less /minute;
        formatDate[2] = formatDate[2] >= 60 ? 0 : formatDate[2];
        less = less - formatDate[2] * minute;
        formatDate[3] = less / second;
        formatDate[3] = formatDate[3] >= 60 ? 0 : formatDate[3];
        return formatDate;
    }

    /**
     * 时间格式化
     */
    public static String doFormatDate(String str_date) {
        String timestemp = "";
        SimpleDateFormat simpledataform = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1;

        try {
            if (TextUtils.isEmpty(str_date)){
                return "";
            }
            d1 = simpledataform.parse(str_date);

            Date des = new Date();

            // Elapsed time since the parsed moment; a moment in the future makes this negative,
            // which falls through every branch to "刚刚".
            long timediff = des.getTime() - d1.getTime();

            // Strict comparisons pick the largest unit the gap exceeds and integer division
            // truncates, so 90 minutes becomes "1个小时前" and anything up to exactly one minute is
            // "刚刚".
            if (timediff > year) {
                timediff = timediff / year;
                timestemp = timediff + "年前";

            } else if (timediff > month) {
                timediff = timediff / (month);
                timestemp = timediff + "个月前";
            } else if (timediff > day) {
                timediff = timediff / day;
                timestemp = timediff + "天前";
            } else if (timediff > hour) {
                timediff = timediff / hour;
                timestemp = timediff + "个小时前";
            } else if (timediff > minute) {
                timediff = timediff / minute;
                timestemp = timediff + "分钟前";
            } else {
                timestemp = "刚刚";
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timestemp;
    }

    /**
     * 计算两个时间差，返回天、小时、分钟、秒差
     *
     * @return Long[]{day,hour,minute,second}
     * @throws ParseException
     */
    public static Long[] getDatePoor(String Date1, String Date2) throws ParseException {
        long date1 = DateUtil.stringToLong(Date1, "yyyy-MM-dd HH:mm:ss");
        long date2 = DateUtil.stringToLong(Date2, "yyyy-MM-dd HH:mm:ss");
        // Positive when Date2 is later; a diff of 3723000 ms gives day 0, hour 1, minute 2, ss 3,
        // each unit subtracting the larger units already counted.
        long diff = date2 - date1;
        Long day = diff / (24 * 60 * 60 * 1000);
        Long hour = (diff / (60 * 60 * 1000) - day * 24);
        Long minute = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
        Long ss = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);
        return new Long[]{day, hour, minute, ss};
    }

    /**
     * 将字符串转为时间戳
     *
     * @throws ParseException
     */
    public static long stringToLong(String time, String format) throws ParseException {
        Date date = stringToDate(time, format);
        if (date == null) return 0;
        return dateToLong(date);
    }

    /**
     * 将字符串转为时间
     */
    public static Date stringToDate(String time, String format) throws ParseException {
        // Throws ParseException when the start of time doesn't match format.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = sdf.parse(time);
        return date;
    }

    /**
     * 将时间转为时间戳
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 当前时间
     */
    public static String getNowDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }
}
