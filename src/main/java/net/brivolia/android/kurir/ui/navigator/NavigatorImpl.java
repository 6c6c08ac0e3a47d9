/*
 * Routes navigation requests to Android screens by building intents and starting them from the
 * held context. handleNavigationItem and handleUrl classify their input and call one of the start
 * or open methods, and handleCustomPage maps a page key the same way. External links go through a
 * Custom Tab and fall back to a plain view intent. Breaking news tries any app that can view its
 * link and falls back to the in-app web view. startSearchActivity needs an Activity context to
 * open anything, and startHomeActivity needs one to finish the caller.
 */
package net.brivolia.android.kurir.ui.navigator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.BreakingNews;
import net.brivolia.android.kurir.data.models.NavigationMenuItem;
import net.brivolia.android.kurir.data.models.Subcategory;
import net.brivolia.android.kurir.ui.article.category.view.ArticleCategoryActivity;
import net.brivolia.android.kurir.ui.article.flash.ArticleFlashActivity;
import net.brivolia.android.kurir.ui.article.list.ArticleListActivity;
import net.brivolia.android.kurir.ui.article.single.view.ArticleSingleActivity;
import net.brivolia.android.kurir.ui.article.subcategory.ArticleSubcategoryActivity;
import net.brivolia.android.kurir.ui.article.tag.ArticleTagListActivity;
import net.brivolia.android.kurir.ui.comments.list.view.CommentsListActivity;
import net.brivolia.android.kurir.ui.comments.send.CommentsSendActivity;
import net.brivolia.android.kurir.ui.common.WebviewActivity;
import net.brivolia.android.kurir.ui.gallery.imageviewer.view.ImageViewerActivity;
import net.brivolia.android.kurir.ui.gallery.view.GalleryActivity;
import net.brivolia.android.kurir.ui.home.view.HomeActivity;
import net.brivolia.android.kurir.ui.navigator.utils.NavigationHelper;
import net.brivolia.android.kurir.ui.page.PageActivity;
import net.brivolia.android.kurir.ui.search.SearchActivity;
import net.brivolia.android.kurir.ui.settings.SettingsActivity;

import timber.log.Timber;

public class NavigatorImpl implements Navigator {

    /**
     * Every intent is started from this context; startSearchActivity and startHomeActivity also
     * check whether it is an Activity.
     */
    public Context context;

    /**
     * Supplies the link tests and extractors that handleUrl relies on.
     */
    public NavigationHelper navigationHelper;

    public NavigatorImpl(final Context context, final NavigationHelper navigationHelper) {
        this.context = context;
        this.navigationHelper = navigationHelper;
    }

    @Override
    public void handleNavigationItem(NavigationMenuItem navigationMenuItem) {
        // The checks run in this order and the first true predicate wins, so an item that reports
        // more than one type is routed by the earliest. An item that matches none does nothing.
        if (navigationMenuItem.isCategory()) {

            long categoryId = navigationMenuItem.getCategoryId();

            // An id of -1 marks a missing id, and such an item is ignored without feedback; the
            // subcategory and tag branches do the same.
            if (categoryId != -1) {
                startCategoryActivity(navigationMenuItem.title, categoryId);
            }

        } else if (navigationMenuItem.isSubCategory()) {
            long subCategoryId = navigationMenuItem.getSubcategoryId();

            if (subCategoryId != -1) {
                startSubcategoryActivity(
                        navigationMenuItem.title,
                        subCategoryId
                );
            }

        } else if (navigationMenuItem.isTag()) {

            long tagId = navigationMenuItem.getTagId();

            if (tagId != -1) {
                startTagActivity(tagId);
            }

        } else if (navigationMenuItem.isSettings()) {
            startSettingsActivity();
        } else if (navigationMenuItem.isMostRead()) {
            startMostReadActivity();
        } else if (navigationMenuItem.isMostShared()) {
            startMostSharedActivity();
        } else if (navigationMenuItem.isLatest()) {
            startLatestActivity();
        } else if (navigationMenuItem.isGallery()) {
            startArticleGalleryActivity(navigationMenuItem.title);
        } else if (navigationMenuItem.isFlashnews()) {
            startTickerActivity();
        } else if (navigationMenuItem.isSearch()) {
            startSearchActivity();
        } else if (navigationMenuItem.isUrl()) {
            // For this type the item's value is the link itself, while for custom pages it is a
            // page key.
            openExternalUrl(navigationMenuItem.value);
        } else if (navigationMenuItem.isCustomPage()) {
            handleCustomPage(navigationMenuItem.value);
        }
    }

