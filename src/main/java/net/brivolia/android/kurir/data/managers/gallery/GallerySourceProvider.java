/*
 * Common shape of a gallery source: save one gallery, and look one up, emitting nothing when it is
 * absent.
 */
package net.brivolia.android.kurir.data.managers.gallery;

import io.reactivex.Observable;

import net.brivolia.android.kurir.data.models.Gallery;

public interface GallerySourceProvider {

    void saveGallery(Gallery gallery);

    Observable<Gallery> getGallery(String galleryId, long articleId);

}
