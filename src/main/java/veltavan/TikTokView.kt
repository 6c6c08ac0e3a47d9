/*
 * Shows a list of videos in a swipeable pager as a Flutter platform view. Constructor params give
 * the video list, start index, consumer and loop flag, and a missing required one throws
 * IllegalStateException. Init registers onMethodCall on the per-view channel, then builds the
 * pager over a VideoPagerAdapter and wires the next, previous and mute buttons. Page changes go
 * out on flutterChannel, and the mute flag lives in shared preferences.
 */
package veltavan

import Da.b_2
import Da.i_2
import Da.j_2
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.google.gson.Gson
import databinding.TiktokViewBinding
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.plugin.platform.PlatformView
import zalrarix.tiktok.VideoListDto

class TikTokView(
    private val context: Context,
    private val activity: FlutterFragmentActivity,
    private val viewId: Int,
    private val messenger: b_2,
    params: Map<String, Any?>?
) : PlatformView {
    /**
     * Both names include viewId, so each view instance gets its own pair.
     */
    private val channel = j_2(messenger, "zalrarix_tiktok/$viewId")
    private val flutterChannel = j_2(messenger, "zalrarix_tiktok/flutter_channel/$viewId")
    private val gson = Gson()
    private val videoList = gson.fromJson((params?.get("data") as String), VideoListDto::class.java) ?: throw IllegalStateException("Incorrect data passed to ZalrarixTikTokView")
    private val initialIndex: Int =  (params?.get("initialIndex") as Int?) ?: throw IllegalStateException("Missing initialIndex!")
    /**
     * Looks up the Consumer whose id equals params["consumer"]; a missing key or an unknown id
     * throws.
     */
    private val consumer: Consumer = (Consumer.entries.find {it.id == (params?.get("consumer") as Int?) }) ?: throw IllegalStateException("Missing consumer!")
    private val loop: Boolean = (params?.get("loop") as Boolean?) ?: true
    private val binding: TiktokViewBinding by lazy { TiktokViewBinding.inflate(LayoutInflater.from(context)) }
    /**
     * Every new view resets muted to false with a synchronous commit, so the mute state never
     * carries over from an earlier view.
     */
    private val sharedPrefs: SharedPreferences = context.getSharedPreferences("zalrarix_tiktok_prefs", Context.MODE_PRIVATE)
            .apply {
                edit()
                    .putBoolean("muted", false)
                    .commit()
            }
    private lateinit var adapter2: VideoPagerAdapter

    /**
     * This block must stay after the property declarations: Kotlin runs initializers in order, and
     * setupPager reads sharedPrefs and videoList.
     */
    init {
        registerChannel()
        setupPager()
        setupSwipeControls()
    }

    private fun onMethodCall(call: i_2, result: j_2.d_2) {
        when (call.a) {
            "dispose" -> {
                a()
            }
            "nextPage" -> {
                nextPage()
            }
            "previousPage" -> {
                previousPage()
            }
            else -> {
                println("Not implemented ${call.a}")
            }
        }
    }
    /**
     * Passes null to channel.e, where registerChannel passed onMethodCall, then detaches the
     * adapter from the pager.
     */
    override fun a() {
        channel.e(null)
        binding.pager.adapter = null
    }
    private fun isMuted(): Boolean {
        return sharedPrefs.getBoolean("muted", false)
    }
    override fun getView(): FrameLayout {
        return binding.root
    }
    private fun nextPage() {
        // This bound matches the adapter's item count; without loop and with 3 videos, item 2
        // stays put because 3 < 3 fails.
        val maxPages = if (loop) Int.MAX_VALUE else videoList.videos.size
        if (binding.pager.currentItem + 1 < maxPages) {
            binding.pager.setCurrentItem(binding.pager.currentItem + 1, false)
        }
    }
    private fun previousPage() {
        if (binding.pager.currentItem - 1 >= 0) {
            binding.pager.setCurrentItem(binding.pager.currentItem - 1, false)
        }
    }
    private fun registerChannel() {
        channel.e(::onMethodCall)
    }
    private fun setupPager() {
        // Inflating the layout gives every pager the same id; a generated one keeps several views
        // in one activity distinct.
        binding.pager.id = View.generateViewId()

        binding.pager.isNestedScrollingEnabled = true

        binding.pager.offscreenPageLimit = 1
        binding.pager.g(object : OnPageChangeCallback() {
            override fun c(position: Int) {
                binding.previous.visibility = if (position > 0) View.VISIBLE else View.GONE
                flutterChannel.c("onPageChanged", position)
            }
        })

        if (isMuted()) {
            binding.muteIcon.setImageResource(R.drawable.ic_muted)
        } else {
            binding.muteIcon.setImageResource(R.drawable.ic_unmuted)
        }
        binding.muteButton.setOnClickListener(::onMuteClick)

        adapter2 = VideoPagerAdapter(
            activity, viewId, videoList,
            loop,
            consumer,
            binding.pager,
            binding.swipeControls,
            flutterChannel
        )
        binding.pager.adapter = adapter2
        // This is set after the adapter so that the index refers to existing items; false jumps
        // there without smooth scrolling.
        binding.pager.setCurrentItem(initialIndex, false)
    }
    private fun onMuteClick(view: View) {
        // The flipped value is written first, so the isMuted read that follows already sees the
        // new state.
        sharedPrefs.edit().putBoolean("muted", !isMuted()).commit()
        if (isMuted()) {
            binding.muteIcon.setImageResource(R.drawable.ic_muted)
        } else {
            binding.muteIcon.setImageResource(R.drawable.ic_unmuted)
        }
    }
    private fun setupSwipeControls() {
        binding.swipeControls.visibility = View.VISIBLE
        binding.nextButton.setOnClickListener(::onNextClick)
        binding.previous.setOnClickListener(::onPreviousClick)
    }
    private fun onNextClick(view: View) {
        nextPage()
    }
    private fun onPreviousClick(view: View) {
        previousPage()
    }
}
