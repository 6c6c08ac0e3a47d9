/*
 * Keeps a single gallery in memory and returns it only when both ids match exactly.
 */
package net.brivolia.android.kurir.data.managers.gallery;

import io.reactivex.Observable;

import net.brivolia.android.kurir.data.models.Gallery;

public class LocalGallerySourceProvider implements GallerySourceProvider {

    public Gallery cachedGallery;

    @Override
    public void saveGallery(Gallery gallery) {
        cachedGallery = gallery;
    }

    @Override
    public Observable<Gallery> getGallery(String galleryId, long articleId) {
        // Both ids must match, so a gallery cached for ("g1", 5) yields empty for ("g1", 0), and
        // the caller falls through to the remote source.
        if (cachedGallery != null &&
                galleryId.equals(cachedGallery.galleryId) &&
                articleId == cachedGallery.articleId) {
            return Observable.just(cachedGallery);
        }

        return Observable.empty();
    }

    public void clear() {
        cachedGallery = null;
    }
}
