/*
 * Creates a new TikTokView for each platform view id, passing the messenger and the current
 * activity; activity is a var so that VeltaVan can swap in a new one after reattaching.
 */
package veltavan

import Da.b_2
import Da.o_2
import android.content.Context
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class TikTokViewFactory(private val messenger: b_2, var activity: FlutterFragmentActivity) :
    PlatformViewFactory(o_2.a_7) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        val params = args as Map<String, Any?>?
        return TikTokView(context, activity, viewId, messenger, params)
    }
}
