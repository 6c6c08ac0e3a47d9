/*
 * Builds one live video by chaining two repository calls: the live TV response is reduced to its
 * first video, then the video config is fetched and merged into that article. The helper object
 * and classes only hold these steps as method references for map and flatMap.
 */
package net.brivolia.android.kurir.ui.video.domain

import io.reactivex.Single
import net.brivolia.android.kurir.data.managers.video.VideoRepository
import net.brivolia.android.kurir.data.models.LiveTvResponse
import net.brivolia.android.kurir.data.models.VideoArticle
import net.brivolia.android.kurir.data.models.VideoConfig
import net.brivolia.android.kurir.ui.video.extensions.applyUserOptions

class LoadLiveVideo(
    private val videoRepository: VideoRepository
) {
    /**
     * Fetches live TV content, selects the first article and applies the user's video config to it.
     */

    operator fun invoke(): Single<VideoArticle> =
        videoRepository.liveTv()
            .map(FirstVideoSelector::firstVideo)
            .flatMap(ApplyConfigFunction(videoRepository)::applyConfig)

    private object FirstVideoSelector {
        // An empty videos list throws IndexOutOfBoundsException here, which map turns into an
        // error emitted by the Single.
        fun firstVideo(response: LiveTvResponse): VideoArticle = response.videos[0]
    }

    private class ApplyConfigFunction(private val repository: VideoRepository) {
        fun applyConfig(videoArticle: VideoArticle): Single<VideoArticle> =
            repository.videoConfig()
                .map(ApplyOptionsMapper(videoArticle)::applyOptions)

        private class ApplyOptionsMapper(private val videoArticle: VideoArticle) {
            fun applyOptions(videoConfig: VideoConfig): VideoArticle =
                videoArticle.applyUserOptions(videoConfig)
        }
    }
}
