/*
 * Date helpers that format the current or a shifted time, parse strings back to Date, and turn
 * elapsed time into short labels for message lists. Each method builds its own formatter, so no
 * formatter is shared between threads. Elapsed-time labels come from secondsSince, which
 * minutesSince and hoursSince divide down.
 */
package com.zx.traveler.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class DateUtils2 {

    private static Calendar calendar = Calendar.getInstance();


    public static String formatNow() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        return sdf.format(date);

    }
    /**
     * 获取几天前的时间输出 yyyy-MM-dd HH:mm:ss
     *
     * @return String
     */
    public static String formatDaysAgo(int count) {
        Date date = new Date();
        date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The offset goes through Calendar, so count 1 moves back one calendar day and keeps the
        // time of day.
        calendar.add(Calendar.DATE, -count);
        date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);

    }

    public static String formatTimestamp(String timestamp)
    {
        // Parsing uses yyyy-MM-dd HH:mm:ss, so the input must have this shape to reach
        // friendlyTime as a Date.
        return friendlyTime(parseDate(timestamp, "yyyy-MM-dd HH:mm:ss"), timestamp);
    }
    /**
     * 重新格式化日期字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static String reformat(String str, String formatString) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        Date date = parseDate(str, formatString);
        // A string that does not parse with the given pattern is returned unchanged instead of
        // reformatted.
        return date == null ? str : sdf.format(date);
    }

    public static String convertFormat(String fromfomat, String dateValue, String toformat) {
        // Parsing uses Locale.US, so month and day names in the input must be English; on
        // ParseException the result is the empty string.
        DateFormat d = new SimpleDateFormat(fromfomat, Locale.US);
        Date date = null;
        long l = 0;
        String gpstime = "";
        try {
            date = d.parse(dateValue);
            l = date.getTime();
            gpstime = new SimpleDateFormat(toformat).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return gpstime;
    }

    /**
     * 获取指定日期偏移若干天后的时间输出yyyy-MM-dd
     *
     * @return String
     */
    public static String formatDaysOffset(Date date, int count) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, count);
        date = calendar.getTime();
        // Only the date part is kept, so the time of day is dropped from the result.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);

    }

    public static String formatDate(Date date, String formatString) {

        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        return sdf.format(date);

    }



    public static int[] yearAndMonth(long currentTime) {
        // The millis are formatted as yyyy-MM and split on the dash, giving the year and the month
        // as 1 to 12.
        String yearAndMonth = new SimpleDateFormat("yyyy-MM").format(Long.valueOf(currentTime));
        String[] yearAndMonthArr = yearAndMonth.split("-");
        int[] date = new int[]{Integer.parseInt(yearAndMonthArr[0]), Integer.parseInt(yearAndMonthArr[1])};
        return date;
    }

    /**
     * 获取自定义距离今天差值time各式化
     */
    public static String formatDaysFromNow(int count) {

        Date date = new Date();
        date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, count);
        date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 将日期字符串转成会话消息列表显示时间
     */
    public static String friendlyTime(Date time, String timestamp) {
        String date = formatDate(time, "MM-dd HH:mm");
        // Buckets by elapsed time: 0 to 9 minutes gives the 10-minute label, then under 1, 3 and 5
        // hours give those labels, so 2 hours 30 minutes ago yields the 3-hour label and 6 hours
        // ago the MM-dd HH:mm form.
        if (minutesSince(time) < 10 && minutesSince(time) >= 0)
            return "10分钟前";
        else if (hoursSince(time) < 1)
            return "1小时前";
        else if (hoursSince(time) < 3)
            return "3小时前";
        else if (hoursSince(time) < 5)
            return "5小时前";
        else
            return date;
    }

    /**
     * 将字符串转成Date
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String str, String formatString) {
        Date date = null;
        DateFormat df = new SimpleDateFormat(formatString);
        try {
            // Null or empty input skips parsing and yields null, as does a string that fails to
            // parse.
            if (!StringUtils.isEmpty(str))
                date = df.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static boolean isDaytime() {
        String hms = formatDate(new Date(), "HH");
        int tem = Integer.parseInt(hms);
        // Hours 7 through 17 count as daytime; 6 and 18 do not.
        if (tem > 6 && tem < 18) {
            return true;
        } else {
            return false;
        }
    }

    public static int minutesSince(Date time) {
        // Integer division truncates toward zero, so 119 seconds is 1 minute and -59 seconds is 0.
        return secondsSince(time) / 60;
    }

    public static int hoursSince(Date time) {
        return minutesSince(time) / 60;
    }

    /**
     * 将日期转成秒
     */
    public static int toSeconds(Date time) {
        // Milliseconds are divided down to seconds before the cast to int.
        return (int) (time.getTime() / 1000);
    }

    /**
     * 获取某个时间距离此刻相差的秒数
     */
    public static int secondsSince(Date time) {
        return toSeconds(new Date()) - toSeconds(time);
    }
}
