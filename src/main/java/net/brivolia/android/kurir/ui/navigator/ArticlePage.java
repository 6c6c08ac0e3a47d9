/*
 * Holds an article id and a page number, as handleUrl passes them to startArticlePage.
 */
package net.brivolia.android.kurir.ui.navigator;

public class ArticlePage {

    public long articleId;
    public int pageId;

    public ArticlePage(long articleId, int pageId) {
        this.articleId = articleId;
        this.pageId = pageId;
    }
}
