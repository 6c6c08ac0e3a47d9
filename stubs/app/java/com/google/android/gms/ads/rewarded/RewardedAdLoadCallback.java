// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here; an ad service):
// told how loading a rewarded ad ended.
package com.google.android.gms.ads.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(@NonNull RewardedAd ad) {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError error) {
    }
}
