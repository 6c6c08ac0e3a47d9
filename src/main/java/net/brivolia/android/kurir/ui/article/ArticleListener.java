/*
 * Callback through which article rows report a tap on their bound article.
 */
package net.brivolia.android.kurir.ui.article;

import net.brivolia.android.kurir.data.models.Article;

public interface ArticleListener {
    void onArticleClicked(Article article);
}
