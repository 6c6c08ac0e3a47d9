/*
 * Combines cache and server: remote results are written to the cache as they arrive, reload clears
 * it and restarts from page 0, and page 0 tries the cache first. localProvider must be a
 * LocalShowsSourceProvider, because clear and update are reached through casts.
 */
package net.brivolia.android.kurir.data.managers.video.shows

import io.reactivex.Observable
import io.reactivex.Single
import net.brivolia.android.kurir.data.models.tv.ShowsResponse

class ShowsRepositoryImpl(
    private val localProvider: ShowsSourceProvider,
    private val remoteProvider: ShowsSourceProvider
) : ShowsRepository {

    private fun fetchRemoteAndCache(type: String, page: Int): Observable<ShowsResponse> {
        return remoteProvider.loadShowsList(type, page).doOnNext { item ->
            (localProvider as LocalShowsSourceProvider).update(type, null, item)
        }
    }

    override fun loadShows(type: String, page: Int, reload: Boolean): Single<ShowsResponse> {
        val loader: Observable<ShowsResponse> = if (reload) {
            (localProvider as LocalShowsSourceProvider).clear(type, null)
            fetchRemoteAndCache(type, 0)
        } else if (page > 0) {
            // The cache holds one entry with the pages merged, so a later page comes from the server.
            fetchRemoteAndCache(type, page)
        } else {
            // concat subscribes to the server only after the cache completes, and firstOrError
            // stops at the first item, so a cache hit skips the request.
            Observable.concat(listOf(
                localProvider.loadShowsList(type, page),
                fetchRemoteAndCache(type, page)
            )).distinct()
        }

        return loader.firstOrError()
    }
}
