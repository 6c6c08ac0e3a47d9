/*
 * Declares the app's navigation actions. Some turn menu items, links, custom page keys and
 * breaking news into screens, and the rest start each screen directly. Pages holds the link
 * patterns and page keys, and Action holds the request code used when the search screen is opened
 * for a result.
 */
package net.brivolia.android.kurir.ui.navigator;

import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.BreakingNews;
import net.brivolia.android.kurir.data.models.NavigationMenuItem;
import net.brivolia.android.kurir.data.models.Subcategory;

public interface Navigator {

    interface Action {
        /**
         * Request code that startSearchActivity passes to startActivityForResult; the opening
         * activity gets it back when search returns.
         */
        int SEARCH = 12;
    }

    void handleNavigationItem(NavigationMenuItem navigationMenuItem);

    void handleUrl(Article article, String url);

    void handleCustomPage(String value);

    void handleBreakingNews(BreakingNews breakingNews);

    void openExternalUrl(String url);

    void openUrl(String url, int color);

    void startHomeActivity(int tabPosition);

    void startCategoryActivity(String categoryTitle, long categoryId);

    void startSubcategoryActivity(String subcategoryTitle, long subcategoryId);

    void startTagActivity(long tagId);

    void startLatestActivity();

    void startMostReadActivity();

    void startMostSharedActivity();

    void startArticleActivity(String type, Long typeId, long articleId, Subcategory subcategory);

    void startArticlePage(long articleId, int page);

    void startArticleGalleryActivity(String title);

    void startTickerActivity();

    void startTickerArticleActivity(long articleId);

    void startArticleCommentsActivity(long articleId);

    void startArticleCommentsActivity(Article article);

    void startSearchActivity();

    void startSettingsActivity();

    void startArticleCommentSendActivity(long articleId);

    void startMarketingActivity();

    void startTermsActivity();

    void startImageViewerActivity(String url);

    void startGalleryActivity(Article article, String galleryId);

    void startWebviewActivity(String url);

    interface Pages {
        String ARTICLE = "^(kurir:\\/\\/article\\/)([0-9]+)$";
        String ARTICLE_PAGE = "^(kurir:\\/\\/article\\/)([0-9]+)\\/([0-9]+)$";
        String GALLERY = "^(kurir:\\/\\/gallery\\/)([0-9]+)$";
        String COMMENT_LIST = "^(kurir:\\/\\/comments\\/list)\\/([0-9]+)$";
        String COMMENT_SEND = "^(kurir:\\/\\/comments\\/send)\\/([0-9]+)$";
        /**
         * These are plain strings rather than patterns; handleCustomPage compares against them
         * exactly.
         */
        String SETTINGS = "kurir://settings";
        String IMPRESSUM = "impressum";
        String TERMS = "terms-of-service-privacy";
    }
}
