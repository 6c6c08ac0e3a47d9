// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here; an ad service):
// why a load failed. The stand-in reports every load as NO_FILL (no ad to show).
package com.google.android.gms.ads;

public class LoadAdError {

    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
