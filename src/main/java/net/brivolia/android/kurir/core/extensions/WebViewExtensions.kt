/*
 * Prepares a WebView for app content and tears it down afterwards; setup() configures settings and
 * cookies, and cleanUp() stops loading, clears state and destroys the view.
 */
package net.brivolia.android.kurir.core.extensions

import android.annotation.SuppressLint
import android.os.Build
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import timber.log.Timber

fun WebView.cleanUp() {
    // An exception from any teardown call is logged rather than thrown, and the calls after the
    // failing one are skipped.
    try {
        stopLoading()
        clearHistory()
        // Passing false clears only the in-memory cache and keeps the disk files.
        clearCache(false)
        clearFormData()
        removeAllViews()
        destroy()
    } catch (exception: Exception) {
        Timber.tag("WEBVIEW").e(exception, "Error cleaning up webview")
    }
}

@SuppressLint("SetJavaScriptEnabled")
fun WebView.setup() {
    with(settings) {

        builtInZoomControls = false
        setSupportZoom(false)
        layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        loadsImagesAutomatically = true
        javaScriptEnabled = true
        defaultTextEncodingName = "utf-8"

        databaseEnabled = true
        domStorageEnabled = true
        allowContentAccess = true
        allowFileAccess = true
        saveFormData = false

        @Suppress("DEPRECATION")
        setAllowUniversalAccessFromFileURLs(false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            safeBrowsingEnabled = false
        }
    }

    val cookieManager = CookieManager.getInstance()
    cookieManager.setAcceptCookie(true)
    // Third-party cookie acceptance is set per WebView, so this instance is passed in.
    cookieManager.setAcceptThirdPartyCookies(this, true)
    this.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
}
