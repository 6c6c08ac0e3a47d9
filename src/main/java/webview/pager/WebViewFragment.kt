/*
 * Hosts one web page inside a pager. newInstance packs the URL, headers and consumer code into the
 * arguments and attaches the Flutter channel, and onViewCreated reads them back. It then themes
 * the progress bar and pull-to-refresh by consumer, configures the WebView, wires its clients and
 * Compose error screens, and loads the page. During navigation the WebView client drives the
 * linear progress bar, hands link clicks to Flutter and, when the device is offline, swaps in a
 * no-internet screen. Page fullscreen views appear in a separate dialog, and the WebView is
 * paused, resumed and destroyed along with the fragment's view lifecycle.
 */
package webview.pager

import android.app.Dialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.MobileAds
import io.didomi.sdk.Didomi
import unnamed.Consumer
import channel.FlutterChannel
import databinding.WebViewBinding
import app.ui.theme.AppTheme
import ui.GenericErrorScreen

class WebViewFragment : Fragment() {
    companion object {
        /**
         * The consumer is stored as its integer code so it fits in the Bundle, and onViewCreated
         * maps it back. The channel is not put into the arguments and exists only on this
         * instance.
         */
        fun newInstance(url: String, customHeaders: Map<String, String>, consumer: Consumer,
                        flutterMethodChannel: FlutterChannel): WebViewFragment {
            return WebViewFragment().apply {
                arguments = bundleOf(
                    "url" to url,
                    "customHeaders" to customHeaders,
                    "consumer" to consumer.code
                )
                this.flutterChannel = flutterMethodChannel
            }
        }
    }

    /**
     * A fullscreen dialog with no title bar that holds a page's custom view, such as fullscreen
     * video.
     */
    class FullscreenDialog(context: Context) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    private lateinit var binding: WebViewBinding
    private lateinit var customHeaders: Map<String, String>
    private lateinit var url: String
    private lateinit var consumer: Consumer

    private var flutterChannel: FlutterChannel? = null
    /**
     * Created on first use, so requireContext runs only after the fragment is attached.
     */
    private val fullscreenDialog: Dialog by lazy {
        FullscreenDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Stops any load, drops the cache and back history, then releases the WebView, which must not
     * be used after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        println("[WebViewFragment] Destroying webView with $url")
        binding.webView.stopLoading()
        binding.webView.clearCache(true)
        binding.webView.clearHistory()
        binding.webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        println("[WebViewFragment] Pausing webView with $url")
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT in the adapter, only the visible page stays
        // resumed, so off-screen WebViews sit paused.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        println("[WebViewFragment] Resuming webView with $url")
        binding.webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        println("Arguments are $arguments")

        // The cast is unchecked. If the arguments lack this entry, the null value fails the cast
        // to a non-null Map and throws.
        customHeaders = arguments?.get("customHeaders") as Map<String, String>
        // A missing URL falls back to an empty string.
        url = arguments?.getString("url") ?: ""

        // getInt yields 0 for a missing key, and first throws NoSuchElementException when no
        // entry's code matches.
        consumer = Consumer.entries.first { it.code == arguments?.getInt("consumer") }

        // consumer must be assigned before these steps, because the colour and Didomi choices read
        // it. The load comes last, so the clients and error screens are already in place for the
        // first page's callbacks.
        applyProgressColor()
        configureWebView()
        setupSwipeRefresh()
        configureWebViewCallbacks()
        setupErrorScreens()

        println("Loading webView: $url")
        binding.webView.loadUrl(url, customHeaders)
    }

    /**
     * The icons follow the system dark theme, and each Retry button hides its own layout and
     * reloads the original URL.
     */
    private fun setupErrorScreens() {
        binding.layoutGenericError.setContent {
            AppTheme {
                GenericErrorScreen(
                    iconRes = if (isSystemInDarkTheme()) {
                        WebIcons.genericErrorDark
                    } else {
                        WebIcons.genericErrorLight
                    },
                    title = stringResource(id = ErrorStrings.genericErrorTitle),
                    message = stringResource(id = ErrorStrings.genericErrorMessage),
                    onRetry = { retryGenericError() }
                )
            }
        }

        binding.layoutNoInternet.setContent {
            AppTheme {
                GenericErrorScreen(
                    iconRes = if (isSystemInDarkTheme()) {
                        WebIcons.noInternetDark
                    } else {
                        WebIcons.noInternetLight
                    },
                    title = stringResource(id = ErrorStrings.noInternetTitle),
                    message = stringResource(id = ErrorStrings.noInternetMessage),
                    onRetry = { retryNoInternet() }
                )
            }
        }
    }

    /**
     * Shows progress and reloads the original URL with its headers, replacing the about:blank page
     * set by showNoInternetState.
     */
    private fun retryNoInternet() {
        binding.layoutNoInternet.visibility = View.GONE
        binding.linearProgressIndicator.visibility = View.VISIBLE
        binding.webView.loadUrl(url, customHeaders)
    }

    private fun retryGenericError() {
        binding.layoutGenericError.visibility = View.GONE
        binding.linearProgressIndicator.visibility = View.VISIBLE
        binding.webView.loadUrl(url, customHeaders)
    }

