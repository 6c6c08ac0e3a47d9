/*
 * Supplies one WebViewFragment per URL to a ViewPager and passes the shared headers, consumer and
 * Flutter channel to each page. It also records each fragment it creates by position, so callers
 * can reach a page later through getFragment.
 */
package webview.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import unnamed.Consumer
import channel.FlutterChannel

class WebPagerAdapter(
    fragmentManager: FragmentManager,
    val tabCount: Int,
    private val urls: List<String>,
    private val customHeaders: Map<String, String>,
    private val consumer: Consumer,
    private val flutterMethodChannel: FlutterChannel
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragmentsByPosition = mutableMapOf<Int, WebViewFragment>()

    /**
     * The page count follows the URL list, not tabCount.
     */
    override fun getCount(): Int = urls.size

    override fun getItem(position: Int): Fragment {
        val fragment = WebViewFragment.newInstance(
            url = urls[position],
            customHeaders = customHeaders,
            flutterMethodChannel = flutterMethodChannel,
            consumer = consumer
        )

        fragmentsByPosition[position] = fragment

        return fragment
    }

    /**
     * Returns null for any position whose fragment this adapter instance has not yet built in
     * getItem.
     */
    fun getFragment(position: Int): WebViewFragment? = fragmentsByPosition[position]
}
