/*
 * Fetches shows from the video service and turns its Single into an Observable to fit the provider
 * interface.
 */
package net.brivolia.android.kurir.data.managers.video.shows

import io.reactivex.Observable
import net.brivolia.android.kurir.data.models.tv.ShowsResponse
import net.brivolia.android.kurir.data.network.api.VideoService

class RemoteShowsSourceProvider(
    private val videoService: VideoService
) : ShowsSourceProvider {

    companion object {
        private const val DEFAULT_PAGE_SIZE = 25
    }

    override fun loadShowsList(type: String, page: Int): Observable<ShowsResponse> {
        // The type is not sent, only the page and the fixed size of 25.
        return videoService.getShows(page, DEFAULT_PAGE_SIZE).toObservable()
    }
}
