/*
 * Loads a gallery for the gallery screen and keeps the shown caption in step with the selected
 * page. Load events fetch the whole gallery from GalleryManager, carrying the requested start page
 * along, and then show the pages, or an error if the page is out of range. Item events fetch the
 * gallery again and show that image's description. Screen tracking fires only once analyticsData
 * from a loaded gallery exists and the screen is flagged visible, whichever of the two happens
 * last.
 */
package net.brivolia.android.kurir.ui.gallery.presenter;

import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import java.util.List;

import net.brivolia.android.kurir.analytics.FirebaseAppTracker;
import net.brivolia.android.kurir.data.managers.gallery.GalleryManager;
import net.brivolia.android.kurir.data.models.Gallery;
import net.brivolia.android.kurir.data.models.GalleryImage;
import net.brivolia.android.kurir.data.models.analytics.AnalyticsData;
import net.brivolia.android.kurir.mvp.BasePresenter;
import net.brivolia.android.kurir.ui.common.ResponseWrapperWithPosition;
import net.brivolia.android.kurir.ui.gallery.Contract;

public class GalleryPresenter extends BasePresenter implements Contract.GalleryPresenter {
	public Observable<Contract.ViewEvent> events;
	public String galleryId;
	public Contract.GalleryView view;
	public GalleryManager galleryManager;
	public Scheduler subscribeScheduler;
	public Scheduler observeScheduler;
	public long articleId;
	public FirebaseAppTracker tracker;
	public AnalyticsData analyticsData;
	public String articleUrl;
	/**
	 * Set by onScreenVisible/onScreenHidden; together with analyticsData it decides whether
	 * trackScreenIfVisible reports.
	 */
	public boolean screenVisible;

	public GalleryPresenter(Contract.GalleryView view,
                            Observable<Contract.ViewEvent> events,
                            String galleryId,
                            long articleId,
                            String articleUrl,
                            GalleryManager galleryManager,
                            FirebaseAppTracker tracker,
                            Scheduler subscribeScheduler,
                            Scheduler observeScheduler) {

		this.view = view;
		this.events = events;
		this.galleryId = galleryId;
		this.articleId = articleId;
		this.articleUrl = articleUrl;
		this.galleryManager = galleryManager;
		this.tracker = tracker;
		this.subscribeScheduler = subscribeScheduler;
		this.observeScheduler = observeScheduler;
	}

	@Override
	public void createSubscriptions() {
		addAll(
				subscribeToGalleryLoad(),
				subscribeToItemLoad()
		);
	}

	@Override
	public void dispose() {
		// The base disposal runs first, so no subscription can use the manager after its cache is
		// cleared.
		super.dispose();
		galleryManager.clearCache();
	}

	public final Disposable subscribeToGalleryLoad() {
		// Errors from the fetch are turned into a failed wrapper in loadGallery, so a failed load
		// does not end this stream and a later load event (such as a retry) is still handled.
		return events.ofType(Contract.ViewEvent.GalleryLoadEvent.class)
				.map(event -> event.initialPosition)
				.flatMapSingle(this::loadGallery)
				.subscribeOn(subscribeScheduler)
				.observeOn(observeScheduler)
				.subscribe(
						this::onGalleryLoaded,
						this::onGalleryLoadError
				);
	}

	public final Disposable subscribeToItemLoad() {
		// Each page index becomes a fresh gallery fetch; loadImageAt reports its own errors and
		// then completes empty, so one bad index does not end this stream.
		return events.ofType(Contract.ViewEvent.GalleryItemLoadEvent.class)
				.observeOn(observeScheduler)
				.map(event -> event.position)
				.flatMapMaybe(this::loadImageAt)
				.subscribeOn(subscribeScheduler)
				.observeOn(observeScheduler)
				.subscribe(
						this::onImageLoaded,
						this::onImageLoadError
				);
	}

	@Override
	public void onScreenHidden() {
		screenVisible = false;
		trackScreenIfVisible();
	}

	@Override
	public void onScreenVisible() {
		screenVisible = true;
		trackScreenIfVisible();
	}

	private void trackScreenIfVisible() {
		// If the gallery loads while the screen is paused, nothing is tracked until the next
		// onScreenVisible; a gallery with no analyticsData is never tracked.
		if (analyticsData != null && screenVisible) {
			tracker.trackScreen(analyticsData);
		}
	}

	public final SingleSource<ResponseWrapperWithPosition<Gallery>> loadGallery(Integer initialPosition) {
		// The wrapper keeps initialPosition alongside either the gallery or the error, so
		// onGalleryLoaded can check the page against the loaded list.
		return galleryManager.getGallery(galleryId, articleId)
				.map(g -> new ResponseWrapperWithPosition<>(true, g, initialPosition))
				.onErrorReturn(e -> new ResponseWrapperWithPosition<>(e, initialPosition));
	}

	public final MaybeSource<GalleryImage> loadImageAt(Integer position) {
		return galleryManager.getGallery(galleryId, articleId)
				.filter(g -> hasImages(g))
				.map(g -> g.images)
				.map(images -> images.get(position))
				.observeOn(observeScheduler)
				.doOnError(this::onImageLoadError)
				.onErrorComplete();
	}

	public final boolean hasImages(Gallery gallery) {
		List<GalleryImage> images = gallery.images;
		return images != null && !images.isEmpty();
	}

	public final void onGalleryLoaded(ResponseWrapperWithPosition<Gallery> wrappedGallery) {
		if (wrappedGallery.isSuccess() && wrappedGallery.getResponse() != null) {
			Gallery gallery = wrappedGallery.getResponse();
			analyticsData = gallery.analyticsData;
			trackScreenIfVisible();
			view.showProgress(false);
			// Example: with 5 images, position 4 shows the gallery at the last page, while
			// position 5 shows the "Position bigger than gallery" error.
			if (wrappedGallery.getResponse() != null &&
					wrappedGallery.getResponse().images != null &&
					gallery.images.size() > wrappedGallery.getPosition()) {
				List<GalleryImage> images = wrappedGallery.getResponse().images;
				int position = wrappedGallery.getPosition();
				view.showGallery(images, position);
				view.showPhotoDescription(images.get(position));
			} else {
				view.showError(new Throwable("Position bigger than gallery"));
			}
		} else {
			// A failed wrapper carries the fetch error, which is shown after the progress bar is
			// hidden.
			view.showProgress(false);
			view.showError(wrappedGallery.getThrowable());
		}
	}

	public final void onGalleryLoadError(Throwable throwable) {
		view.showProgress(false);
		view.showError(throwable);
	}

	public final void onImageLoaded(GalleryImage galleryImage) {
		view.showPhotoDescription(galleryImage);
	}

	public final void onImageLoadError(Throwable throwable) {
		view.showError(throwable);
	}

	@Override
	public void trackScreenView() {
		// Without an article URL (as when no article extra was passed), no screen-view URL is
		// tracked.
		if (articleUrl != null) {
			view.trackUrl(articleUrl);
		}
	}

}
