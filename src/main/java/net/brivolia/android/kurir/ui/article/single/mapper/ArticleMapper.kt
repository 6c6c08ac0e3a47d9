/*
 * A contract for turning an Article into a URL string.
 */
package net.brivolia.android.kurir.ui.article.single.mapper

import net.brivolia.android.kurir.data.models.Article

interface ArticleMapper {

    fun extractUrl(article: Article): String
}
