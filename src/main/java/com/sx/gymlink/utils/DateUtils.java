/*
 * Formats epoch-millisecond timestamps as relative Chinese labels, and compares two dates by
 * calendar day.
 */
package com.sx.gymlink.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Gives 刚刚 for times in the future or less than a minute ago, then minutes or hours within the
     * first day, N天前 for 1 to 6 days, and yyyy-MM-dd for 7 days or more.
     */
    public static String getDateTime(long time) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Example: 90 minutes ago gives cha 5400000, so days is 0 and hours is 1, giving 1小时前.
            // A gap of 3 days 5 hours gives days 3, so the label is 3天前.
            long cha = System.currentTimeMillis() - time;
            if (cha <= 0) {
                return "刚刚";
            } else {
                long mill = cha / (1000 * 60 * 60 * 24) / 30;
                long weeks = cha / (1000 * 60 * 60 * 24) / 7;
                long days = cha / (1000 * 60 * 60 * 24);
                long hours = cha % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
                long minutes = cha % (1000 * 60 * 60) / (1000 * 60);
                // Any gap of 7 days or more makes weeks positive, so it reaches one of these two
                // branches and prints the date.
                if (mill > 0) {
                    return sdf.format(time);
                } else if (weeks > 0) {
                    return sdf.format(time);
                } else {
                    if (days > 0 && days <= 7) {
                        return days + "天前";
                    } else if (hours > 0) {
                        return hours + "小时前";
                    } else if (minutes > 0) {
                        return minutes + "分钟前";
                    } else {
                        return "刚刚";
                    }
                }
            }
        } catch (Exception e) {
            // Falls back to the plain date if anything above throws.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return sdf1.format(time);
        }

    }
    /**
     * 判断d1是否早于d2（按天比较）
     *
     * @param d1
     * @param d2
     * @return
     */
    public static boolean isDayBefore(Date d1, Date d2) {
        // Compares the year first, and the day of year only within the same year, in the default
        // time zone. Two times on the same date, such as 10:00 and 23:00, return false.
        boolean isBefore = false;
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTime(d1);
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTime(d2);
        if (calendarA.get(Calendar.YEAR) < calendarB.get(Calendar.YEAR)) {
            isBefore = true;
        } else if (calendarA.get(Calendar.YEAR) > calendarB.get(Calendar.YEAR)) {
            isBefore = false;
        } else {
            if (calendarA.get(Calendar.DAY_OF_YEAR) < calendarB.get(Calendar.DAY_OF_YEAR)) {
                isBefore = true;
            } else {
                isBefore = false;
            }
        }
        return isBefore;
    }


}
