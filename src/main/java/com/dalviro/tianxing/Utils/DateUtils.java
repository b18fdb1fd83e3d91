/*
 * Small static helpers over Calendar and SimpleDateFormat for the current date, the weekday of a
 * date and day arithmetic. Each call reads the clock afresh, except nowDay, which is set once when
 * the class loads.
 */
package com.dalviro.tianxing.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for the pickers. Months are 1-based; weekdays run 1 = Monday to 7 = Sunday.
 */
public class DateUtils {
    //今天是几号
    public static int nowDay = getNowDay();

    public static int getNowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getNowMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getNowDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 星期几，1 为周一，7 为周日
     */
    public static int getWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so only the given date counts.
        calendar.clear();
        calendar.set(year, month - 1, day);
        // Calendar numbers Sunday 1 to Saturday 7; adding 5, taking mod 7 and adding 1 maps Sunday
        // 1 to 7, Monday 2 to 1 and Saturday 7 to 6.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    public static String Week(int weekIndex) {
        String[] weeks = {"一", "二", "三", "四", "五", "六", "日"};
        return weekIndex >= 1 && weekIndex <= 7 ? weeks[weekIndex - 1] : "";
    }

    /**
     * The date offsetDays days from ymd ("yyyy/M/d", zero-padded or not), as "yyyy/MM/dd".
     */
    public static String getYMDbyNum(String ymd, int offsetDays) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(ymd));
        } catch (ParseException e) {
            // If ymd does not parse, the calendar keeps the current time, and the result is today
            // moved by offsetDays.
            e.printStackTrace();
        }
        calendar.add(Calendar.DAY_OF_MONTH, offsetDays);
        return format.format(calendar.getTime());
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
