package net.brivolia.android.kurir.ui.utils;

import android.os.Build;
import android.text.Html;

import java.util.Locale;

/**
 * Counters and HTML text for list rows and comments.
 */
public class StringHelper {

    /**
     * Short counter: below 1000 as is, then with a suffix, e.g. 1234 gives 1.2k and 2500000 gives
     * 2.5M.
     */
    public static String withSuffix(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        int exp = (int) (Math.log(count) / Math.log(1000));
        String value = String.format(Locale.US, "%.1f", count / Math.pow(1000, exp));
        if (value.endsWith(".0")) {
            value = value.substring(0, value.length() - 2);
        }
        return value + "kMGTPE".charAt(exp - 1);
    }

    public static CharSequence fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
