/*
 * Checks the number, colour, time and HTML conversions of StringHelper, ColorHelper and DateHelper
 * against fixed inputs and outputs.
 */
package net.brivolia.android.kurir.ui.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import java.util.Calendar;

import net.brivolia.android.kurir.StandInTest;

import org.junit.Test;

/**
 * The conversions the lists, tickers and comments show.
 */
public class HelpersTest extends StandInTest {

    @Test
    public void countersColoursTimesAndText() {
        assertEquals("999", StringHelper.withSuffix(999));
        assertEquals("1k", StringHelper.withSuffix(1000));
        // 1234 keeps one decimal and becomes 1.2k, while 1000 shows as plain 1k.
        assertEquals("1.2k", StringHelper.withSuffix(1234));
        assertEquals("2.5M", StringHelper.withSuffix(2_500_000));

        assertEquals(0xFFE41B3D, ColorHelper.hexColorToColor("#e41b3d"));
        assertEquals(0xFFE41B3D, ColorHelper.hexColorToColor("e41b3d", Color.BLACK));
        assertEquals(Color.BLACK, ColorHelper.hexColorToColor(null, Color.BLACK));
        // An unparsable string with no default given yields white.
        assertEquals(Color.WHITE, ColorHelper.hexColorToColor("not a colour"));
        // 0.8 of 255 is 204, which is 0xCC in the alpha byte; the colour bytes stay as they are.
        assertEquals(0xCCE41B3D, ColorHelper.adjustAlpha(0xFFE41B3D, 0.8f));

        Calendar time = Calendar.getInstance();
        // Calendar months count from zero, so MAY is index 4; seconds keep their current value,
        // and only hours and minutes are shown.
        time.set(2024, Calendar.MAY, 3, 9, 5);
        assertEquals("09:05", DateHelper.getFlashTime(time.getTime()));
        assertEquals("03.05 / 09:05", DateHelper.getCommentTime(time.getTime()));

        assertEquals("Vesti & sport", StringHelper.fromHtml("<b>Vesti</b> &amp; sport").toString());
    }
}
