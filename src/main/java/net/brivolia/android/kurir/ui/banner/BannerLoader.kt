/*
 * Places one ad manager banner, looked up by type from BannerManager, into a holder layout.
 * loadBanner builds the view once per loader. Its listener records load success in the flag read
 * through isLoaded and shows or hides the holder. Callers can use hasBanner to check for a
 * configured id, and clear destroys the view.
 */
package net.brivolia.android.kurir.ui.banner

import android.view.View
import android.widget.LinearLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

import java.lang.ref.WeakReference

import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.data.managers.banner.BannerManager

import timber.log.Timber

class BannerLoader(private val bannerManager: BannerManager) {

    private var loaded: Boolean = false
    private var adView: AdManagerAdView? = null

    val isLoaded: Boolean
        get() = loaded

    private fun buildRequest(targeting: List<String>?): AdManagerAdRequest {
        // Each call starts from a fresh builder, because publisherAdRequestBuilder makes a new one
        // on every read. Page targeting is added only when given, and both r and r2 carry the
        // manager's randomTracking value.
        return publisherAdRequestBuilder.apply {
            targeting?.let {
                addCustomTargeting("kurir_rs_pages", it)
            }
            addCustomTargeting("r", bannerManager.randomTracking.toString())
            addCustomTargeting("r2", bannerManager.randomTracking.toString())
        }.build()
    }

    fun clear() {
        adView?.destroy()
    }

    /**
     * Returns false both when no banner exists for the type and when its id is null or empty.
     */
    fun hasBanner(type: String) = bannerManager.getBannerByType(type)?.let {
        it.id.isNotNullNorEmpty()
    } ?: false

    fun loadBanner(
        holder: LinearLayout,
        type: String,
        targeting: List<String>?,
    ) {
        // Only the first call on a loader creates a view; later calls do nothing, even for a
        // different type.
        if (adView == null)
            // The id is null here when no banner matches, and the emptiness check then sends that
            // case to hiding the holder.
            bannerManager.getBannerByType(type)?.id.let { adId ->
                Timber.d("Load Ad")
                if (adId.isNotNullNorEmpty()) {
                    Timber.d("Add ad")
                    // The listener holds the holder weakly, so a pending load does not keep the
                    // layout reachable.
                    val weakReference = WeakReference(holder)

                    adView = AdManagerAdView(holder.context).apply {
                        adListener = object : AdListener() {
                            override fun onAdFailedToLoad(loadError: LoadAdError) {
                                super.onAdFailedToLoad(loadError)
                                Timber.e("Ad failed " + loadError.code)
                                setLoaded(false)

                                weakReference.get()?.visibility = View.GONE
                            }

                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                Timber.d("onAdLoaded")
                                setLoaded(true)

                                weakReference.get()?.visibility = View.VISIBLE
                            }
                        }

                        adUnitId = adId!!
                        // Passes a copy, so the shared top-level array is left untouched by the
                        // view.
                        setAdSizes(*AD_SIZES.clone())
                    }

                    holder.addView(adView)

                    adView!!.loadAd(buildRequest(targeting))
                } else {
                    holder.visibility = View.GONE
                }
            }
    }

    fun setLoaded(value: Boolean) {
        loaded = value
    }
}
