/*
 * Defines the row kinds a single-show screen renders: a show title, episode info, and playlist
 * entries that keep their Episode and a selection flag.
 */
package net.brivolia.android.kurir.ui.video.shows.single.model

import net.brivolia.android.kurir.data.models.tv.Episode

sealed class ShowSingleUiModel {
    data class ShowTitleItem(
        val title: String
    ) : ShowSingleUiModel()

    data class EpisodeInfoUiModel(
        val title: String,
        val duration: String
    ) : ShowSingleUiModel()

    /**
     * Holds the whole Episode alongside its display strings, while isSelected marks this row's
     * state apart from the others.
     */
    data class PlaylistItemUiModel(
        val image: String,
        val preHeading: String,
        val heading: String,
        val duration: String,
        val episode: Episode,
        val isSelected: Boolean
    ) : ShowSingleUiModel()
}
