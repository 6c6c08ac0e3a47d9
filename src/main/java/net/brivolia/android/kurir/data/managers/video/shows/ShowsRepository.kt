/*
 * Contract for loading one shows page, with a reload flag that defaults to false.
 */
package net.brivolia.android.kurir.data.managers.video.shows

import io.reactivex.Single
import net.brivolia.android.kurir.data.models.tv.ShowsResponse

interface ShowsRepository {
    fun loadShows(type: String, page: Int, reload: Boolean = false): Single<ShowsResponse>
}
