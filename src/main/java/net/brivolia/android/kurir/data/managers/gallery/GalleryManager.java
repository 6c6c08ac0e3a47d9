/*
 * Contract for fetching one gallery by gallery and article id, plus dropping its cache.
 */
package net.brivolia.android.kurir.data.managers.gallery;

import io.reactivex.Single;

import net.brivolia.android.kurir.data.models.Gallery;

public interface GalleryManager {

    void clearCache();

    Single<Gallery> getGallery(String galleryId, long articleId);

}
