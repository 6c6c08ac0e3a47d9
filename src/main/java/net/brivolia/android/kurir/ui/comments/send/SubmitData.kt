/*
 * View event holding the article id, username, text and the optional rid and rrid.
 */
package net.brivolia.android.kurir.ui.comments.send

import net.brivolia.android.kurir.ui.common.view.ViewEvent

data class SubmitData(
    val articleId: Long,
    val username: String,
    val text: String,
    val rid: Long?,
    val rrid: Long?
) : ViewEvent
