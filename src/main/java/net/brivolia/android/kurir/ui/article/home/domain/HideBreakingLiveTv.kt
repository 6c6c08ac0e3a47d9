/*
 * Dismisses a live video by id through the video repository on the io scheduler, emitting the
 * repository's boolean result.
 */
package net.brivolia.android.kurir.ui.article.home.domain

import io.reactivex.Single
import net.brivolia.android.kurir.core.rx.AppSchedulers
import net.brivolia.android.kurir.data.managers.video.VideoRepository

class HideBreakingLiveTv(
    private val videoRepository: VideoRepository,
    private val schedulers: AppSchedulers
) {

    operator fun invoke(id: Long): Single<Boolean> {
        return videoRepository.dismissLiveVideo(id).subscribeOn(schedulers.io)
    }
}
