/*
 * Declares how app navigation paths are turned into article, article-page, comment, gallery and
 * image targets. It also declares a digits-only check and a URL prefix test.
 */
package net.brivolia.android.kurir.ui.navigator.utils;

import net.brivolia.android.kurir.ui.navigator.ArticlePage;

public interface NavigationHelper {

    long extractArticleId(String path);

    String extractArticleIdFromCommentList(String path);

    String extractArticleIdFromCommentSend(String path);

    ArticlePage extractArticlePage(String path);

    String extractGalleryId(String path);

    String extractImageUrl(String path);

    boolean isDigitsOnly(String idNumber);

    boolean isGiphy(String url);

}
