/*
 * Combines a local cache-backed provider with a remote one: each page fetched remotely is written
 * into the local cache before it reaches the subscriber, and loadEpisodes picks the source from
 * its flags.
 */
package net.brivolia.android.kurir.data.managers.video.episodes

import io.reactivex.Observable
import net.brivolia.android.kurir.data.models.tv.EpisodesListResponse

class EpisodesRepositoryImpl(
    private val local: EpisodesSourceProvider,
    private val remote: EpisodesSourceProvider
) : EpisodesRepository {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    private fun loadRemoteEpisodes(
        type: String?,
        showId: Long?,
        page: Int
    ): Observable<EpisodesListResponse> {
        return remote.loadEpisodesList(type, showId, page)
            .doOnNext { response ->
                (local as LocalEpisodesSourceProvider).updateList(type, showId, response)
            }
    }

    override fun loadEpisodes(
        type: String?,
        showId: Long?,
        page: Int?,
        reload: Boolean,
        fromRemote: Boolean,
        fromCache: Boolean
    ): Observable<EpisodesListResponse> {
        // Flags are checked in the order reload, fromCache, fromRemote. reload ignores page and
        // always fetches page 0 after dropping the cache.
        return when {
            reload -> {
                (local as LocalEpisodesSourceProvider).clearList(type, showId)
                loadRemoteEpisodes(type, showId, DEFAULT_PAGE)
            }
            fromCache -> {
                local.loadEpisodesList(type, showId, null, allowExpired = true)
            }
            fromRemote -> {
                loadRemoteEpisodes(type, showId, page ?: DEFAULT_PAGE)
            }
            // A null page skips this branch and goes to the network. For page 0 the cached list,
            // if any, is emitted first; distinct drops a network result equal to it.
            page == DEFAULT_PAGE -> {
                Observable.concat(
                    local.loadEpisodesList(type, showId, page),
                    loadRemoteEpisodes(type, showId, page ?: DEFAULT_PAGE)
                ).distinct()
            }
            else -> loadRemoteEpisodes(type, showId, page ?: DEFAULT_PAGE)
        }
    }
}
