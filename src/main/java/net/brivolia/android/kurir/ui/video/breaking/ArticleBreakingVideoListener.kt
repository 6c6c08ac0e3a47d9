/*
 * Callback for when an article's lead video is clicked.
 */
package net.brivolia.android.kurir.ui.video.breaking

import net.brivolia.android.kurir.data.models.VideoArticle

interface ArticleBreakingVideoListener {
    fun onLeadVideoClicked(videoArticle: VideoArticle)
}
