/*
 * Callbacks a host implements to open a TV show or a single episode.
 */
package net.brivolia.android.kurir.ui.article.category

import net.brivolia.android.kurir.data.models.tv.Episode

interface TvShowListener {
    fun openShow(showId: Long)
    fun openEpisode(episode: Episode, extraTitle: String)
}
