/*
 * Registers the "zalrarix_webview_pager" view type with Flutter and keeps a factory bound to the
 * current activity. onAttachedToEngine must run before onAttachedToActivity, which reads
 * pluginBinding. The type is registered at most once per engine attachment, through a wrapper that
 * forwards to whatever platformViewFactory holds when a view is created. Each attach or reattach
 * builds a factory for the new activity and swaps it in without registering again.
 */
package webview.pager

import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory
import android.content.Context

class WebViewPagerPlugin() : FlutterPlugin, ActivityAware {
    private lateinit var pluginBinding: FlutterPlugin.FlutterPluginBinding
    private var platformViewFactory: WebViewPagerPlatformViewFactory? = null
    private var activity: FlutterFragmentActivity? = null
    private var viewFactoryRegistered = false

    override fun onAttachedToActivity(activityPluginBinding: ActivityPluginBinding) {
        val activity = activityPluginBinding.activity as FlutterFragmentActivity
        this.activity = activity
        platformViewFactory = WebViewPagerPlatformViewFactory(pluginBinding.binaryMessenger, activity).also {
            if (!viewFactoryRegistered) {
                pluginBinding.platformViewRegistry.registerViewFactory(
                    "zalrarix_webview_pager", object : PlatformViewFactory(it.createArgsCodec) {
                        override fun create(context: Context?, viewId: Int, args: Any?): PlatformView =
                            (platformViewFactory as PlatformViewFactory).create(context, viewId, args)
                    }
                )
                viewFactoryRegistered = true
            }
        }
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        this.pluginBinding = flutterPluginBinding
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
       platformViewFactory = null
       // Clearing the flag lets the next attachment to an engine register the view type again.
       viewFactoryRegistered = false
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }
}