    @Override
    public void handleUrl(Article article, String url) {
        Timber.i("handleUrl: %s", url);

        // Links the helper recognises as Giphy are ignored and open nothing.
        if (navigationHelper.isGiphy(url)) {
            return;
        }

        // Each extractor is tried in turn and the first match returns, so the order decides where
        // a link accepted by more than one of them goes. The page form is tried before the plain
        // article id.
        ArticlePage articlePage = navigationHelper.extractArticlePage(url);
        if (articlePage != null) {
            startArticlePage(articlePage.articleId, articlePage.pageId);
            return;
        }

        long articleId = navigationHelper.extractArticleId(url);
        if (articleId != -1) {
            startArticleActivity(null, null, articleId, null);
            return;
        }

        // The article passed in travels with the gallery id and may be null.
        String gallerId = navigationHelper.extractGalleryId(url);
        if (gallerId != null) {
            startGalleryActivity(article, gallerId);
            return;
        }

        String articleIdFromCommentList = navigationHelper.extractArticleIdFromCommentList(url);
        if (!TextUtils.isEmpty(articleIdFromCommentList)) {
            // The comments screen opens on the article the URL names. The passed article goes with
            // it only when it is that article, so the header and the send screen still have it.
            long commentsArticleId = Long.valueOf(articleIdFromCommentList);
            if (article != null && article.getId() == commentsArticleId) {
                startArticleCommentsActivity(article);
            } else {
                startArticleCommentsActivity(commentsArticleId);
            }
            return;
        }

        String articleIdFromCommentSend = navigationHelper.extractArticleIdFromCommentSend(url);
        if (!TextUtils.isEmpty(articleIdFromCommentSend)) {
            // The same precondition holds here: the extracted text must parse as a long.
            startArticleCommentSendActivity(Long.valueOf(articleIdFromCommentSend));
            return;
        }

        String imageUrl = navigationHelper.extractImageUrl(url);
        if (!TextUtils.isEmpty(imageUrl)) {
            startImageViewerActivity(imageUrl);
            return;
        }

        // Any link no extractor accepted opens as an external link, with -1 as the toolbar color.
        openUrl(url, -1);
    }

    @Override
    public void handleCustomPage(String value) {
        // Keys other than these three are ignored. A null value throws, because a switch on a
        // String calls its hashCode.
        switch (value) {
            case Pages.SETTINGS:
                startSettingsActivity();
                break;
            case Pages.IMPRESSUM:
                // The impressum key opens PageActivity through startMarketingActivity.
                startMarketingActivity();
                break;
            case Pages.TERMS:
                startTermsActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleBreakingNews(BreakingNews breakingNews) {
        // Without a link nothing happens.
        if (breakingNews == null || breakingNews.url == null) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(breakingNews.url));
            context.startActivity(intent);
        } catch (Exception e) {
            Timber.e(e);
            // Other exceptions are only logged. These two mean that no app could, or was allowed
            // to, show the link, so the in-app web view shows it instead.
            if (e instanceof ActivityNotFoundException || e instanceof SecurityException) {
                startWebviewActivity(breakingNews.url);
            }
        }
    }

    @Override
    public void openExternalUrl(String url) {
        openUrl(url, -1);
    }

    @Override
    public void openUrl(String url, int color) {
        Timber.d(url);
        try {

            CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
            // Only the toolbar color is set, and the callers in this class pass -1.
            CustomTabColorSchemeParams defaultColors = new CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(color)
                    .build();
            intentBuilder.setDefaultColorSchemeParams(defaultColors);
            CustomTabsIntent customTabsIntent = intentBuilder.build();

            customTabsIntent.launchUrl(context, Uri.parse(url));

        } catch (Exception e) {
            // Any failure while building or launching the Custom Tab falls back to a plain view
            // intent.
            Timber.e(e, "Error opening custom chrome tabs. Open in browser");
            openInBrowser(url);
        }
    }

    @Override
    public void startHomeActivity(final int tabPosition) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("tab_position", tabPosition);
        // Suppresses the transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        context.startActivity(intent);

