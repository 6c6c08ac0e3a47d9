/*
 * Hosts one Ad Manager sticky banner and shows or hides its host ViewGroup according to load
 * results, following the lifecycle passed in. Call forStickyType to set the ad unit, then
 * withHolder to attach and size the view, then load to request an ad with page targeting.
 * Lifecycle callbacks pause, resume and release the shared adView, and destroy also clears holder
 * and closeAdView.
 */
package net.brivolia.android.kurir.ui.banner

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.managers.banner.BannerManager
import timber.log.Timber

class StickyBannerLoader(
    val context: Context,
    val lifecycle: Lifecycle,
    private val bannerManager: BannerManager,
) : LifecycleObserver {
    /**
     * Resolved on first use through the getters further down, so no resources are read until the
     * init block builds the ad view.
     */
    private val backgroundColorLazy = lazy { ContextCompat.getColor(context, R.color.semiblack) }
    private val oneGridUnitLazy = lazy { context.resources.getDimensionPixelSize(R.dimen.one_grid_unit) }
    private val halfGridUnitLazy = lazy { context.resources.getDimensionPixelSize(R.dimen.half_grid_unit) }

    /**
     * Set to null in destroy. Every later call reaches it through ?. and so does nothing after
     * that.
     */
    private var adView: AdManagerAdView? = null

    var holder: ViewGroup? = null
    var closeAdView: View? = null

    init {
        // Registering here lets pause, resume and destroy run from lifecycle events without the
        // caller invoking them.
        lifecycle.addObserver(this)

        adView = AdManagerAdView(context).apply {
            setBackgroundColor(backgroundColor)
            setPadding(0, halfGridUnit, 0, halfGridUnit)
            adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    Timber.e("Sticky banner failed to load ${error.code}")
                    // The holder changes only while the lifecycle is at least RESUMED. A result
                    // that arrives while paused leaves the holder as load left it, which is GONE.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        holder?.visibility = View.GONE
                    } else {
                        Timber.w("Lifecycle is not in RESUMED state - skipp hide")
                    }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Timber.d("Sticky banner loaded for $adUnitId")
                    // With the same RESUMED check, a banner that finishes loading in the
                    // background is not shown until a later load succeeds.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        holder?.visibility = View.VISIBLE
                    } else {
                        Timber.w("Lifecycle is not in RESUMED state - skipp show")
                    }
                }
            }
        }
    }

    private fun hideHolder() {
        holder?.visibility = View.GONE
    }

    // Falls back to the screen width while the holder has not been laid out yet.
    fun computeAdSize(): AdSize {
        // The context must be an Activity here, or the cast throws ClassCastException.
        val windowManager = (context as Activity).windowManager

        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density: Float = outMetrics.density

        val adWidthPixels: Float = holder?.width?.toFloat() ?: 0f
        // Example: the holder is not laid out yet, the screen is 1080 px wide and the density is
        // 2.75. The width becomes 1080, and 1080 / 2.75 = 392.7, which toInt truncates to 392 dp.
        val adWidth = (if (adWidthPixels == 0f) {
            outMetrics.widthPixels.toFloat()
        } else adWidthPixels)

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (adWidth / density).toInt())
    }

    private val halfGridUnit: Int
        get() = halfGridUnitLazy.value

    private val oneGridUnit: Int
        get() = oneGridUnitLazy.value

    private val backgroundColor: Int
        get() = backgroundColorLazy.value

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // Releases the ad view and drops the click listener and view references, so the loader
        // stops holding on to the view tree.
        adView?.destroy()
        adView = null
        closeAdView?.setOnClickListener(null)
        closeAdView = null
        holder = null
    }

    fun forStickyType(stickyType: StickyType): StickyBannerLoader {
        // Leaves the ad unit id unset when bannerManager has no banner for this type.
        bannerManager.getBannerByType(stickyType.value)?.id?.let { adView?.adUnitId = it }
        return this
    }

    fun load(type: String?, typeId: Long? = null, articleId: Long? = null) {
        Timber.d("Load sticky banner for $type with $typeId")
        // The holder starts hidden and is shown only by onAdLoaded.
        holder?.visibility = View.GONE
        // This needs withHolder to have been called and forStickyType to have found a banner id.
        // Otherwise nothing is requested.
        if (holder == null || adView?.adUnitId == null) {
            Timber.e("No AdUnitId or holder is null")
            return
        }

        val targeting = bannerManager.getDFPTargeting(type, typeId)
        val bannerTargeting = BannerTargeting(targeting)

        if (articleId != null) {
            Timber.d("Load sticky banner for ${adView?.adUnitId} and targeting: $bannerTargeting with id $articleId")
        } else {
            Timber.d("Load sticky banner for ${adView?.adUnitId} and targeting: $bannerTargeting")
        }

        val builder = publisherAdRequestBuilder
        // Page targeting goes under kurir_rs_pages, and the article id is added only when one is
        // given.
        builder.addCustomTargeting("kurir_rs_pages", bannerTargeting.targeting)
        if (articleId != null) {
            builder.addCustomTargeting("kurir_rs_article", "$articleId")
        }

        builder.addCustomTargeting("r", bannerTargeting.r1)
        builder.addCustomTargeting("r2", bannerTargeting.r2)

        adView?.loadAd(builder.build())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        adView?.let {
            // Skips views with no ad unit id, because forStickyType found no banner for them.
            if (it.adUnitId != null) {
                Timber.d("Pause banner ${adView?.adUnitId}")
                it.pause()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        adView?.let {
            if (it.adUnitId != null) {
                Timber.d("Resume banner ${adView?.adUnitId}")
                it.resume()
            }
        }
    }

    fun withHolder(holder: ViewGroup): StickyBannerLoader {
        this.holder = holder

        adView?.apply {
            // The ad size and the layout size come from the same adaptive calculation. The height
            // adds oneGridUnit alongside the halfGridUnit top and bottom padding set in init.
            setAdSizes(computeAdSize())
            holder.addView(
                this,
                computeAdSize().getWidthInPixels(this@StickyBannerLoader.context),
                computeAdSize().getHeightInPixels(this@StickyBannerLoader.context) + oneGridUnit
            )
        }

        // The close button is optional. If the holder has no close_ad view, closeAdView stays
        // null. A click only hides the holder and leaves the ad view loaded.
        closeAdView = holder.findViewById<View>(R.id.close_ad)?.apply {
            setOnClickListener {
                hideHolder()
            }
        }

        return this
    }
}
