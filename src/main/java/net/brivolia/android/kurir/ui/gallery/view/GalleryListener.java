/*
 * Callback through which the pager adapter reports a tapped image to its host.
 */
package net.brivolia.android.kurir.ui.gallery.view;

import net.brivolia.android.kurir.data.models.GalleryImage;

public interface GalleryListener {
	void onPhotoClicked(GalleryImage galleryImage);
}
