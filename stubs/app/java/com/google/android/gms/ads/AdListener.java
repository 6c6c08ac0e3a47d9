// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here; an ad service):
// the banner listener. Only the members the app calls; the stand-in loads no ad.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError error) {
    }
}
