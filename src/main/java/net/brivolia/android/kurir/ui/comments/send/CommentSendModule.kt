/*
 * Koin registration that builds CommentSendViewModel from the resolved CommentsManager and
 * AppSchedulers, which the fragment obtains through its viewModel delegate.
 */
package net.brivolia.android.kurir.ui.comments.send

import net.brivolia.android.kurir.core.rx.AppSchedulers
import net.brivolia.android.kurir.data.managers.comments.CommentsManager

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val commentSendModule: Module = module {
    viewModel {
        CommentSendViewModel(
            commentsManager = get<CommentsManager>(),
            appSchedulers = get<AppSchedulers>()
        )
    }
}
