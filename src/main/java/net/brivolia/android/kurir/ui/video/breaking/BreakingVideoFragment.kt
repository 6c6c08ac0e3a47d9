/*
 * Shows one video article as a breaking or live item, with a label, a heading, a close button and
 * an embedded player fragment. create stores the article in the arguments, and the lazy
 * videoArticle reads it back on first use in onViewCreated, so the fragment has to be built
 * through create. The player config is made from the article's fields and two tracking values read
 * from ConfigManager, then attached as a child fragment. Closing is passed up to the parent
 * HomeListFragment with the article id.
 */
package net.brivolia.android.kurir.ui.video.breaking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zalrarix.moa.player.VideoPlayerFragment
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.data.managers.config.ConfigManager
import net.brivolia.android.kurir.data.models.VideoArticle
import net.brivolia.android.kurir.databinding.FragmentBreakingVideoBinding
import net.brivolia.android.kurir.ui.article.home.view.HomeListFragment
import net.brivolia.android.kurir.ui.common.BaseFragment
import net.brivolia.android.kurir.ui.extensions.viewBinding
import org.koin.android.ext.android.inject

class BreakingVideoFragment : BaseFragment() {

    companion object {
        private const val ARG_VIDEO = "arg_video"

        @JvmStatic
        fun create(videoArticle: VideoArticle): BreakingVideoFragment {
            val breakingVideoFragment = BreakingVideoFragment()

            val arguments = Bundle()
            // The key written here is the same one videoArticle reads, so the two must stay in
            // step.
            arguments.putParcelable(ARG_VIDEO, videoArticle)
            breakingVideoFragment.arguments = arguments

            return breakingVideoFragment
        }
    }

    private val binding: FragmentBreakingVideoBinding by viewBinding(FragmentBreakingVideoBinding::bind)

    private val configManager: ConfigManager by inject()

    /**
     * Throws when the arguments lack the article, which happens if the fragment was not made
     * through create.
     */
    private val videoArticle: VideoArticle by lazy {
        arguments?.getParcelable(ARG_VIDEO)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Both tracking values are read from the config only once, when the player config is first
     * built.
     */
    private val movProjectHash: String by lazy { configManager.config.videoSetup.movProjectHash }

    private val movPlayerId: String by lazy { configManager.config.videoSetup.movPlayerId }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_breaking_video, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null label shows as empty text and hides the view, and an empty label is hidden as
        // well.
        binding.preheadingView.text = videoArticle.label ?: ""
        binding.preheadingView.isVisible = videoArticle.label.isNotNullNorEmpty()

        binding.headingView.text = videoArticle.heading
        binding.headingView.isVisible = videoArticle.heading.isNotNullNorEmpty()

        // The tap does nothing unless the parent fragment is a HomeListFragment.
        binding.actionClose.setOnClickListener {
            (parentFragment as? HomeListFragment)?.closeLiveTv(videoArticle.id)
        }

        // replace swaps out any player already in the holder, and commitNow attaches the new one
        // before this method returns. A missing heading, thumbnail or URL becomes an empty string,
        // and absent options mean no autoplay and no mute.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.playerFragmentHolder,
                VideoPlayerFragment.create(
                    VideoPlayerFragment.Config(
                        videoArticle.id.toString(),
                        videoArticle.heading ?: "",
                        videoArticle.imageThumb ?: "",
                        videoArticle.videoUrl ?: "",
                        videoArticle.adTag,
                        videoArticle.options?.autoPlay ?: false,
                        videoArticle.options?.mute ?: false,
                        videoArticle.isLive,
                        VideoPlayerFragment.TrackingConfig(
                            "Kurir", "4.9.7",
                            videoArticle.videoMovId ?: "",
                            videoArticle.heading ?: "",
                            "Home",
                            movPlayerId,
                            movProjectHash,
                            videoArticle.isLive
                        )
                    )
                )
            )
            .commitNow()
        childFragmentManager.executePendingTransactions()
    }
}
