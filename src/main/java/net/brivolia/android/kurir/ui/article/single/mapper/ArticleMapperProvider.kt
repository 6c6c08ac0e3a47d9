/*
 * Builds the article's HTML page URL from the ServerSetting base, adding the article id and fixed
 * version, key and device parameters.
 */
package net.brivolia.android.kurir.ui.article.single.mapper

import android.net.Uri
import net.brivolia.android.kurir.data.models.Article
import net.brivolia.android.kurir.data.network.ServerSetting

/**
 * Extracts the article html webUrl by appending app config/constants.
 */
class ArticleMapperProvider : ArticleMapper {

    /**
     * Uri.Builder percent-encodes the path segment and each query value, and keeps parameters in
     * append order; for example, id 42 gives
     * .../article_html?id=42&app_version=...&device=android.
     */
    override fun extractUrl(article: Article): String {
        return Uri.parse(ServerSetting.url("https://www.portal.example/api-v2")).buildUpon()
            .appendPath("article_html")
            .appendQueryParameter("id", article.id.toString())
            .appendQueryParameter("app_version", "4.9.7")
            .appendQueryParameter("personalApiKey", "YOUR_PERSONAL_API_KEY")
            .appendQueryParameter("device", "android")
            .build()
            .toString()
    }
}
