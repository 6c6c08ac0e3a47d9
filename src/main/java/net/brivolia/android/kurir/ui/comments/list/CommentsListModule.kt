/*
 * Koin module for the comment list: one shared CommentsEncoder, and a new presenter for each
 * request.
 */
package net.brivolia.android.kurir.ui.comments.list

import net.brivolia.android.kurir.data.security.comments.CommentsEncoder
import net.brivolia.android.kurir.data.security.comments.CommentsEncoderImpl
import net.brivolia.android.kurir.ui.comments.list.presenter.CommentListPresenter
import org.koin.dsl.module

val commentsListModule = module {
    single<CommentsEncoder> {
        CommentsEncoderImpl()
    }

    // The view is passed in as a parameter when the presenter is requested, and the other four
    // dependencies are resolved from the Koin graph.
    factory<Contract.CommentListPresenter> { (view: Contract.CommentsListView) ->
        CommentListPresenter(view, get(), get(), get(), get())
    }
}
