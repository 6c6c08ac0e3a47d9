/*
 * Fetches episode lists from VideoService, 25 per page; allowExpired is unused.
 */
package net.brivolia.android.kurir.data.managers.video.episodes

import io.reactivex.Observable
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.data.models.tv.EpisodesListResponse
import net.brivolia.android.kurir.data.network.api.VideoService

class RemoteEpisodesSourceProvider(val videoService: VideoService) : EpisodesSourceProvider {

    override fun loadEpisodesList(type: String?, showId: Long?, page: Int?, allowExpired: Boolean): Observable<EpisodesListResponse> {
        val size = 25
        // A non-empty type selects the type-based list call and showId is ignored; otherwise the
        // show's episodes are requested. page is passed through, null included.
        return if (type.isNotNullNorEmpty()) {
            videoService.loadAmtvList(type!!, page = page, perPage = size).toObservable()
        } else {
            videoService.loadEpisodes(showId, page = page, perPage = size).toObservable()
        }
    }

}
