/*
 * The gallery screen's MVP contract. The view sends GalleryLoadEvent with a starting page and
 * GalleryItemLoadEvent when the page changes. The presenter answers through the view's progress,
 * error, gallery and description calls, and the visibility calls gate screen tracking.
 */
package net.brivolia.android.kurir.ui.gallery;

import java.util.List;

import net.brivolia.android.kurir.data.models.GalleryImage;
import net.brivolia.android.kurir.mvp.IBasePresenter;

public interface Contract {
	interface GalleryPresenter extends IBasePresenter {
		void trackScreenView();

		void onScreenVisible();

		void onScreenHidden();
	}

	interface GalleryView {
		void showProgress(boolean visible);

		void showError(Throwable error);

		/**
		 * position is an index into images; the presenter calls this only after checking that
		 * position is below images.size().
		 */
		void showGallery(List<GalleryImage> images, int position);

		void showPhotoDescription(GalleryImage galleryImage);

		void trackUrl(String articleUrl);
	}

	interface ViewEvent {
		class GalleryLoadEvent implements ViewEvent {
			public int initialPosition;

			public GalleryLoadEvent(int initialPosition) {
				this.initialPosition = initialPosition;
			}
		}

		class GalleryItemLoadEvent implements ViewEvent {
			public int position;

			public GalleryItemLoadEvent(int position) {
				this.position = position;
			}
		}
	}
}
