/*
 * Shows a rewarded ad after a configured number of user actions. Construction starts loading the
 * ad for the article_rewarded banner. Each showAdIfAvailable call counts an action and shows the
 * ad once the count reaches the config threshold. On dismissal the cached ad is dropped, the
 * counter is reset and a new ad is loaded, so the cycle repeats.
 */
package net.brivolia.android.kurir.ui.banner

import android.app.Activity

import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import net.brivolia.android.kurir.data.managers.banner.BannerManager
import net.brivolia.android.kurir.data.managers.banner.RewardActionsCounter
import net.brivolia.android.kurir.data.managers.config.ConfigManager

import timber.log.Timber

class RewardBannerLoader(
    private val activity: Activity,
    private val counter: RewardActionsCounter,
    private val configManager: ConfigManager,
    private val bannerManager: BannerManager,
) {

    private var rewardedAd: RewardedAd? = null

    init {
        loadRewardedAd()
    }

    private fun loadRewardedAd() {
        // Nothing loads when no article_rewarded banner or id is configured, and showAd then does
        // nothing.
        bannerManager.getBannerByType("article_rewarded")?.id?.let { id ->
            Timber.d("Create rewarded ad for $id")
            RewardedAd.load(
                activity,
                id,
                AdManagerAdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        Timber.e("Ad failed to load " + adError.code)
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        super.onAdLoaded(ad)
                        Timber.d("Rewarded ad loaded")
                        // The dismissal callback is attached to each newly loaded ad, so that ad
                        // can trigger the next reload.
                        rewardedAd = ad
                        rewardedAd?.setFullScreenContentCallback(fullScreenContentCallback)
                    }
                }
            )
        }
    }

    private fun isRewardThresholdReached(): Boolean {
        // A threshold of zero or less turns showing off. With a threshold of 3, the third counted
        // action reaches it.
        return configManager.config.rewardedAdsViews > 0 && counter.actionsCount >= configManager.config.rewardedAdsViews
    }

    private fun showAd() {
        // Does nothing if no ad has loaded. The count is not reset in that case, so each later
        // action tries again.
        rewardedAd?.show(activity) { rewardItem ->
            logRewardItem(rewardItem)
        }
    }

    fun showAdIfAvailable() {
        counter.countAction()

        if (isRewardThresholdReached()) {
            showAd()
        }
    }

    private val fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            // Clearing the ad first leaves showAd with nothing to show until the next load
            // finishes.
            rewardedAd = null
            counter.resetCount()
            loadRewardedAd()
        }
    }

    private fun logRewardItem(rewardItem: RewardItem) {
        Timber.d("RewardItem loaded")
    }
}
