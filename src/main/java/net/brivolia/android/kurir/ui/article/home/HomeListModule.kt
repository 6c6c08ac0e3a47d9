/*
 * A Koin module that builds a new LoadBreakingLiveTv and HideBreakingLiveTv on each request,
 * resolving their video service, video repository and scheduler dependencies from the container.
 */
package net.brivolia.android.kurir.ui.article.home

import net.brivolia.android.kurir.ui.article.home.domain.HideBreakingLiveTv
import net.brivolia.android.kurir.ui.article.home.domain.LoadBreakingLiveTv
import org.koin.dsl.module

val homeListModule = module {

    factory {
        LoadBreakingLiveTv(
            videoService = get(),
            videoRepository = get(),
            schedulers = get(),
        )
    }

    factory {
        HideBreakingLiveTv(
            videoRepository = get(),
            schedulers = get(),
        )
    }
}