        // Finishing the caller leaves HomeActivity in its place; with a non-Activity context
        // nothing is finished.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

    }

    @Override
    public void startCategoryActivity(final String categoryTitle, final long categoryId) {
        Intent intent = new Intent(context, ArticleCategoryActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryTitle", categoryTitle);

        context.startActivity(intent);
    }

    @Override
    public void startSubcategoryActivity(String subcategoryTitle, long subcategoryId) {
        Intent intent = new Intent(context, ArticleSubcategoryActivity.class);
        intent.putExtra("subcategoryId", subcategoryId);
        intent.putExtra("subcategoryTitle", subcategoryTitle);

        context.startActivity(intent);
    }

    @Override
    public void startTagActivity(final long tagId) {
        Intent intent = new Intent(context, ArticleTagListActivity.class);
        intent.putExtra("tag", tagId);

        context.startActivity(intent);
    }

    @Override
    public void startLatestActivity() {
        Intent intent = new Intent(context, ArticleListActivity.class);
        // The action extra selects the list: 1 here, 2 for most read, 3 for most shared and 4 for
        // the gallery list, which also gets a title.
        intent.putExtra("action", 1);

        context.startActivity(intent);
    }

    @Override
    public void startMostReadActivity() {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra("action", 2);

        context.startActivity(intent);
    }

    @Override
    public void startMostSharedActivity() {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra("action", 3);

        context.startActivity(intent);
    }

    @Override
    public void startArticleActivity(String type, Long typeId, long articleId,
            Subcategory subcategory) {
        Intent intent = new Intent(context, ArticleSingleActivity.class);

        Bundle args = new Bundle();
        // type is always put, even when null, while type_id and subcategory are put only when
        // given, so the receiver can detect their absence by a missing key.
        args.putString("type", type);

        if (typeId != null) {
            args.putLong("type_id", typeId);
        }

        args.putLong("article_id", articleId);

        if (subcategory != null) {
            args.putParcelable("subcategory", subcategory);
        }
        intent.putExtras(args);

        context.startActivity(intent);
    }

    @Override
    public void startArticlePage(long articleId, int page) {
        Intent intent = new Intent(context, ArticleSingleActivity.class);
        // Extras go straight on the intent, with no type or type_id, unlike the bundle built in
        // startArticleActivity.
        intent.putExtra("article_id", articleId);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    @Override
    public void startArticleGalleryActivity(String title) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("action", 4);

        context.startActivity(intent);
    }

    @Override
    public void startTickerActivity() {
        Intent intent = new Intent(context, ArticleFlashActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void startTickerArticleActivity(long articleId) {
        Intent intent = new Intent(context, ArticleSingleActivity.class);

        Bundle args = new Bundle();
        args.putLong("article_id", articleId);
        // Marks the article as a flash news item; no type_id is set.
        args.putString("type", "flashnews");

        intent.putExtras(args);

        context.startActivity(intent);
    }

    @Override
    public void startArticleCommentsActivity(long articleId) {
        Intent intent = new Intent(context, CommentsListActivity.class);
        intent.putExtra("article_id", articleId);
        context.startActivity(intent);
    }

    @Override
    public void startArticleCommentsActivity(Article article) {
        Intent intent = new Intent(context, CommentsListActivity.class);
        // Passes the whole article rather than its id; handleUrl uses this overload only when the
        // article matches the id in the link.
        intent.putExtra("article", article);
        context.startActivity(intent);
    }

    @Override
    public void startSearchActivity() {
        // With a non-Activity context nothing opens, since a result can only return to an
        // Activity; a zero transition removes the opening animation.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, SearchActivity.class);
            ((Activity) context).startActivityForResult(intent, Action.SEARCH);
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    public void startSettingsActivity() {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void startArticleCommentSendActivity(long articleId) {
        Intent intent = new Intent(context, CommentsSendActivity.class);
        intent.putExtra("article_id", articleId);
        context.startActivity(intent);
    }

    @Override
    public void startMarketingActivity() {
        Intent intent = new Intent(context, PageActivity.class);
        // The "action" key carries a string here, while the list screens get an int under the same
        // key.
        intent.putExtra("action",
                "impressum");
        context.startActivity(intent);
    }

    @Override
    public void startTermsActivity() {
        Intent intent = new Intent(context, PageActivity.class);
        intent.putExtra("action",
                "terms-and-conditions-privacy-policy");
        context.startActivity(intent);
    }

    @Override
    public void startImageViewerActivity(String url) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("image_url_extra", url);
        context.startActivity(intent);
    }

    @Override
    public void startGalleryActivity(Article article, String galleryId) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("article", article);
        intent.putExtra("gallery_id", galleryId);
        context.startActivity(intent);
    }

    @Override
    public void startWebviewActivity(String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(WebviewActivity.EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Serves as openUrl's fallback. Only ActivityNotFoundException is caught, so any other failure
     * reaches the caller of openUrl.
     */
    public final void openInBrowser(String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "Browser ");
        }
    }
}
