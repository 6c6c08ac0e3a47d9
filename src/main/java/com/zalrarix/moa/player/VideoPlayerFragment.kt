/*
 * Plays one video with optional IMA ads in a fragment, reports playback events to MoaTracker, and
 * moves the player between its layout slot and a fullscreen dialog. create() stores a Config in
 * the arguments. onStart builds the ExoPlayer (initPlayer) and loads the media item (loadMedia),
 * and onStop releases it, so a player exists only between those two callbacks. An analytics
 * listener turns state changes into tracker events and, for non-live content, starts a 100 ms
 * Handler loop that reports quarter milestones. Mute state (muted, savedVolume) outlives each
 * player, and loadMedia re-applies it to each new player.
 */
package com.zalrarix.moa.player

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.zalrarix.moa.analytics.MoaTracker
import kotlinx.android.parcel.Parcelize
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.databinding.FragmentVideoPlayerBinding
import net.brivolia.android.kurir.ui.common.BaseActivity
import org.koin.android.ext.android.inject
import timber.log.Timber

class VideoPlayerFragment : Fragment(), AdViewProvider {

    /**
     * Read on first access from the arguments set by create(). requireNotNull throws if the
     * fragment was built without them, so this must not be touched before arguments exist.
     */
    private val config by lazy {
        requireNotNull(arguments?.getParcelable<Config>(CONFIG))
    }

    private val tracker: MoaTracker by inject()

    private lateinit var binding: FragmentVideoPlayerBinding

