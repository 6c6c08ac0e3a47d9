/*
 * Contract for the single-image viewer: close and toggle marker events go to the presenter, which
 * answers with close or toggleUi.
 */
package net.brivolia.android.kurir.ui.gallery.imageviewer;

import net.brivolia.android.kurir.mvp.IBasePresenter;

public interface Contract {
	interface Presenter extends IBasePresenter {
	}

	interface View {
		void toggleUi();

		void close();
	}

	interface ViewEvent {
		class ClosePressedViewEvent implements ViewEvent {
		}

		class ToggleUiViewEvent implements ViewEvent {
		}
	}
}
