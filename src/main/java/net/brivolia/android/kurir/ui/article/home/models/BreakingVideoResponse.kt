/*
 * Carries breaking-video state: whether it exists and autoplays, plus optional main and alternate
 * video articles.
 */
package net.brivolia.android.kurir.ui.article.home.models

import net.brivolia.android.kurir.data.models.VideoArticle

data class BreakingVideoResponse(
    val hasBreakingVideo: Boolean = false,
    val autoPlay: Boolean = false,
    val mainArticle: VideoArticle? = null,
    val altArticle: VideoArticle? = null
)
