package webview.pager

import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class WebViewPagerPlugin() : FlutterPlugin, ActivityAware {
    /**
     * This is set in onAttachedToEngine. onAttachedToActivity reads it, so engine attach must come
     * first.
     */
    private lateinit var pluginBinding: FlutterPlugin.FlutterPluginBinding
    private var platformViewFactory: WebViewPagerPlatformViewFactory? = null
    private var activity: FlutterFragmentActivity? = null

    override fun onAttachedToActivity(activityPluginBinding: ActivityPluginBinding) {
        // The host must be a FlutterFragmentActivity; any other activity fails this cast.
        val activity = activityPluginBinding.activity as FlutterFragmentActivity
        this.activity = activity
        // The factory is rebuilt on every attach, including after configuration changes, so it
        // holds the current activity.
        platformViewFactory = WebViewPagerPlatformViewFactory(pluginBinding.binaryMessenger, activity).also {
            pluginBinding.platformViewRegistry.registerViewFactory(
                "zalrarix_webview_pager", it
            )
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
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }
}
