/*
 * Video data contract: a stream of the latest breaking video id, recording a dismissed live video,
 * the video config and live TV loading.
 */
package net.brivolia.android.kurir.data.managers.video

import io.reactivex.Observable
import io.reactivex.Single
import net.brivolia.android.kurir.data.models.LiveTvResponse
import net.brivolia.android.kurir.data.models.VideoConfig

interface VideoRepository {

    fun updateLastBreakingVideoId(id: Long)

    fun dismissLiveVideo(id: Long): Single<Boolean>

    fun lastBreakingVideoId(): Observable<Long>

    fun videoConfig(): Single<VideoConfig>

    fun liveTv(): Single<LiveTvResponse>
}
