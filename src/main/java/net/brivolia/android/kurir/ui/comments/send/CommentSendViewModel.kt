package net.brivolia.android.kurir.ui.comments.send

import io.reactivex.Observable
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.core.rx.AppSchedulers
import net.brivolia.android.kurir.data.managers.comments.CommentsManager
import net.brivolia.android.kurir.ui.common.view.ViewCreated
import net.brivolia.android.kurir.ui.common.view.ViewEvent
import net.brivolia.android.kurir.ui.common.viewmodel.BaseViewModel

/**
 * The comment form: ViewCreated shows the saved name; SubmitData is checked against Rules, then
 * sent (Pending, then Submitted or Error). A comment that was sent saves its name for the next one.
 */
class CommentSendViewModel(
    private val commentsManager: CommentsManager,
    private val appSchedulers: AppSchedulers
) : BaseViewModel() {

    init {
        updateState(CommentSendState.Uninitialized)
    }

    override fun setupViewEvents(viewEvents: Observable<ViewEvent>) {
        super.setupViewEvents(viewEvents)
        addAll(
            viewEvents.ofType(ViewCreated::class.java)
                .subscribe({ updateState(CommentSendState.Initialized(commentsManager.username ?: "")) }, ::logError),
            // One submit at a time, in the order they came.
            viewEvents.ofType(SubmitData::class.java)
                .concatMap(::submit)
                .subscribe(::updateState, ::logError)
        )
    }

    private fun submit(data: SubmitData): Observable<CommentSendState> {
        val errors = validate(data)
        if (errors.isNotEmpty()) {
            return Observable.just(
                CommentSendState.InvalidInput(data.articleId, data.text, data.username, null, data.rid, data.rrid, errors)
            )
        }
        return commentsManager.commentSend(data.articleId, data.text, data.username, data.rid, data.rrid)
            .subscribeOn(appSchedulers.io)
            .doOnSuccess { commentsManager.username = data.username }
            .map<CommentSendState> {
                CommentSendState.Submitted(data.articleId, data.text, data.username, null, data.rid, data.rrid, it.message)
            }
            .onErrorReturn {
                CommentSendState.Error(data.articleId, data.text, data.username, null, data.rid, data.rrid, it)
            }
            .toObservable()
            .observeOn(appSchedulers.ui)
            .startWith(CommentSendState.Pending(data.articleId, data.text, data.username, null, data.rid, data.rrid))
    }

    companion object {
        /**
         * The string ids of what is wrong with the form (Rules.kt): empty name or text, or longer
         * than its limit. Empty when the comment may be sent.
         */
        fun validate(data: SubmitData): List<Int> {
            val errors = mutableListOf<Int>()
            if (data.username.isBlank()) {
                errors.add(R.string.comment_name_empty)
            } else if (data.username.length > MAX_NAME_LENGTH) {
                errors.add(R.string.comment_name_too_long)
            }
            if (data.text.isBlank()) {
                errors.add(R.string.comment_text_empty)
            } else if (data.text.length > MAX_TEXT_LENGTH) {
                errors.add(R.string.comment_text_too_long)
            }
            return errors
        }
    }
}
