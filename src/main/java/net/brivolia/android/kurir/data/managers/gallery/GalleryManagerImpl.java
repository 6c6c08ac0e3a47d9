/*
 * Serves galleries cache-first. The local source is asked before the remote one, and any gallery
 * fetched remotely is written back into the local source. The next identical request is then
 * answered from memory.
 */
package net.brivolia.android.kurir.data.managers.gallery;

import io.reactivex.Observable;
import io.reactivex.Single;

import net.brivolia.android.kurir.data.models.Gallery;

public class GalleryManagerImpl implements GalleryManager {

    public GallerySourceProvider localSource;
    public GallerySourceProvider remoteSource;

    public GalleryManagerImpl(GallerySourceProvider localSource, GallerySourceProvider remoteSource) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    /**
     * Requires localSource to be a LocalGallerySourceProvider, because clearing is only defined
     * there.
     */
    @Override
    public void clearCache() {
        ((LocalGallerySourceProvider) localSource).clear();
    }

    @Override
    public Single<Gallery> getGallery(String galleryId, long articleId) {
        Observable<Gallery> local = localSource.getGallery(galleryId, articleId);
        Observable<Gallery> remote = remoteSource.getGallery(galleryId, articleId)
                .doOnNext(this::cacheGallery);

        // concat subscribes to remote only if local completes empty; firstOrError then takes the
        // first gallery, or errors when neither source emits one.
        return Observable.concat(local, remote)
                .firstOrError();
    }

    public final void cacheGallery(Gallery gallery) {
        localSource.saveGallery(gallery);
    }

}
