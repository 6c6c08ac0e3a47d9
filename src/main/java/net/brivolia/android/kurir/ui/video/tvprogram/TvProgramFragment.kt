/*
 * Shows the TV guide as a web page in a WebView. The layout is inflated in onCreateView and the
 * WebView is configured once in onViewCreated. The guide address is rebuilt and loaded again on
 * every resume.
 */
package net.brivolia.android.kurir.ui.video.tvprogram

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.core.extensions.setup
import net.brivolia.android.kurir.data.network.ServerSetting
import net.brivolia.android.kurir.databinding.FragmentTvProgramBinding
import net.brivolia.android.kurir.ui.common.BaseFragment
import net.brivolia.android.kurir.ui.extensions.viewBinding

class TvProgramFragment : BaseFragment() {

    /**
     * Bound to the layout inflated in onCreateView, so it is only read from onViewCreated and
     * later callbacks.
     */
    private val binding by viewBinding(FragmentTvProgramBinding::bind)

    companion object {
        fun create() = TvProgramFragment()
    }

    private fun loadTvGuide() {
        // Appends the tv_guide path and the device, version and key query parameters to the base
        // returned by ServerSetting.url.
        val builder = Uri.parse(ServerSetting.url("https://www.newsportal.example/api-v2/"))
            .buildUpon()
            .appendPath("tv_guide")
            .appendQueryParameter("device", "android")
            .appendQueryParameter("app_version", "4.9.7")
            .appendQueryParameter("personalApiKey", "YOUR_API_KEY")

        with(binding.webview) {
            setBackgroundColor(Color.TRANSPARENT)
            loadUrl(builder.build().toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_tv_program, container, false)

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the guide whenever the fragment returns to the
        // foreground.
        loadTvGuide()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs once per view, before onResume triggers the first load.
        binding.webview.setup()
        binding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }
}
