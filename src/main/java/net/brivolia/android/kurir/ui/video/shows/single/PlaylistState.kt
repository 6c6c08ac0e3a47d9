/*
 * Holds the playlist screen's state as a closed set of cases: one bare Uninitialized case and four
 * cases that carry the same show and paging snapshot through InitializedPlaylistState. Of those
 * four, Loaded adds a reload flag and Error adds a throwable. Because items is a Set, equal
 * ShowSingleUiModel entries are held only once.
 */
package net.brivolia.android.kurir.ui.video.shows.single

import net.brivolia.android.kurir.ui.common.viewmodel.state.ViewModelState
import net.brivolia.android.kurir.ui.video.shows.single.model.ShowSingleUiModel

/**
 * Sealed, so a when over these five cases can be exhaustive without an else branch.
 */
sealed class PlaylistState : ViewModelState {

    /**
     * Loading has the same fields as Updated, yet the generated equals still never treats the two
     * as equal, because their classes differ.
     */
    data class Loading(
        override val type: String?,
        override val showId: Long?,
        override val screenTitle: String?,
        override val items: Set<ShowSingleUiModel>,
        override val page: Int,
        override val canLoadMore: Boolean,
        override val currentEpisodeId: Long?
    ) : PlaylistState(), InitializedPlaylistState

    /**
     * Uninitialized is the only case without the snapshot fields, since it does not implement
     * InitializedPlaylistState, and as an object it is a single shared instance.
     */
    object Uninitialized : PlaylistState()

    data class Loaded(
        override val type: String?,
        override val showId: Long?,
        override val screenTitle: String?,
        override val items: Set<ShowSingleUiModel>,
        override val page: Int,
        override val canLoadMore: Boolean,
        override val currentEpisodeId: Long?,
        val reload: Boolean
    ) : PlaylistState(), InitializedPlaylistState

    /**
     * The throwable is nullable, so an Error state can exist with no cause attached.
     */
    data class Error(
        override val type: String?,
        override val showId: Long?,
        override val screenTitle: String?,
        override val items: Set<ShowSingleUiModel>,
        override val page: Int,
        override val canLoadMore: Boolean,
        override val currentEpisodeId: Long?,
        val throwable: Throwable?
    ) : PlaylistState(), InitializedPlaylistState

    data class Updated(
        override val type: String?,
        override val showId: Long?,
        override val screenTitle: String?,
        override val items: Set<ShowSingleUiModel>,
        override val page: Int,
        override val canLoadMore: Boolean,
        override val currentEpisodeId: Long?
    ) : PlaylistState(), InitializedPlaylistState
}
