package veltavan

import Aa.c_2
import io.flutter.embedding.android.FlutterFragmentActivity
import za.a_2.b_2

class VeltaVan : za.a_2, Aa.a_2 {
    private var activity: FlutterFragmentActivity? = null
    private var viewFactory: TikTokViewFactory? = null
    private lateinit var pluginBinding: b_2
    /**
     * Needs onAttachedToEngine to have set pluginBinding first, and a host activity that is a
     * FlutterFragmentActivity; otherwise this throws.
     */
    override fun onAttachedToActivity(binding: c_2) {
        activity = binding.I() as FlutterFragmentActivity
        // The registry keeps the first factory under the view type, so a factory made before
        // (engine still attached) only takes the new activity.
        viewFactory?.let {
            it.activity = activity!!
            return
        }
        viewFactory = TikTokViewFactory(pluginBinding.b(), activity!!)
        pluginBinding.e().registerViewFactory(
            "zalrarix_tiktok",
            viewFactory!!
        )
    }

    /**
     * Config changes go through the full detach and attach path, so the registered factory gets
     * the new activity.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: c_2) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onAttachedToEngine(flutterPluginBinding: b_2) {
        pluginBinding = flutterPluginBinding
    }

    override fun onDetachedFromEngine(binding: b_2) {
        viewFactory = null
    }
}
