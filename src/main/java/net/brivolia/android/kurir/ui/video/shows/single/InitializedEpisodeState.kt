/*
 * Marker interface that adds no members to ViewModelState, implemented by EpisodeState.Updated.
 */
package net.brivolia.android.kurir.ui.video.shows.single

import net.brivolia.android.kurir.ui.common.viewmodel.state.ViewModelState

interface InitializedEpisodeState : ViewModelState
