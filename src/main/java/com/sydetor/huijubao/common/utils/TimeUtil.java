/*
 * Turns times into display strings and back: a millisecond duration as a clock string, the current
 * or a given instant under a pattern, second-based timestamps as dates or relative Chinese
 * phrases, and date strings as seconds or an English weekday name. Apart from getTime, which takes
 * milliseconds, timestamps are taken in seconds and multiplied by 1000 before they reach Date.
 * Three methods share one SimpleDateFormat and set its pattern right before each use. The others
 * build their own formatter, and all of them use the default time zone.
 */
package com.sydetor.huijubao.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class TimeUtil {

    /**
     * 仿苹果表状式显示时间
     */
    public static String stringForTime(int timeMs) {
        // Only durations above zero and below one day (86,400,000 ms) are formatted; zero,
        // negative values and a full day or more all give "00:00". Example: 3,725,000 ms is 3725
        // s, so hours 1, minutes 2, seconds 5 give "1:02:05", while 65,000 ms has no hours and
        // gives "01:05".
        if (timeMs > 0 && timeMs < 24 * 60 * 60 * 1000) {
            int totalSeconds = timeMs / 1000;
            int seconds = totalSeconds % 60;
            int minutes = (totalSeconds / 60) % 60;
            int hours = totalSeconds / 3600;
            StringBuilder stringBuilder = new StringBuilder();
            // Writes into the StringBuilder above with the default locale, so digits follow that
            // locale.
            Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
            if (hours > 0) {
                return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
            } else {
                return mFormatter.format("%02d:%02d", minutes, seconds).toString();
            }
        } else {
            return "00:00";
        }
    }


    /**
     * 获取当前时间 如果参数为空默认获取小时与分钟
     *
     * @param timeFormat 格式 "HH:mm:ss"
     */
    public static String getCurrentTime(String timeFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        // A null, empty or whitespace-only pattern falls back to hours and minutes.
        if (null == timeFormat || timeFormat.trim().equals("")) {
            simpleDateFormat.applyPattern("HH:mm");
        } else {
            simpleDateFormat.applyPattern(timeFormat);
        }
        return simpleDateFormat.format(new Date());
    }

    /**
     * 获取当前小时时间
     */
    public static String getCurrentTime() {
        return getCurrentTime(null);
    }

    public static String getTime(String timeFormat, String longMills) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        if (null == timeFormat || timeFormat.trim().equals("")) {
            simpleDateFormat.applyPattern("HH:mm");
        } else {
            simpleDateFormat.applyPattern(timeFormat);
        }
        // longMills must be a decimal count of milliseconds; null or non-numeric text throws
        // NumberFormatException.
        return simpleDateFormat.format(new Date(Long.parseLong(longMills)));
    }

    public static final String FORMAT_DATE_TIME = "yy-MM-dd HH:mm";
    public static final String FORMAT_DATE_TIME_ONE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_TIME_TWO = "yyyy/MM/dd";
    public static final String FORMAT_DATE_TIME_THREE = "MM/dd";
    public static final String FORMAT_DATE_TIME_HMS = "yyyy_MM_dd HH-mm-ss";
    public static final String FORMAT_DATE_TIME_FORE = "dd/MM";
    public static final String FORMAT_DATE_TIME_FIRE = "dd/MM/yyyy HH:mm";
    public static final String FORMAT_NOTIFY_DATE_TIME = "HH:mm";
    /**
     * 共用的日期格式化器
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat();

    /**
     * 获取流量历史的时间日期
     *
     * @param time 10位极限时间戳
     * @return date 返回日期 格式为 2017-03-02
     */
    public static String getFlowHistoryTime(long time) {
        sdf.applyPattern("yyyy-MM-dd");
        // Seconds become milliseconds in long arithmetic, e.g. 1488412800 becomes 1488412800000
        // before formatting.
        return sdf.format(new Date(time * 1000));
    }

    /**
     * 获取流量历史的时间日期 带有相应小时分钟秒
     *
     * @param time 10位极限时间戳
     * @return date 返回日期 格式为 2017-03-02 12:08:06
     */
    public static String getFlowHistoryTimeSecond(long time) {
        sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time * 1000));

    }

    /**
     * 根据秒级时间戳获取相对当前时间的描述
     */
    public static String getDescriptionTimeFromTimestamp(long time) {
        String curTime; //描述文字
        // Example: a timestamp 300 s in the past gives diffDay 300, which is over 60 but not over
        // 3600, so the result is "5分钟前". Exactly 60 s still gives "刚刚", exactly 3600 s gives
        // "60分钟前", and a future timestamp makes the difference negative and also gives "刚刚".
        long diffTimestamp = System.currentTimeMillis() - time * 1000; //时间戳差值 ms
        long diffDay = diffTimestamp / 1000; //时间戳差值 秒
        if (diffDay > 1 * 24 * 60 * 60) { //大于一天
            sdf.applyPattern(FORMAT_DATE_TIME);
            // DateFormat.format accepts a Number and reads it as milliseconds, so the long needs
            // no Date wrapper.
            String descTime = sdf.format(time * 1000);
            curTime = descTime;
        } else if (diffDay > 1 * 60 * 60) { //大于一小时
            curTime = diffDay / (1 * 60 * 60) + "小时前";
        } else if (diffDay > 1 * 60) { //大于一分钟
            curTime = diffDay / (1 * 60) + "分钟前";
        } else {
            curTime = "刚刚";
        }
        return curTime;
    }


    public static long getSecondsFromDate(String time) {
        // Null or blank input returns 0, as does a parse failure after its stack trace is printed.
        if (time == null || time.trim().equals("")) {
            return 0;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The result is the seconds at local midnight of that date, because the pattern has no
            // time part.
            return simpleDateFormat.parse(time).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 秒级时间戳转格式化时间
     */
    public static String getDateFromSeconds(String timeStamp) {
        if (timeStamp == null) {
            // Null gives a single space rather than an empty string.
            return " ";
        }
        // Starts at the current time, so non-numeric input falls through and formats today's date.
        Date date = new Date();
        try {
            long seconds = Long.parseLong(timeStamp);
            date.setTime(seconds * 1000L);
        } catch (NumberFormatException e) {
            // 解析失败时使用当前时间
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }


    public static String getWeekByDateStr(String dateStr) {
        String result = "";

        // Reads fixed positions, so the input must be at least ten characters like "2017-03-02"; a
        // shorter string throws StringIndexOutOfBoundsException and non-digits throw
        // NumberFormatException.
        int year = Integer.parseInt(dateStr.substring(0, 4));
        int month = Integer.parseInt(dateStr.substring(5, 7));
        int day = Integer.parseInt(dateStr.substring(8, 10));

        // Only the date fields are replaced, and the time of day stays at now. Calendar is
        // lenient, so month 13 rolls into the next year. Example: "2017-03-02" gives "THURSDAY".
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);

        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                result = "SUNDAY";
                break;
            case Calendar.MONDAY:
                result = "MONDAY";
                break;
            case Calendar.TUESDAY:
                result = "TUESDAY";
                break;
            case Calendar.WEDNESDAY:
                result = "WEDNESDAY";
                break;
            case Calendar.THURSDAY:
                result = "THURSDAY";
                break;
            case Calendar.FRIDAY:
                result = "FRIDAY";
                break;
            case Calendar.SATURDAY:
                result = "SATURDAY";
                break;
        }

        return result;
    }

    /**
     * Lengths in seconds; MONTH counts 30 days and YEAR 365 days.
     */
    private static final int MINUTE = 60;
    private static final int HOUR = 60 * 60;
    private static final int DAY = 60 * 60 * 24;
    private static final int MONTH = 60 * 60 * 24 * 30;
    private static final int YEAR = 60 * 60 * 24 * 365;

}
