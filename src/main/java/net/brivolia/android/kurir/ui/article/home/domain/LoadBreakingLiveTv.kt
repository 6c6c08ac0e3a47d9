/*
 * Builds the breaking live video response from the breaking feed, fetched on the io scheduler. The
 * first article becomes the main one and the second, if any, the alternate. The last stored
 * breaking id and the video config then decide autoplay, and the new id is saved. A main id equal
 * to the config's lastClosedVideoId, or any failure, gives a response with no breaking video.
 */
package net.brivolia.android.kurir.ui.article.home.domain

import io.reactivex.Single
import net.brivolia.android.kurir.core.rx.AppSchedulers
import net.brivolia.android.kurir.data.managers.video.VideoRepository
import net.brivolia.android.kurir.data.models.BreakingLiveTvResponse
import net.brivolia.android.kurir.data.models.VideoArticle
import net.brivolia.android.kurir.data.models.VideoConfig
import net.brivolia.android.kurir.data.network.api.VideoService
import net.brivolia.android.kurir.ui.article.home.models.BreakingVideoResponse
import net.brivolia.android.kurir.ui.video.extensions.applyUserOptions

class LoadBreakingLiveTv(
    private val videoService: VideoService,
    private val videoRepository: VideoRepository,
    private val schedulers: AppSchedulers
) {

    operator fun invoke(): Single<BreakingVideoResponse> {
        return videoService.breakingLiveTv()
            .map(VideoWrapperMapper::wrap)
            .subscribeOn(schedulers.io)
            .flatMap(::loadBreakingVideo)
            .onErrorReturn(::fallbackResponse)
    }

    // Autoplay stays on only if this video differs from the last stored breaking video; the id is then stored
    private fun loadAndSaveBreakingVideo(videoId: Long): Single<VideoConfig> {
        // Only the current stored id is read; an empty stream becomes an error, handled by the
        // fallback in invoke.
        return videoRepository.lastBreakingVideoId().firstOrError()
            .flatMap { lastVideoId ->
                videoRepository.videoConfig().map {
                    it.applyAutoPlay(videoId, lastVideoId)
                }
            }
            .doOnSuccess {
                // Runs after the config is built, so the comparison above still sees the old id.
                videoRepository.updateLastBreakingVideoId(videoId)
            }
    }

    private fun loadBreakingVideo(videos: VideoWrapper): Single<BreakingVideoResponse> {
        return loadAndSaveBreakingVideo(videos.mainArticle.id)
            .flatMap { videoConfig -> buildResponse(videos, videoConfig) }
    }

    private fun fallbackResponse(it: Throwable): BreakingVideoResponse = BreakingVideoResponse(
        hasBreakingVideo = false
    )

    private fun buildResponse(
        videos: VideoWrapper,
        videoConfig: VideoConfig
    ): Single<BreakingVideoResponse> {

        // Example: main id 42 with lastClosedVideoId 42 gives hasBreakingVideo false.
        return if (videos.mainArticle.id != videoConfig.lastClosedVideoId) {
            Single.just(
                BreakingVideoResponse(
                    hasBreakingVideo = true,
                    mainArticle = videos.mainArticle.applyUserOptions(videoConfig),
                    altArticle = videos.altArticle?.applyUserOptions(videoConfig)
                )
            )
        } else {
            Single.just(BreakingVideoResponse(hasBreakingVideo = false))
        }
    }

    private fun VideoConfig.applyAutoPlay(videoId: Long, lastVideoId: Long): VideoConfig {
        // Example: autoPlay true with ids 7 and 7 gives false, and with 7 and 5 stays true.
        return copy(autoPlay = autoPlay && videoId != lastVideoId)
    }

    private object VideoWrapperMapper {

        /**
         * first() throws on an empty list; getOrNull(1) leaves altArticle null when only one
         * article exists.
         */
        fun wrap(it: BreakingLiveTvResponse) = VideoWrapper(
            mainArticle = it.videoArticles.first(),
            altArticle = it.videoArticles.getOrNull(1)
        )
    }

    private data class VideoWrapper(
        val mainArticle: VideoArticle,
        val altArticle: VideoArticle?
    )
}
