package net.brivolia.android.kurir.ui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels of the flash ticker and of comments.
 */
public class DateHelper {

    /**
     * The ticker shows only the hour, e.g. 14:05.
     */
    public static String getFlashTime(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(date);
    }

    /**
     * Comments show day, month and hour, e.g. 03.11 / 14:05.
     */
    public static String getCommentTime(Date date) {
        return new SimpleDateFormat("dd.MM / HH:mm", Locale.US).format(date);
    }
}
