/*
 * Retrofit declarations of the article, flash news, analytics and gallery endpoints, each
 * returning a Single. The string constants are values for getArticleList's type query.
 */
package net.brivolia.android.kurir.data.network.api;

import io.reactivex.Single;

import net.brivolia.android.kurir.data.models.ArticleListResponse;
import net.brivolia.android.kurir.data.models.ArticleResponse;
import net.brivolia.android.kurir.data.models.Gallery;
import net.brivolia.android.kurir.data.models.analytics.ArticleAnalytics;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ArticleService {
    String TYPE_SEARCH = "search";
    String TYPE_MOST_READ = "mostread";
    String TYPE_HOME = "home";
    String TYPE_FLASH = "flashnews";
    String TYPE_LATEST = "newest";
    String TYPE_CATEGORY = "category";
    String TYPE_SHARED = "mostshared";
    String TYPE_STIL = "stil";
    String TYPE_TAG = "tag";
    String TYPE_SUBCATEGORY = "subcategory";
    String TYPE_GALLERY = "gallery";

    /**
     * Retrofit leaves out query parameters whose argument is null, so typeId, query and per_page
     * are optional; page is a primitive and is always sent.
     */
    @GET("article_list")
    Single<ArticleListResponse> getArticleList(
        @Query("type") String type,
        @Query("type_id") Long typeId,
        @Query("query") String query,
        @Query("per_page") Integer per_page,
        @Query("page") int page);

    @GET("article")
    Single<ArticleResponse> getSingle(
        @Query("id") long articleId);

    @GET("flashnews")
    Single<ArticleResponse> getFlashSingle(
            @Query("id") long flashId);

    @GET("article_analytics")
    Single<ArticleAnalytics> getSingleArticleAnalytics(
        @Query("id") long articleId);

    @GET("gallery")
    Single<Gallery> getGallery(
        @Query("id") String galleryId);

    /**
     * Same path as the overload above with an extra article_id query, which is left out when
     * articleId is null.
     */
    @GET("gallery")
    Single<Gallery> getGallery(
            @Query("id") String galleryId,
            @Query("article_id") Long articleId);
}
