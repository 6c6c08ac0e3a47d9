/*
 * Episode state is either Uninitialized, a data-free singleton, or Updated holding an Episode;
 * only Updated also implements InitializedEpisodeState.
 */
package net.brivolia.android.kurir.ui.video.shows.single

import net.brivolia.android.kurir.data.models.tv.Episode
import net.brivolia.android.kurir.ui.common.viewmodel.state.ViewModelState

sealed class EpisodeState : ViewModelState {
    object Uninitialized : EpisodeState()

    data class Updated(val episode: Episode) : EpisodeState(), InitializedEpisodeState
}