    private fun configureWebViewCallbacks() {
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Kept so the page can be told when fullscreen ends.
            private var customViewCallback: CustomViewCallback? = null

            // Places the page's custom view into the dialog at full width and height, then shows
            // it.
            override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
                customViewCallback = callback
                fullscreenDialog.setContentView(
                    view, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                            .MATCH_PARENT
                    )
                )
                fullscreenDialog.show()
            }

            // Closes the dialog first, then notifies the page through the saved callback, and
            // clears it so it is called only once.
            override fun onHideCustomView() {
                fullscreenDialog.dismiss()
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
            }

            // Page console output goes to stdout, and the super result is returned unchanged.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                println("JS Log: ${consoleMessage.message()}")
                return super.onConsoleMessage(consoleMessage)
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                println("[WebViewFragment] OnPageFinished for url = $url")
                // Hides the bar whenever a load finishes, including loads that ended in an error.
                binding.linearProgressIndicator.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                println("[WebViewFragment] OnPageStarted for url = $url")
                // Each navigation shows the linear bar, including reloads from pull-to-refresh.
                showProgress()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // errorCode is null when no error object is given.
                handleWebError(error?.errorCode)
            }

            // Link clicks are handed over to Flutter instead of loading in this WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // With a channel set, tapping a link sends "onLinkClick" with the URL, and the
                // method returns true when invokeMethod gives a non-null result, so this WebView
                // stays on its page. With no channel, or a request without a URL, it returns false
                // and the WebView navigates itself.
                val urlString = request?.url?.toString() ?: return false
                return flutterChannel
                    ?.invokeMethod("onLinkClick", urlString)
                    ?.let { true }
                    ?: false
            }
        }
    }

    private fun showNoInternetState() {
        binding.layoutGenericError.visibility = View.GONE
        binding.layoutNoInternet.visibility = View.VISIBLE
        // Replaces the failed page so its content is not left loaded behind the no-internet
        // screen.
        binding.webView.loadUrl("about:blank")
    }

    /**
     * A public hook for running script in the current page, with the result discarded. It works
     * only while the view exists, because binding is assigned in onCreateView.
     */
    fun evaluateJavascript(js: String) {
        binding.webView.evaluateJavascript(js, null)
    }

    private fun handleWebError(errorCode: Int?) {
        println("[WebViewFragment] Received errorCode $errorCode")
        // While the device is online, errors are only logged, and the page stays as the WebView
        // left it.
        if (!NetworkUtils.hasInternet(requireContext())) {
            showNoInternetState()
        }
    }

    /**
     * Like evaluateJavascript, this is usable only while the view exists.
     */
    fun requestWebViewFocus() { binding.webView.requestFocus() }
    private fun showProgress() {
        binding.linearProgressIndicator.visibility = View.VISIBLE
        // Stops the pull-to-refresh spinner, so only the linear bar shows progress.
        binding.swipeRefresh.isRefreshing = false
    }

    private fun applyProgressColor() {
        binding.linearProgressIndicator.run {
            // The when covers each Consumer without an else, so a new entry must be added here and
            // in setupSwipeRefresh before the code compiles.
            val colorRes = when (consumer) {
                Consumer.KURIR -> AppColors.primaryAccent
                Consumer.MONDO -> AppColors.secondaryAccent
                Consumer.VIJESTI -> AppColors.tertiaryAccent
            }

            setIndicatorColor(ContextCompat.getColor(context, colorRes))
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.run {
            val colorRes = when (consumer) {
                Consumer.KURIR -> AppColors.primaryAccent
                Consumer.MONDO -> AppColors.secondaryAccent
                Consumer.VIJESTI -> AppColors.tertiaryAccent
            }

            // Uses the same per-consumer accent as the linear indicator.
            setColorSchemeColors(ContextCompat.getColor(requireContext(), colorRes))
            setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(
                    requireContext(),
                    AppColors.progressBackground
                )
            )

            // A pull reloads the current page, and onPageStarted then stops the spinner.
            setOnRefreshListener {
                reloadWebView()
            }
        }
    }

    private fun reloadWebView() {
        binding.webView.reload()
    }

    private fun configureWebView() {
        val webView = binding.webView

        // Remote debugging of web contents is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.isScrollbarFadingEnabled = true

        val settings = webView.settings
        settings.apply {
            defaultTextEncodingName = "utf-8"
            databaseEnabled = true
            domStorageEnabled = true
            // Every load goes to the network and ignores cached copies.
            cacheMode = WebSettings.LOAD_NO_CACHE
            setSupportZoom(false)
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            allowFileAccess = true
            loadsImagesAutomatically = true
            javaScriptEnabled = true
            builtInZoomControls = false
        }

        // CookieManager is shared across the process, so accepting cookies applies to all
        // WebViews. Third-party cookies are enabled for this view only.
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(webView, true)
        }

        // Links this WebView to the Google Mobile Ads SDK.
        MobileAds.registerWebView(webView)

        // For KURIR and MONDO, the Didomi consent script runs in the page once the Didomi SDK
        // reports ready, independently of page loading. VIJESTI pages get no script.
        when (consumer) {
            Consumer.KURIR,
            Consumer.MONDO -> {
                val didomiInstance = Didomi.getInstance()

                didomiInstance.onReady {
                    didomiInstance.getJavaScriptForWebView().let { js ->
                        webView.evaluateJavascript(js) {}
                    }
                }
            }
            Consumer.VIJESTI -> {}
        }
    }
}
