/*
 * Hosts a ViewPager of web pages inside a Flutter platform view and drives it over two method
 * channels tied to the view id. Creation arguments supply the URLs, headers, starting index and a
 * consumer id. Construction registers the incoming handler, configures the pager and installs a
 * WebPagerAdapter. Flutter then sends navigation, pause and resume, focus, JavaScript and
 * URL-update calls on channel, and page selections go back on flutterChannel. updateUrls rebuilds
 * the adapter at the current position, and dispose detaches the handler and the adapter.
 */
package webview.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import databinding.PagerBinding
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import unnamed.Consumer

class WebViewPagerPlatformView(
    context: Context,
    private val activity: FlutterFragmentActivity,
    private val viewId: Int,
    private val messenger: BinaryMessenger,
    map: Map<String, Any>?
) : PlatformView {
    /**
     * Set by setupAdapter at the end of init and replaced by each updateUrls call.
     */
    private lateinit var pagerAdapter: WebPagerAdapter
    /**
     * Channel names include viewId so each pager has its own pair; view 3 listens on
     * "zalrarix_webview_pager/3".
     */
    private val channel = MethodChannel(messenger, "zalrarix_webview_pager/$viewId")
    /**
     * Outgoing channel, also handed to each adapter; view 3 sends on
     * "zalrarix_webview_pager/flutter_channel/3".
     */
    private val flutterChannel = MethodChannel(messenger, "zalrarix_webview_pager/flutter_channel/$viewId")

    /**
     * Inflated on first access, which happens inside init when the pager is configured.
     */
    private val binding by lazy { inflateBinding(context) }

    /**
     * A null map, an absent key or a value that is not a list aborts view creation with
     * IllegalStateException.
     */
    private val urls =
        (map?.get("urls") as? List<*>) ?: throw IllegalStateException("Missing urls!")

    private val customHeaders =
        (map?.get("customHeaders") as? Map<*, *>) ?: throw IllegalStateException("Missing urls!")

    /**
     * A null map, an absent key or a null value throws IllegalStateException, and a value that is
     * not an Int makes the cast throw ClassCastException.
     */
    private val initialIndex =
        map?.get("initialIndex") as Int? ?: throw IllegalStateException("Missing initialIndex!")

    /**
     * Takes the first Consumer entry whose id equals the "consumer" value; if no entry matches,
     * construction fails.
     */
    private val consumer = Consumer.entries.find {
        map?.get("consumer") as Int? == it.id
    } ?: throw IllegalStateException("Missing consumer!")

    init {
        registerHandler()

        binding.pager.also {
            // A fresh id keeps several pagers inflated from the same layout from sharing one view
            // id.
            it.id = View.generateViewId()
            it.isNestedScrollingEnabled = true
            // Keeps one page on each side of the current page alive.
            it.offscreenPageLimit = 1
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) = Unit

                override fun onPageScrollStateChanged(state: Int) = Unit

                // Reports every newly selected index to Flutter, including moves made by nextPage
                // and previousPage.
                override fun onPageSelected(position: Int) {
                    flutterChannel.invokeMethod("onPageChanged", position)
                }
            })
        }

        setupAdapter(urls, customHeaders, initialIndex)
    }

    private fun inflateBinding(context: Context): PagerBinding =
        PagerBinding.inflate(LayoutInflater.from(context))

    private fun nextPage() {
        binding.pager.also {
            // Stops at the last index: with 3 pages, a call on index 2 does nothing.
            if (it.currentItem + 1 < pagerAdapter.count) {
                it.setCurrentItem(it.currentItem + 1, true)
            }
        }
    }

    private fun pause() {
        // When getFragment yields null, the pause is skipped.
        val fragment = pagerAdapter.getFragment(binding.pager.currentItem)
        fragment?.onPause()
    }

    private fun previousPage() {
        binding.pager.also {
            // A call on index 0 leaves the pager where it is.
            if (it.currentItem - 1 >= 0) {
                it.setCurrentItem(it.currentItem - 1, true)
            }
        }
    }

    private fun resume() {
        val fragment = pagerAdapter.getFragment(binding.pager.currentItem)
        fragment?.onResume()
    }

    private fun registerHandler() {
        channel.setMethodCallHandler { call, result -> handleMethodCall(call, result) }
    }

    /**
     * Handles the method calls from the Flutter side.
     */
    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A recognised method runs and then falls through to success(null). An unknown method
        // replies notImplemented and returns early so that no second reply is sent. A thrown
        // exception, such as missing page or js, leaves the handler before any reply.
        when (call.method) {
            "dispose" -> dispose()
            "executeJsForPageWithIndex" -> {
                val args = call.arguments as Map<String, Any>
                val page = args.get("page") as Int?
                val js = args.get("js") as String?
                if (page == null || js == null) {
                    throw IllegalStateException("Missing required page and js for executeJsForPageWithIndex call")
                }
                executeJs(page, js)
            }
            "nextPage" -> nextPage()
            "pause" -> pause()
            "previousPage" -> previousPage()
            "resume" -> resume()
            "requestFocus" -> requestFocus()
            "updateUrls" -> {
                val args = call.arguments as Map<String, Any>
                // Malformed arguments are only printed, and the call still ends with
                // success(null).
                try {
                    val urls = args.get("urls") as? List<*>
                    val customHeaders = args.get("customHeaders") as? Map<*, *>

                    if (urls != null && customHeaders != null) {
                        updateUrls(urls, customHeaders)
                    } else {
                        println("Invalid arguments passed for updateUrls")
                    }
                } catch (exception: Exception) {
                    println("Invalid arguments passed for updateUrls")
                }
            }
            else -> {
                println("Not implemented ${call.method}")
                result.notImplemented()
                return
            }
        }
        result.success(null)
    }

    /**
     * Disposes the WebViewPagerPlatformView.
     */
    override fun dispose() {
        // Only the incoming handler and the adapter are detached; flutterChannel is left as is.
        channel.setMethodCallHandler(null)
        binding.pager.adapter = null
    }

    /**
     * Executes the Javascript [js] on the webview of the page at index [page].
     */
    private fun executeJs(page: Int, js: String) {
        val fragment = pagerAdapter.getFragment(page)
        fragment?.evaluateJavascript(js)
    }

    /**
     * Returns the root view of this PlatformView.
     */
    override fun getView(): ViewPager = binding.root

    /**
     * Requests focus on the WebView.
     */
    private fun requestFocus() {
        val fragment = pagerAdapter.getFragment(binding.pager.currentItem)
        fragment?.requestWebViewFocus()
    }

    /**
     * Setup the adapter with a [urls], [customHeaders] and initial [index].
     */
    private fun setupAdapter(
        urls: List<*>,
        customHeaders: Map<*, *>,
        index: Int
    ) {
        pagerAdapter = WebPagerAdapter(
            activity.supportFragmentManager, viewId, urls, customHeaders, consumer, flutterChannel
        )
        binding.pager.adapter = pagerAdapter
        // Jumps without animation, and ViewPager clamps an index outside 0 to count - 1.
        binding.pager.setCurrentItem(index, false)
    }

    private fun updateUrls(urls: List<*>, customHeaders: Map<*, *>) {
        // The current position is kept, so after the list shrinks from 5 pages to 3 while on index
        // 4, clamping puts the pager on index 2.
        setupAdapter(urls, customHeaders, binding.pager.currentItem)
    }
}
