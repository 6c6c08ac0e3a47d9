/*
 * Supplies one VideoFragment per pager position, mapping positions onto the video list and
 * attaching the ad tag to every adTagIndex-th page. With loop, the item count is Int.MAX_VALUE, so
 * paging is effectively endless.
 */
package veltavan

import Da.j_2
import a4.a_2
import android.widget.LinearLayout
import androidx.fragment.app.p_2
import androidx.viewpager2.widget.ViewPager2
import io.flutter.embedding.android.FlutterFragmentActivity
import zalrarix.tiktok.VideoListDto

class VideoPagerAdapter(
    activity: FlutterFragmentActivity, private val viewId: Int,
    private val videoList: VideoListDto,
    private val loop: Boolean,
    private val consumer: Consumer,
    private val viewPager: ViewPager2,
    private val swipeControls: LinearLayout,
    private val flutterChannel: j_2
) : a_2(activity) {

    override fun e(position: Int): p_2 {
        // Wraps positions around the list: with 3 videos, position 7 shows videos[1]; videos must
        // be non-empty, because its size is the divisor.
        val curPosition = (position % videoList.videos.size)
        // Counts pages from one: adTagIndex 3 puts adTag on positions 2, 5 and 8; adTagIndex must
        // be non-zero, because it is the divisor.
        val adTag = if((position+1) % videoList.adTagIndex == 0) videoList.adTag else null
        return VideoFragment.factory.create(
            videoList.videos[curPosition],
            adTag,
            consumer,
            viewPager,
            swipeControls,
            flutterChannel,
            videoList.projectHash,
            videoList.appName,
            videoList.appVersion,
            videoList.screenName,
            videoList.useBeta,
            videoList.referer,
            videoList.playerId
        )
    }

    override fun getItemCount(): Int {
        return if (loop) {
            Int.MAX_VALUE
        } else {
            videoList.videos.size
        }
    }
}
