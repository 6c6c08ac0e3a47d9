/*
 * Form fields shared by the submission states, so they can be read from any of them.
 */
package net.brivolia.android.kurir.ui.comments.send

interface SubmitState {
    val articleId: Long
    val username: String
    val text: String
    val rid: Long?
    val rrid: Long?
    val uid: String?
}
