package net.brivolia.android.kurir.ui.utils;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Turns the API's hex colour strings ("#e41b3d" or "e41b3d") into colour ints.
 */
public class ColorHelper {

    /**
     * A null, empty or unreadable value gives white (-1), the colour callers use when none is set.
     */
    public static int hexColorToColor(String hex) {
        return hexColorToColor(hex, Color.WHITE);
    }

    public static int hexColorToColor(String hex, int fallback) {
        if (TextUtils.isEmpty(hex)) {
            return fallback;
        }
        try {
            return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * Replaces the colour's alpha with the given fraction (0 transparent, 1 opaque).
     */
    public static int adjustAlpha(int color, float alpha) {
        return Color.argb(Math.round(255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }
}
