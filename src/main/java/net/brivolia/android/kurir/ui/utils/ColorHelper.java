package net.brivolia.android.kurir.ui.utils;

import android.graphics.Color;

/**
 * Colours as the API sends them: hex strings such as "#e41b3d", with or without the '#'.
 */
public final class ColorHelper {

    private ColorHelper() {
    }

    /**
     * A missing or unreadable colour gives white (-1), the colour the navigator's callers pass
     * when they have none.
     */
    public static int hexColorToColor(String hexColor) {
        return hexColorToColor(hexColor, Color.WHITE);
    }

    public static int hexColorToColor(String hexColor, int fallbackColor) {
        if (hexColor == null || hexColor.trim().isEmpty()) {
            return fallbackColor;
        }
        String color = hexColor.trim();
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return fallbackColor;
        }
    }

    /**
     * The colour with its alpha scaled by the given factor (0 to 1).
     */
    public static int adjustAlpha(int color, float alpha) {
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }
}
