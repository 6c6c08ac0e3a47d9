/*
 * Builds a WebViewPagerPlatformView for each platform view Flutter requests, passing it the shared
 * messenger, the activity and the view id; creation arguments are decoded by StandardMessageCodec
 * and cast to a possibly null string-keyed map.
 */
package webview.pager

import android.content.Context
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class WebViewPagerPlatformViewFactory(
    private val messenger: BinaryMessenger,
    private val activity: FlutterFragmentActivity,
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView =
        WebViewPagerPlatformView(context, activity, viewId, messenger, args as Map<String, Any>?)
}
