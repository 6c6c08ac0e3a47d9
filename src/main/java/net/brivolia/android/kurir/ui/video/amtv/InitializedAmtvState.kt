/*
 * Gives the Loading, Loaded and Error states one shared items property that callers read.
 */
package net.brivolia.android.kurir.ui.video.amtv

import net.brivolia.android.kurir.ui.common.viewmodel.state.ViewModelState
import net.brivolia.android.kurir.ui.video.shows.episodes.model.EpisodeListUiModel

sealed interface InitializedAmtvState : ViewModelState {
    val items: Set<EpisodeListUiModel>
}