    /**
     * Built on first use with requireContext(). While fullscreen, exoPlayerWrapper is the content
     * of this black, title-less dialog.
     */
    private val fullScreenDialog  by lazy {
        object : Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen){
            /**
             * In fullscreen, Back leaves fullscreen (the player view goes back into the holder)
             * before the dialog goes away.
             */
            override fun onBackPressed() {
                if(fullscreen){
                    exitFullscreen()
                }
                super.onBackPressed()
            }
        }
    }

    /**
     * True while exoPlayerWrapper sits in the dialog. Every change is mirrored into
     * BaseActivity.isVideoFullscreen.
     */
    private var fullscreen = false

    /**
     * One loader per fragment instance. It outlives each player made in onStart and released in
     * onStop, and is released only in onDestroy. setPlayAdBeforeStartPosition(true) still plays an
     * ad scheduled before the start position. The media and VAST load timeouts are 2000 ms and the
     * ad preload timeout is 1000 ms.
     */
    private val adsLoader by lazy {
        ImaAdsLoader.Builder(requireContext())
            .setImaSdkSettings(ImaSdkFactory.getInstance().createImaSdkSettings().apply {
                language = "sr_Latn"
            })
            .setPlayAdBeforeStartPosition(true)
            .setMediaLoadTimeoutMs(2000)
            .setVastLoadTimeoutMs(2000)
            .setAdPreloadTimeoutMs(1000)
            .build()
    }

    /**
     * Ignores the configuration and hands back the same shared loader for every media item that
     * has ads.
     */
    private fun provideAdsLoader(configuration: MediaItem.AdsConfiguration): AdsLoader {
        return adsLoader
    }

    /**
     * Null before the first onStart and after each onStop. initPlayer, loadMedia and releasePlayer
     * check this.
     */
    private var player: ExoPlayer? = null

    /**
     * Kept across player recreation: loadMedia mutes the new player again when this is true.
     */
    private var muted = false

    /**
     * Set when ready-and-playing happens during an ad. The next state change that is neither
     * ready-playing nor ended sends ad_stop and clears it.
     */
    private var adPlaying = false

    /**
     * The first content play reports "start" and later ones "play". While still true, no "pause"
     * events are sent.
     */
    private var firstPlay = true

    /**
     * Cleared by a poster tap, so later first-frame renders do not bring the poster back.
     */
    private var showPoster = true

    /**
     * Volume captured by mute() and put back by restoreVolume(). It starts at 1f, full volume.
     */
    private var savedVolume = 1f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container. Binding is lateinit, so every view access must come after
        // this.
        binding = FragmentVideoPlayerBinding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * Moves the wrapper back and dismisses the dialog if fullscreen, so the dialog does not stay
     * up after the view is gone.
     */
    override fun onDestroyView() {
        (activity as? BaseActivity)?.isVideoFullscreen = false
        if(fullscreen){
            exitFullscreen()
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        adsLoader.release()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses requireView(), so it can only run once the view exists.
        setupMutedOverlay()
    }

    override fun onStart() {
        super.onStart()
        // Order matters: loadMedia does nothing unless initPlayer has made a player. After each
        // onStop the item is set again with no saved position.
        initPlayer()
        loadMedia()
    }

    private fun initPlayer(){
        // Returns early if a player already exists, so repeated calls do nothing.
        if(player == null){
            val dataSourceFactory = DefaultDataSource.Factory(requireContext())
            // For each MediaItem carrying an AdsConfiguration, the factory gets the loader from
            // provideAdsLoader. It uses this fragment as AdViewProvider, so ad UI is drawn over
            // the player view.
            val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
                .setLocalAdInsertionComponents({ configuration -> provideAdsLoader(configuration)},this)

            player = ExoPlayer.Builder(requireContext())
                .setMediaSourceFactory(mediaSourceFactory)
                .build().apply {
                    addListener(object : Player.Listener {
                        override fun onPlayerError(error: PlaybackException) {
                            Timber.e(error, "Playback error")
                        }

                        // Hides the loading indicator. The poster shows only when autoplay is off,
                        // a thumbnail URL is given and the user has not tapped the poster yet.
                        override fun onRenderedFirstFrame() {
                            Timber.d("On onRenderedFirstFrame")
                            binding.playerLoader.isVisible = false
                            if(!config.autoPlay && config.imageThumb.isNotNullNorEmpty() && showPoster){
                                binding.exoPoster.isVisible = true
                            }
                        }

                    })
                    addAnalyticsListener(object : AnalyticsListener {
                        override fun onPlayerStateChanged(
                            eventTime: AnalyticsListener.EventTime,
                            playWhenReady: Boolean,
                            playbackState: Int
                        ) {
                            // Branch order decides the event. Example: paused content after first
                            // play (playWhenReady false, READY) skips the first three branches and
                            // reports "pause". A BUFFERING state after first play with no ad flag
                            // also lands on "pause".
                            when {
                                playWhenReady && playbackState == Player.STATE_READY -> {
                                    // The state callback fires for ads too, so the ad flag decides
                                    // between ad_start and content events.
                                    if(player!!.isPlayingAd){
                                        tracker.trackEvent(config.trackingConfig.playerId,config.trackingConfig.projectHash,config.trackingConfig.appName,config.trackingConfig.appVersion,"ad_start",config.trackingConfig.screenName,config.trackingConfig.videoId,config.trackingConfig.videoTitle,player!!.isCurrentMediaItemLive)
                                        adPlaying = true
                                    } else {
                                        // Live items get the live controls and never start the
                                        // milestone loop. The null check keeps an already running
                                        // loop from being restarted on every resume.
                                        updateTimeControls()
                                        if(positionTracker == null){
                                            if(!player!!.isCurrentMediaItemLive){
                                                startPositionTracker()
                                            }
                                        }
                                        val eventName = if (firstPlay) "start" else "play"
                                        tracker.trackEvent(config.trackingConfig.playerId,config.trackingConfig.projectHash,config.trackingConfig.appName,config.trackingConfig.appVersion,eventName,config.trackingConfig.screenName,config.trackingConfig.videoId,config.trackingConfig.videoTitle,player!!.isCurrentMediaItemLive)
                                        firstPlay = false
                                    }
                                }
                                // Stops milestone polling before sending "complete".
                                playbackState == Player.STATE_ENDED -> {
                                    stopPositionTracker()
                                    tracker.trackEvent(config.trackingConfig.playerId,config.trackingConfig.projectHash,config.trackingConfig.appName,config.trackingConfig.appVersion,"complete",config.trackingConfig.screenName,config.trackingConfig.videoId,config.trackingConfig.videoTitle,player!!.isCurrentMediaItemLive)
                                }
                                // Reached when an ad was playing and the new state is not
                                // ready-playing. For example, content buffering right after an ad
                                // sends ad_stop.
                                adPlaying -> {
                                    tracker.trackEvent(config.trackingConfig.playerId,config.trackingConfig.projectHash,config.trackingConfig.appName,config.trackingConfig.appVersion,"ad_stop",config.trackingConfig.screenName,config.trackingConfig.videoId,config.trackingConfig.videoTitle,player!!.isCurrentMediaItemLive)
                                    adPlaying = false
                                }
                                !firstPlay -> {
                                    tracker.trackEvent(config.trackingConfig.playerId,config.trackingConfig.projectHash,config.trackingConfig.appName,config.trackingConfig.appVersion,"pause",config.trackingConfig.screenName,config.trackingConfig.videoId,config.trackingConfig.videoTitle,player!!.isCurrentMediaItemLive)
                                }
                            }

                        }
                    })
                }

            // Stays visible until onRenderedFirstFrame hides it.
            binding.playerLoader.isVisible = true

            setupMuteButton()
            setupFullscreenButton()

            // With auto-show off, the controller does not pop up on its own when playback starts
            // or pauses.
            binding.exoPlayerView.controllerAutoShow = false
            binding.exoPlayerView.player = player

            // The IMA loader must know the player before playback. releasePlayer clears it before
            // the player is released.
            adsLoader.setPlayer(player)

            (activity as? BaseActivity)?.keepScreenOnHandler?.addListeners(player!!)

            // The poster click handler is set on each new player.
            binding.exoPoster.setOnClickListener { onPosterClick(it) }

        }
    }

    /**
     * Hides the poster for the rest of this fragment's life and starts playback through the view's
     * current player.
     */
    private fun onPosterClick(view: View) {
        Timber.d("Play click")
        showPoster = false
        binding.exoPoster.isVisible = false
        binding.exoPlayerView.player?.play()
    }

    private fun loadMedia(){
        if(player != null){
            // The "init" event uses the tracker overload without the live flag.
            Timber.d("Load video url ${config.videoUrl} with ad tag ${config.adTag}")
            tracker.trackEvent(config.trackingConfig.playerId,config.trackingConfig.projectHash,config.trackingConfig.appName,config.trackingConfig.appVersion,"init",config.trackingConfig.screenName,config.trackingConfig.videoId,config.trackingConfig.videoTitle)
            val mediaItem =
                MediaItem.Builder()
                    .setUri(Uri.parse(config.videoUrl))
                    .apply { config.adTag?.let { setAdsConfiguration(MediaItem.AdsConfiguration.Builder(Uri.parse(it)).build()) } }
                    .build()
            if(!config.autoPlay && config.imageThumb.isNotNullNorEmpty()){
                Glide.with(this).load(config.imageThumb).into(binding.exoThumbnail)
            }
            // Runs before prepare. On a fresh player, mute() saves the player's current volume as
            // savedVolume before zeroing it.
            if(config.mute || muted){
                mute()
            }
            player!!.setMediaItem(mediaItem)
            // When autoplay is off, the item is prepared but waits for a poster tap or the
            // controls.
            player!!.playWhenReady = config.autoPlay
            player!!.prepare()
        }
    }

    override fun onStop() {
        Timber.d("ON STOP CALLED")
        releasePlayer()
        super.onStop()
    }

    /**
     * wasPlaying is read before pause(), otherwise it would always be false. This lets onResume
     * restart only what was actually playing.
     */
    override fun onPause() {
        Timber.d("ON PAUSE CALLED")
        Timber.d("IS PLAYING ${player?.isPlaying} IS PLAYING AD ${player?.isPlayingAd}")
        binding.exoPlayerView.onPause()
        wasPlaying = player?.isPlaying ?: false
        player?.pause()
        super.onPause()
    }

    private var wasPlaying = false;

    override fun onResume() {
        super.onResume()
        binding.exoPlayerView.onResume()
        // Hides the controller so resumed playback does not show controls over the video.
        if(wasPlaying){
            binding.exoPlayerView.hideController()
            player?.play()
        }
    }

    /**
     * Removes listeners with the same instance that initPlayer registered and detaches the ads
     * loader before release. A second call only stops the tracker.
     */
    private fun releasePlayer(){
        stopPositionTracker()
        if(player != null){
            (activity as? BaseActivity)?.keepScreenOnHandler?.removeListeners(player!!)
            adsLoader.setPlayer(null)
            player!!.release()
            player = null
            binding.exoPlayerView.player = null
        }
    }

    private fun setupFullscreenButton(){
        // The fullscreen button lives in the player view's controller layout, so it is looked up
        // through exoPlayerView.
        binding.exoPlayerView.findViewById<ImageButton>(R.id.fullscreenBtn).setImageResource(R.drawable.baseline_fullscreen_24)
        binding.exoPlayerView.findViewById<ImageButton>(R.id.fullscreenBtn).setOnClickListener(::onFullscreenClick)
    }

    private fun onFullscreenClick(view: View) {
        if(fullscreen){
            exitFullscreen()
        } else {
            enterFullscreen()
        }
    }

    /**
     * Only changes the requested orientation when portrait is true. The calls in this class use
     * the default.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun exitFullscreen(portrait: Boolean = false) {
        if(portrait){
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }
        fullscreen = false
        (activity as? BaseActivity)?.isVideoFullscreen = fullscreen
        binding.exoPlayerView.findViewById<ImageButton>(R.id.fullscreenBtn).setImageResource(R.drawable.baseline_fullscreen_24)
        moveToPlayerHolder()
    }

    /**
     * Mirrors exitFullscreen: optional landscape lock, then flag, icon and move into the dialog.
     */
    private fun enterFullscreen(landscape: Boolean = false) {
        if(landscape){
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        }
        fullscreen = true
        (activity as? BaseActivity)?.isVideoFullscreen = fullscreen
        binding.exoPlayerView.findViewById<ImageButton>(R.id.fullscreenBtn).setImageResource(R.drawable.baseline_fullscreen_exit_24)
        moveToFullscreenDialog()
    }

    private fun moveToPlayerHolder(){
        (binding.exoPlayerWrapper.parent as ViewGroup).removeView(binding.exoPlayerWrapper)
        binding.playerHolder.addView(binding.exoPlayerWrapper, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
        // Dismissing after the move keeps the wrapper out of the dialog's window when it closes.
        fullScreenDialog.dismiss()
    }

    private fun moveToFullscreenDialog(){
        (binding.exoPlayerWrapper.parent as ViewGroup).removeView(binding.exoPlayerWrapper)
        // addContentView adds the wrapper to the dialog content, then show() displays it over the
        // activity.
        fullScreenDialog.addContentView(binding.exoPlayerWrapper,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        fullScreenDialog.show()
    }

    /**
     * Orientation decides fullscreen: portrait exits and any other orientation enters.
     * exitFullscreen also re-adds the wrapper to the holder when it was not fullscreen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.d("On config change")
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            exitFullscreen()
        } else {
            enterFullscreen()
        }
    }

    private fun setupMuteButton(){
        // The icon follows the muted flag that survives player recreation.
        binding.exoPlayerView.findViewById<ImageButton>(R.id.muteButton).setImageResource(if(muted) R.drawable.ic_mute else R.drawable.ic_volume)
        binding.exoPlayerView.findViewById<ImageButton>(R.id.muteButton).setOnClickListener(::onMuteClick)
    }

    private fun setupMutedOverlay(){
        // Overlay is shown only when the config asks to start muted. Tapping it unmutes through
        // onStartMutedClick.
        requireView().findViewById<ImageView>(R.id.startMuted).isVisible = config.mute
        requireView().findViewById<ImageView>(R.id.startMuted).setOnClickListener(::onStartMutedClick)
    }

    private fun onStartMutedClick(view: View) {
        restoreVolume()
        view.isVisible = false
    }

    private fun onMuteClick(view: View) {
        if(muted){
            restoreVolume()
        } else {
            mute()
        }
    }

    /**
     * Needs a live player, so it can only be called between initPlayer and releasePlayer. It is
     * reached from loadMedia and the mute button.
     */
    private fun mute(){
        savedVolume = player!!.volume
        player!!.volume = 0f
        muted = true
        binding.exoPlayerView.findViewById<ImageButton>(R.id.muteButton).setImageResource(R.drawable.ic_mute)
    }

    private fun restoreVolume(){
        player!!.volume = savedVolume
        muted = false
        binding.exoPlayerView.findViewById<ImageButton>(R.id.muteButton).setImageResource(R.drawable.ic_volume)
        // Both unmute paths, button and overlay, leave the start-muted overlay hidden.
        requireView().findViewById<ImageView>(R.id.startMuted).isVisible = false
    }

    /**
     * Non-null means polling is active. checkPlaybackProgress re-posts this runnable only while it
     * is set.
     */
    private var positionTracker: Runnable? = null
    private val handler = Handler()
    private var lastPercent = -1L

    /**
     * Stops any earlier runnable first, so only one is queued. The first check runs after 100 ms.
     */
    private fun startPositionTracker() {
        stopPositionTracker()
        positionTracker = Runnable {
            checkPlaybackProgress()
        }
        handler.postDelayed( positionTracker!!, 100)
    }

    /**
     * Removing the pending callback and nulling the field also ends the re-post loop in
     * checkPlaybackProgress.
     */
    private fun stopPositionTracker() {
        if (positionTracker != null) {
            try {
                handler.removeCallbacks(positionTracker!!)
                positionTracker = null
            } catch (e: Exception) {
                Timber.e(e, "Error unRegisterCurrentPositionTracker")
            }
        }
    }

    /**
     * Buckets a whole percent. Examples: 30 gives P25, 74 gives P50, and 95 or more gives P95.
     * Negative values give UNKNOWN.
     */
    private fun progressMilestone(percent: Long): ProgressMilestone {
        return when {
            percent < 0 -> ProgressMilestone.UNKNOWN
            percent < 25 -> ProgressMilestone.P0
            percent in 25..49 -> ProgressMilestone.P25
            percent in 50..74 -> ProgressMilestone.P50
            percent in 75..94 -> ProgressMilestone.P75
            percent >= 95 -> ProgressMilestone.P95
            else -> ProgressMilestone.P100
        }
    }

    /**
     * Last bucket reported. An event is sent only when the bucket changes, and nothing here resets
     * it when playback restarts.
     */
    private var milestone = ProgressMilestone.UNKNOWN

    private fun checkPlaybackProgress(){
        // Skipped during ads, because position and duration then belong to the ad.
        if(player != null && !player!!.isPlayingAd){
            // Long division truncates. Example: 31,000 ms of 120,000 gives 3,100,000 / 120,000 =
            // 25, which is P25 and sends video_percent_25 once.
            val percentage = (100* player!!.currentPosition)/player!!.duration
            if(lastPercent != percentage){
                val currentMilestone = progressMilestone(percentage)
                if(milestone != currentMilestone){
                    milestone = currentMilestone
                    when(milestone){
                        // P0, P100 and UNKNOWN update the bucket but send nothing.
                        ProgressMilestone.P0 -> {}
                        ProgressMilestone.P25 -> tracker.trackEvent(config.trackingConfig.playerId,config.trackingConfig.projectHash,config.trackingConfig.appName,config.trackingConfig.appVersion,"video_percent_25",config.trackingConfig.screenName,config.trackingConfig.videoId,config.trackingConfig.videoTitle,player!!.isCurrentMediaItemLive)
                        ProgressMilestone.P50 -> tracker.trackEvent(config.trackingConfig.playerId,config.trackingConfig.projectHash,config.trackingConfig.appName,config.trackingConfig.appVersion,"video_percent_50",config.trackingConfig.screenName,config.trackingConfig.videoId,config.trackingConfig.videoTitle,player!!.isCurrentMediaItemLive)
                        ProgressMilestone.P75 -> tracker.trackEvent(config.trackingConfig.playerId,config.trackingConfig.projectHash,config.trackingConfig.appName,config.trackingConfig.appVersion,"video_percent_75",config.trackingConfig.screenName,config.trackingConfig.videoId,config.trackingConfig.videoTitle,player!!.isCurrentMediaItemLive)
                        ProgressMilestone.P95 -> tracker.trackEvent(config.trackingConfig.playerId,config.trackingConfig.projectHash,config.trackingConfig.appName,config.trackingConfig.appVersion,"video_percent_95",config.trackingConfig.screenName,config.trackingConfig.videoId,config.trackingConfig.videoTitle,player!!.isCurrentMediaItemLive)
                        ProgressMilestone.P100 -> {}
                        ProgressMilestone.UNKNOWN -> {}
                    }
                }
            }

        }

        // Re-posts itself every 100 ms, ads included, until stopPositionTracker clears
        // positionTracker.
        if(positionTracker != null){
            handler.postDelayed(positionTracker!!, 100)
        }
    }

    private enum class ProgressMilestone {
        P0,
        P25,
        P50,
        P75,
        P95,
        P100,
        UNKNOWN
    }

    /**
     * Live items hide the position, separator, duration and progress views and show the live
     * indicator. VOD does the reverse. Safe calls skip any view not found in the layout.
     */
    private fun updateTimeControls(){
        val showTimeControls = !(player?.isCurrentMediaItemLive ?: false)
        Timber.d("Show time controls $showTimeControls")
        requireView().findViewById<TextView>(R.id.exo_position)?.isVisible = showTimeControls
        requireView().findViewById<TextView>(R.id.expo_time_separator)?.isVisible = showTimeControls
        requireView().findViewById<TextView>(R.id.exo_duration)?.isVisible = showTimeControls
        requireView().findViewById<FrameLayout>(R.id.player_progress_holder)?.isVisible = showTimeControls
        requireView().findViewById<TextView>(R.id.exo_live_indicator)?.isVisible = !showTimeControls
    }

    /**
     * Used by the media source factory for ad UI, so ads overlay the same view that holds the
     * content.
     */
    override fun getAdViewGroup(): ViewGroup {
        return binding.exoPlayerView
    }

    /**
     * Passed whole through the arguments Bundle. It is read once via the lazy config property.
     */
    @Parcelize
    data class Config(
        val id: String,
        val heading: String,
        val imageThumb: String,
        val videoUrl: String,
        val adTag: String?,
        val autoPlay: Boolean,
        val mute: Boolean,
        val isLive: Boolean,
        val trackingConfig: TrackingConfig,
    ) : Parcelable

    @Parcelize
    data class TrackingConfig(
        val appName: String,
        val appVersion: String,
        val videoId: String,
        val videoTitle: String,
        val screenName: String,
        val playerId: String,
        val projectHash: String,
        val isLive: Boolean,
    ) : Parcelable


    /**
     * CONFIG is the arguments key that create() writes and the config property reads.
     */
    companion object {

        private const val CONFIG = "video_conf"

        @JvmStatic
        fun create(config: Config): VideoPlayerFragment {
            return VideoPlayerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CONFIG, config)
                }
            }
        }
    }

}
