/*
 * Fetches galleries from the article service and writes the requested ids onto the result, because
 * the local cache matches on those fields.
 */
package net.brivolia.android.kurir.data.managers.gallery;

import io.reactivex.Observable;

import net.brivolia.android.kurir.data.models.Gallery;
import net.brivolia.android.kurir.data.network.api.ArticleService;

public class RemoteGallerySourceProvider implements GallerySourceProvider {

    public ArticleService articleService;

    public RemoteGallerySourceProvider(ArticleService articleService) {
        this.articleService = articleService;
    }

    /**
     * Nothing is stored here; caching is the local source's job.
     */
    @Override
    public void saveGallery(Gallery gallery) {
        // no-op
    }

    @Override
    public Observable<Gallery> getGallery(String galleryId, long articleId) {
        // A positive articleId selects the article-scoped endpoint; zero or a negative value uses
        // the gallery-only one.
        if (articleId > 0) {
            return articleService.getGallery(galleryId, articleId)
                    .toObservable()
                    .map(g -> applyGalleryIdAndArticleId(galleryId, articleId, g));
        }

        // Only galleryId is set here, so articleId keeps whatever value the response produced, and
        // that value decides whether a later local lookup matches.
        return articleService.getGallery(galleryId)
                .toObservable()
                .map(g -> applyGalleryId(galleryId, g));
    }

    public static Gallery applyGalleryIdAndArticleId(String galleryId, long articleId, Gallery gallery) {
        gallery.galleryId = galleryId;
        gallery.articleId = articleId;
        return gallery;
    }

    public static Gallery applyGalleryId(String galleryId, Gallery gallery) {
        gallery.galleryId = galleryId;
        return gallery;
    }

}
