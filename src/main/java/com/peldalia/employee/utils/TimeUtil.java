/*
 * Formats, parses and compares dates using SimpleDateFormat patterns held in type1 to type11 and
 * Calendar arithmetic. Most string inputs go through parseTime, which accepts only the type3 form
 * yyyy-MM-dd HH:mm, so isValid, the String form of convertDate and the month helpers all share
 * that input form; fromToday alone parses type2. Each call builds its own SimpleDateFormat, so no
 * formatter instance is shared between calls. fromToday measures relative durations in whole
 * seconds against the constants below.
 */
package com.peldalia.employee.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    public static String type1 = "yyyy-MM-dd EE HH-mm-ss";
    /**
     * type2 is the output pattern of getNowTime and the only form fromToday accepts.
     */
    public static String type2 = "yyyy-MM-dd HH:mm:ss";
    /**
     * type3 is the single pattern parseTime accepts, e.g. 2020-01-01 01:30.
     */
    public static String type3 = "yyyy-MM-dd HH:mm";
    public static String type4 = "yyyy-MM-dd";
    public static String type5 = "MM-dd";
    public static String type6 = "HH:mm";
    public static String type7 = "yyyy.MM.dd";
    public static String type8 = "MM-dd HH:mm";
    public static String type9 = "yyyy年MM月dd日";
    public static String type10 = "yyyy年MM月";
    public static String type11 = "yyyy/MM/dd";
    /**
     * Durations below are in seconds: ONE_HOUR is 60 * 60 = 3600 and ONE_DAY is 86400; a month
     * counts as 30 days and a year as 365.
     */
    private static final long ONE_MINUTE = 60L;//分
    private static final long FIVE_MINUTE = 60 * 5L;//5分
    private static final long ONE_HOUR = ONE_MINUTE * ONE_MINUTE;//时
    private static final long ONE_DAY = ONE_HOUR * 24;//天
    private static final long ONE_MONTH = ONE_DAY * 30;//月
    private static final long ONE_YEAR = ONE_DAY * 365;//年

    /**
     * 是否在某个时间范围，比如某段时间才能下单
     * @param start 起始时间
     * @param end 终止时间
     * @return 时间有效范围
     */
    public static boolean isValid(String start, String end) {
        try {
            // With both bounds empty there is no range at all, so the answer is false rather than
            // an open range.
            if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
                return false;
            }
            long currentTime = (new Date()).getTime();
            // An empty start or end leaves the range open on that side (start 0, end
            // Long.MAX_VALUE), so only the given bound is checked; both bounds are inclusive.
            long startTime = 0;
            long endTime = Long.MAX_VALUE;

            if (!TextUtils.isEmpty(start)) {
                startTime = parseTime(start).getTime();
            }
            if (!TextUtils.isEmpty(end)) {
                endTime = parseTime(end).getTime();
            }

            if (currentTime >= startTime
                    && currentTime <= endTime) {
                return true;
            }
            return false;
        } catch (Exception e) {
            // A bound that parseTime cannot read throws RuntimeException and lands here, so
            // malformed input counts as outside the range.
            return false;
        }
    }

    /**
     * 将时间“yyyy-MM-dd HH:mm”转Date对象
     *
     * @param time 形如 2020-01-01 01:30
     */
    public static Date parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // Surrounding spaces are trimmed. SimpleDateFormat.parse(String) reads from the start and
        // may leave trailing text unread, so 2020-01-01 01:30:45 parses as 01:30.
        time = time.trim();

        SimpleDateFormat formatter = new SimpleDateFormat(type3);
        try {
            return formatter.parse(time);
        } catch (ParseException e) {
            // Unparseable input becomes an unchecked RuntimeException carrying the ParseException,
            // so callers without a catch fail at this point.
            throw new RuntimeException(String.format("无法将 %s 转换成Date对象", time), e);
        }
    }

    /**
     * 获取当前小时
     *
     * @return 02:30
     */
    public static String getTodayHour() {
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat(type6);
        return format.format(now);
    }

    /**
     * 转换时间格式
     *
     * @param date
     * @param dateFormat
     */
    public static String convertDate(String date, String dateFormat) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        String dateStr = date;
        try {
            // Input must be in type3 form: 2020-01-01 01:30 with type9 gives 2020年01月01日. A parse
            // failure or an invalid pattern is swallowed below, and the original string is
            // returned unchanged.
            Date dateTime = parseTime(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
            dateStr = simpleDateFormat.format(dateTime);
        } catch (Exception e) {
        }
        return dateStr;
    }

    /**
     * 时间格式改变
     *
     * @param date
     * @param dateFormat
     */
    public static String convertDate(Date date, String dateFormat) {
        if (date == null) {
            return "";
        }
        // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException, which is
        // swallowed, so the result is then the empty string.
        String dateStr = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            dateStr = sdf.format(date);
        } catch (Exception e) {
        }
        return dateStr;
    }

    /**
     * 获取当前时间,默认类型type2
     */
    public static String getNowTime() {
        SimpleDateFormat format = new SimpleDateFormat(type2);
        return format.format(new Date());
    }

    /**
     * 距今时间
     *
     * @param date 默认格式yyyy-MM-dd HH:mm:ss
     */
    public static String fromToday(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        String time = date;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(type2);

            Date dateThis = simpleDateFormat.parse(date);

            Date dateNow = new Date();

            // Both instants are cut to whole seconds before subtracting, so the difference
            // compares directly with the second-based constants.
            Long dateNowL = dateNow.getTime() / 1000;

            Long dateThisL = dateThis.getTime() / 1000;
            Long timestamp = dateNowL - dateThisL;
            //刚刚 s
            if (timestamp <= FIVE_MINUTE) {
                time = "刚刚";
            } else if (timestamp <= ONE_HOUR) {//分钟
                time = timestamp / ONE_MINUTE + "分钟前";
            } else if (timestamp <= ONE_DAY) {//小时
                time = timestamp / ONE_HOUR + "小时前";
            } else if (timestamp <= ONE_MONTH) {//天
                time = timestamp / ONE_DAY + "天前";
            } else if (timestamp <= ONE_YEAR) {//月
                // This is integer division: 40 days is 3456000 s, which divided by ONE_MONTH
                // (2592000) gives 1月前.
                time = timestamp / ONE_MONTH + "月前";
            } else {
                time = timestamp / ONE_YEAR + "年前";
            }
        } catch (ParseException e) {
        }
        // Text not in type2 form raises a ParseException that is swallowed, so the input string is
        // returned as is.
        return time;
    }

    /**
     * 获取几天前的日期
     *
     * @param day
     */
    public static Date getPastDay(int day) {
        Calendar calendar = Calendar.getInstance();
        // The count is added to the current moment and the time of day is kept. A negative count
        // moves back in time, and Calendar carries across month and year ends.
        calendar.add(Calendar.DAY_OF_YEAR, day);
        return calendar.getTime();
    }

    /**
     * 获取几月后的时间
     *
     * @param month
     */
    public static Date getPastMonth(int month) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add on MONTH clamps the day to the target month's length; adding 1 from a 31st
        // lands on the 30th of a 30-day month.
        calendar.add(Calendar.MONTH, month);
        return calendar.getTime();
    }


    /**
     * 查询前i个月的第一天
     *
     * @param i 前多少月
     * @return 返回前i个月的第一天
     */
    public static Date getPastMonthFirstDay(int i) {
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // The month is shifted before the day is set to 1, so any clamped day is overwritten. The
        // current time of day is kept.
        calendar.add(Calendar.MONTH, i);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * 查询前i个月的最后一天
     *
     * @param i 前多少月
     * @return 返回过去i个月的最后一天
     */
    public static Date getPastMouthLastDay(int i) {
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        calendar.add(Calendar.MONTH, i);
        // getActualMaximum is read after the shift, so it gives the target month's length, e.g. 28
        // or 29 for February.
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * 获取指定日期的第一天
     *
     * @param date
     */
    public static Date getMonthFirstDay(String date) {
        Calendar calendar = Calendar.getInstance();
        // The date must be in type3 form, because parseTime throws RuntimeException otherwise. The
        // parsed time of day is carried into the result.
        Date time = parseTime(date);
        calendar.setTime(time);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }


    /**
     * 获取指定日期的最后一天
     *
     * @param date
     */
    public static Date getMouthLastDay(String date) {
        Calendar calendar = Calendar.getInstance();
        Date time = parseTime(date);
        calendar.setTime(time);
        // Works like getMonthFirstDay, but moves to the last day of the parsed date's month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }
}
