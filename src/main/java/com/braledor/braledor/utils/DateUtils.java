/*
 * Converts between formatted date strings and epoch-millisecond values with SimpleDateFormat, and
 * builds display text from the current clock. parseDateToMillis does the parsing. formatMonthDay,
 * formatMonthDayTime, formatDateWithMonthDay and formatDateRange each pass a "yyyy-MM-dd HH:mm:ss"
 * string through it, wrap the millisecond string back into a Date and reformat it.
 * describeRelativeTime asks getCurrentMonthDay when day counts should switch to months. Every
 * method builds its own formatter per call in the default time zone and locale, so calls share no
 * state.
 */
package com.braledor.braledor.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * 将字符串转为时间戳
     */
    public static String parseDateToMillis(String user_time, String type) {

        SimpleDateFormat sdf = new SimpleDateFormat(type);

        String times = null;
        try {
            // The result is epoch milliseconds as decimal text. SimpleDateFormat is lenient by
            // default, so out-of-range fields such as month 13 roll over instead of failing.
            times = String.valueOf(sdf.parse(user_time).getTime());
        } catch (ParseException e) {

            // On a ParseException the trace is printed and times stays null, so the caller gets
            // null rather than an exception.
            e.printStackTrace();
        }

        return times;
    }

    //根据时间戳获取星期

    private static String getWeek(long startDate) {
        String mWay = null;
        // The Calendar uses the default time zone, so a timestamp near midnight can fall on
        // different weekdays on devices in different zones.
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date(startDate));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the seven branches cover each
        // value it returns.
        int mydate = cd.get(Calendar.DAY_OF_WEEK);
        if (mydate == 1) {
            mWay = "周日";
        } else if (mydate == 2) {
            mWay = "周一";
        } else if (mydate == 3) {
            mWay = "周二";
        } else if (mydate == 4) {
            mWay = "周三";
        } else if (mydate == 5) {
            mWay = "周四";
        } else if (mydate == 6) {
            mWay = "周五";
        } else if (mydate == 7) {
            mWay = "周六";
        }
        return mWay;
    }

    /***
     * 将时间戳转换为时间
     */
    public static String getDateTimeByMillisecond(String times, String type) {
        // times must be decimal epoch milliseconds, as returned by parseDateToMillis; any other
        // text makes Long.valueOf throw NumberFormatException.
        Date date = new Date(Long.valueOf(times));
        SimpleDateFormat format = new SimpleDateFormat(type);
        return format.format(date);
    }


    /**
     * Counts the unit boundaries crossed, not the elapsed span: 10:59:59 to 11:00:00 gives min = 1
     * and hour = 1. Future times give negative counts and fall into "刚刚".
     */
    public static String describeRelativeTime(long strtime) {

        String string = "";
        long nowTime = System.currentTimeMillis();
        // Epoch millis divided by 86400000 counts whole UTC days, so day increases at UTC
        // midnight, not local midnight. The same flooring applies to hours and minutes.
        long day = nowTime / 86400000 - strtime / 86400000;
        long hour = nowTime / 3600000 - strtime / 3600000;
        long min = nowTime / 60000 - strtime / 60000;
        if (min < 1) {
            string = "刚刚";
        } else if (min < 60) {
            string = min + "分钟前";
        } else if (hour < 24) {
            string = hour + "小时前";
        } else if (day < getCurrentMonthDay()) {
            string = day + "天前";
        } else if (day < 365) {
            string = day / 30 + "月前";
        } else {
            string = day / 365 + "年前";
        }

        return string;
    }

    public static int getCurrentMonthDay() {

        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);// 把日期设置为当月第一天
        // roll changes only the DATE field and does not carry into the month, so stepping back
        // from the 1st wraps to the month's last day, for example 28 or 29 in February.
        a.roll(Calendar.DATE, -1);// 日期回滚一天，也就是最后一天
        return a.get(Calendar.DATE);
    }

    public static String getDateStatus() {
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY is always 0 to 23 and the ranges cover all of it, so one branch always
        // returns and the trailing empty string is never reached.
        if (h >= 0 && h < 6) {
            return "凌晨好!";
        } else if (h >= 6 && h < 8) {
            return "早晨好!";
        } else if (h >= 8 && h < 12) {
            return "上午好!";
        } else if (h >= 12 && h < 14) {
            return "中午好!";
        } else if (h >= 14 && h < 18) {
            return "下午好!";
        } else if (h >= 18 && h < 21) {
            return "晚上好!";
        } else if (h >= 21 && h < 24) {
            return "深夜好!";
        }
        return "";
    }

    public static String getData() {

        // Date and time are joined with a hyphen here, while getDataDefaule and getDatas both use
        // a space and give identical text.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    public static String getDataDefaule() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }


    public static String getDatas() {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(new Date());
    }


    public static String getTime(Date date) {
        // Date only, with underscores as separators.
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd");
        return format.format(date);
    }


    //传入yyyy-MM-dd HH:mm:ss格式的时间进行转换
    public static String formatMonthDay(String time) {

        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
        // time must match "yyyy-MM-dd HH:mm:ss" exactly. Otherwise parseDateToMillis returns null and
        // Long.valueOf throws NumberFormatException.
        Date curDate = new Date(Long.valueOf(parseDateToMillis(time, "yyyy-MM-dd HH:mm:ss")));
        return formatter.format(curDate);
    }

    //传入yyyy-MM-dd HH:mm:ss格式的时间进行转换
    public static String formatMonthDayTime(String time) {

        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        Date curDate = new Date(Long.valueOf(parseDateToMillis(time, "yyyy-MM-dd HH:mm:ss")));
        return formatter.format(curDate);
    }

    //传入yyyy-MM-dd HH:mm:ss格式的时间进行转换
    public static String formatDateWithMonthDay(String time) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(Long.valueOf(parseDateToMillis(time, "yyyy-MM-dd HH:mm:ss")));
        return formatter.format(curDate);
    }


    //传入yyyy-MM-dd HH:mm:ss格式的开始和结束时间进行转换
    public static String formatDateRange(String startTime,String endTime) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat formatter1 = new SimpleDateFormat("MM-dd HH:mm");
        Date curDate = new Date(Long.valueOf(parseDateToMillis(startTime, "yyyy-MM-dd HH:mm:ss")));
        Date curDate1 = new Date(Long.valueOf(parseDateToMillis(endTime, "yyyy-MM-dd HH:mm:ss")));
        // The start keeps its year and the end drops it, joined by "~". The two times are
        // formatted as given, with no ordering between them.
        return formatter.format(curDate)+"~"+formatter1.format(curDate1);
    }

}
