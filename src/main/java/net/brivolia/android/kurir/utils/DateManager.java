/*
 * Static helpers that format dates for display and look up localised day and month names in
 * string-array resources. The formatting methods share isDateToday, which switches to a shorter,
 * time-focused pattern for dates on the current day in the device's default time zone.
 */
package net.brivolia.android.kurir.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.brivolia.android.kurir.R;

public class DateManager {

    public static String getDayName(Date argActualDate, Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(argActualDate);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index from 0 to 6.
        // weekDays must start with Sunday and hold seven entries.
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        String[] weekDays = context.getResources().getStringArray(R.array.weekDays);
        return weekDays[day];
    }

    public static String getCurrentMonthName(Context context) {
        // MONTH is zero-based (January is 0), so it indexes months directly, and getCurrentMonth
        // returns 0 to 11.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        String[] months = context.getResources().getStringArray(R.array.months);
        return months[month];
    }

    public static int getCurrentMonth() {
        return Calendar.getInstance().get((Calendar.MONTH));
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getDateFormatted(Date argActualDate, String dateFormat) {
        SimpleDateFormat dateFormatter = null;
        // For a date today, the caller's dateFormat is ignored.
        if (isDateToday(argActualDate)) {
            dateFormatter = new SimpleDateFormat("dd.MM / HH:mm");
        } else {
            dateFormatter = new SimpleDateFormat(dateFormat);
        }
        return dateFormatter.format(argActualDate);
    }

    public static String getDateFormatted(Date argActualDate, String dateFormat, Boolean argShortDateFormat) {
        SimpleDateFormat dateFormatter = null;
        // Unboxes argShortDateFormat, so a null Boolean throws a NullPointerException. False
        // always uses dateFormat, even for today.
        if (argShortDateFormat && isDateToday(argActualDate)) {
            dateFormatter = new SimpleDateFormat("dd.MM / HH:mm");
        } else {
            dateFormatter = new SimpleDateFormat(dateFormat);
        }
        return dateFormatter.format(argActualDate);
    }

    public static String getTimeFormatted(Date argActualDate) {
        SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
        return timeFormatter.format(argActualDate);
    }

    public static String getDateStringFromUnixTimeStamp(Integer unixTimeStamp, String dateFormat) {
        // Seconds are widened to long before scaling to milliseconds, because 2000000000 * 1000
        // would overflow an int.
        Date dateTime = new Date(unixTimeStamp * 1000L);
        SimpleDateFormat dateFormatter = null;
        if (isDateToday(dateTime)) {
            dateFormatter = new SimpleDateFormat("HH:mm");
        } else {
            dateFormatter = new SimpleDateFormat(dateFormat);
        }
        return dateFormatter.format(dateTime);
    }

    public static Date getDateFromUnixTimeStamp(long unixTimeStamp) {
        // The value goes straight into Date, so it is read as milliseconds, unlike the seconds
        // taken by getDateStringFromUnixTimeStamp.
        return new Date(unixTimeStamp);
    }

    private static boolean isDateToday(Date argActualDate) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(argActualDate);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }
}
