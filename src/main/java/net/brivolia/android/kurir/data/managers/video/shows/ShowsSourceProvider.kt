/*
 * A source of shows pages, implemented here by a cache-backed provider and a server-backed one.
 */
package net.brivolia.android.kurir.data.managers.video.shows

import io.reactivex.Observable
import net.brivolia.android.kurir.data.models.tv.ShowsResponse

interface ShowsSourceProvider {
    fun loadShowsList(type: String, page: Int): Observable<ShowsResponse>
}
