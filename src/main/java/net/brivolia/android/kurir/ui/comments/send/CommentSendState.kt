/*
 * Models the comment-sending screen as a sealed set of states: Uninitialized before setup,
 * Initialized once a username is known, then one of four submission states. Pending, Submitted,
 * InvalidInput and Error all implement SubmitState, so a renderer can read the article id, text,
 * username and ids from any of them. InvalidInput adds error codes through InvalidInputState,
 * Submitted adds a message, and Error adds the throwable.
 */
package net.brivolia.android.kurir.ui.comments.send

import net.brivolia.android.kurir.ui.common.viewmodel.state.ViewModelState

sealed class CommentSendState : ViewModelState {

    // ------ INITIAL STATE
    object Uninitialized : CommentSendState()

    // ------ READY STATE
    data class Initialized(val username: String) : CommentSendState()

    // ------ DATA SENT EVENTS

    data class Pending(
        override val articleId: Long,
        override val text: String,
        override val username: String,
        override val uid: String?,
        override val rid: Long?,
        override val rrid: Long?
    ) : CommentSendState(), SubmitState

    data class Submitted(
        override val articleId: Long,
        override val text: String,
        override val username: String,
        override val uid: String?,
        override val rid: Long?,
        override val rrid: Long?,
        val message: String
    ) : CommentSendState(), SubmitState

    data class InvalidInput(
        override val articleId: Long,
        override val text: String,
        override val username: String,
        override val uid: String?,
        override val rid: Long?,
        override val rrid: Long?,
        override val errors: List<Int>
    ) : CommentSendState(), SubmitState, InvalidInputState

    /**
     * Keeps the entered fields next to the failure, so the input is still available after an
     * error.
     */
    data class Error(
        override val articleId: Long,
        override val text: String,
        override val username: String,
        override val uid: String?,
        override val rid: Long?,
        override val rrid: Long?,
        val throwable: Throwable
    ) : CommentSendState(), SubmitState
}
