/*
 * Provides the app's three text-size presets and caches Roboto typefaces. The constructor fills a
 * fixed list of Font presets. Their order (Mali, Srednji, Veliki) defines both the display-name
 * lists and the index accepted by the index-based getters. Name-based getters search that list and
 * fall back to default values. Typefaces are loaded from assets on first request and reused
 * afterwards.
 */
package net.brivolia.android.kurir.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;

public class FontHolder {

    private static FontHolder instance = null;

    public static FontHolder getInstance() {
        if (instance == null) {
            instance = new FontHolder();
        }
        return instance;
    }

    private int defaultFontSize;
    private float defaultFontScale;
    private String defaultFontCss;

    private ArrayList<Font> fonts;

    /**
     * The defaults used when a name matches no preset are 15, 1f and styleNormal.css, so the
     * default size differs from the Srednji preset's 16.
     */
    protected FontHolder() {
        Font fontSmall = new Font("Mali", 12, 0.75f, "styleSmall.css");
        Font fontMedium = new Font("Srednji", 16, 1f, "styleNormal.css");
        Font fontLarge = new Font("Veliki", 20, 1.25f, "styleLarge.css");

        fonts = new ArrayList<Font>();
        fonts.add(fontSmall);
        fonts.add(fontMedium);
        fonts.add(fontLarge);

        defaultFontSize = 15;
        defaultFontScale = 1f;
        defaultFontCss = "styleNormal.css";
    }

    public ArrayList<String> getFontDisplayNames() {

        ArrayList<String> result = new ArrayList<String>();

        for (Font font : fonts)
            result.add(font.getDisplayName());

        return result;
    }


    /**
     * Gives the same names in the same order as getFontDisplayNames, as an array, so position i
     * matches index i of the index-based getters.
     */
    public String[] getFontDisplayNamesArray() {

        String[] result = new String[fonts.size()];

        for (int i=0; i<fonts.size(); i++)
            result[i] = fonts.get(i).getDisplayName();

        return result;
    }

    /**
     * contentEquals matches the exact, case-sensitive name, e.g. "Veliki" gives 20 while "veliki"
     * falls back to 15.
     */
    public int getFontSize(String fontDisplayName) {

        for (Font font : fonts)
            if (font.getDisplayName().contentEquals(fontDisplayName))
                return font.getFontSize();

        return defaultFontSize;
    }


    /**
     * index must be 0 to 2 in preset order; anything else throws IndexOutOfBoundsException.
     */
    public int getFontSize(int index) {

        return fonts.get(index).getFontSize();
    }

    public float getFontScale(String fontDisplayName) {

        for (Font font : fonts)
            if (font.getDisplayName().contentEquals(fontDisplayName))
                return font.fontScale;

        return defaultFontScale;
    }


    public float getFontScale(int index) {

        return fonts.get(index).fontScale;
    }

    public String getFontCss(String fontDisplayName) {

        for (Font font : fonts)
            if (font.getDisplayName().contentEquals(fontDisplayName))
                return font.getCss();

        return defaultFontCss;
    }

    public String getFontCss(int index) {

        return fonts.get(index).getCss();
    }

    public int getDefaultFontSize() {

        return defaultFontSize;
    }

    public float getDefaultFontScale() {

        return defaultFontScale;
    }

    private Typeface condensed;
    private Typeface condensedBold;
    private Typeface regular;
    private Typeface regularBold;

    /**
     * The asset is read only on the first call. Later calls return the cached Typeface and ignore
     * their Context.
     */
    public Typeface getCondensed(Context context) {
        if (condensed == null)
            condensed = Typeface.createFromAsset(context.getAssets(), "Roboto-Condensed.ttf");
        return condensed;
    }

    public Typeface getCondensedBold(Context context) {
        if (condensedBold == null)
            condensedBold = Typeface.createFromAsset(context.getAssets(), "Roboto-BoldCondensed.ttf");
        return condensedBold;
    }

    public Typeface getRegular(Context context) {
        if (regular == null)
            regular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        return regular;
    }

    public Typeface getRegularBold(Context context) {
        if (regularBold == null)
            regularBold = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold.ttf");
        return regularBold;
    }


    /**
     * Preset holding a display name, an integer size, a scale factor and a CSS file name.
     * FontHolder reads fontScale directly, because the class has no getter for it.
     */
    private class Font {

        public Font(String displayName, int fontSize, float fontScale, String css) {
            this.displayName = displayName;
            this.fontSize = fontSize;
            this.fontScale = fontScale;
            this.css = css;
        }

        /**
         * Leaves fontScale at its default 0, so getFontScale would return 0 for a preset built
         * this way.
         */
        public Font(String displayName, int fontSize, String css) {
            this.displayName = displayName;
            this.fontSize = fontSize;
            this.css = css;
        }

        private String displayName;

        private int fontSize;

        private float fontScale;

        private String css;

        public int getFontSize() {
            return fontSize;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public String getCss() {
            return css;
        }

        public void setCss(String css) {
            this.css = css;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
    }
}
