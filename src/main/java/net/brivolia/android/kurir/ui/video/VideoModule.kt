/*
 * Registers Koin view-model factories for the video screens, resolving constructor arguments from
 * the container by type, while the live model also takes a caller-supplied observable.
 */
package net.brivolia.android.kurir.ui.video

import io.reactivex.Observable
import net.brivolia.android.kurir.ui.video.amtv.AmtvViewModel
import net.brivolia.android.kurir.ui.video.live.HomeLiveViewModel
import net.brivolia.android.kurir.ui.video.shows.episodes.EpisodesListViewModel
import net.brivolia.android.kurir.ui.video.shows.list.ShowsListViewModel
import net.brivolia.android.kurir.ui.video.shows.single.ShowSingleViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * These definitions resolve only after this module is loaded into Koin.
 */
val videoModule = module {
    // The observable is supplied by the caller as the first definition parameter
    viewModel { (category: Observable<Boolean>) -> HomeLiveViewModel(get(),get(),category,get()) }

    // A missing binding for any get() fails when this view model is requested.
    viewModel { ShowsListViewModel(get(),get(),get()) }

    viewModel { ShowSingleViewModel(get(),get(),get()) }

    viewModel { EpisodesListViewModel(get(),get(),get()) }

    viewModel { AmtvViewModel(get(),get(),get()) }
}
