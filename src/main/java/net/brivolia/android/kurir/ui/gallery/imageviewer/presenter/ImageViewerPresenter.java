/*
 * Presenter for the single-image viewer that maps each view event type to one view call. It
 * filters the shared events stream by class into two independent subscriptions, handed to the base
 * class through addAll. Events emitted before createSubscriptions runs are not seen if the stream
 * is hot, as the PublishSubject in the shown activity is.
 */
package net.brivolia.android.kurir.ui.gallery.imageviewer.presenter;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import net.brivolia.android.kurir.mvp.BasePresenter;
import net.brivolia.android.kurir.ui.gallery.imageviewer.Contract;

import timber.log.Timber;

public class ImageViewerPresenter extends BasePresenter implements Contract.Presenter {

	public Observable<Contract.ViewEvent> events;
	public Contract.View view;
	public Scheduler subscribeScheduler;
	public Scheduler observeScheduler;

	public ImageViewerPresenter(Contract.View view, Observable<Contract.ViewEvent> events, Scheduler subscribeScheduler, Scheduler observeScheduler) {
		this.view = view;
		this.events = events;
		this.subscribeScheduler = subscribeScheduler;
		this.observeScheduler = observeScheduler;
	}

	@Override
	public void createSubscriptions() {
		addAll(
				subscribeToClose(),
				subscribeToToggleUi()
		);
	}

	public final Disposable subscribeToToggleUi() {
		// An error reaching Timber::e ends this subscription, so later toggle events would no
		// longer reach the view.
		return events.ofType(Contract.ViewEvent.ToggleUiViewEvent.class)
				.subscribeOn(subscribeScheduler)
				.observeOn(observeScheduler)
				.subscribe(
						this::onToggleUi,
						Timber::e
				);
	}

	public final void onToggleUi(Contract.ViewEvent.ToggleUiViewEvent toggleUiViewEvent) {
		view.toggleUi();
	}

	public final Disposable subscribeToClose() {
		// The observeOn/subscribeOn order is swapped compared with subscribeToToggleUi, but
		// onClosePressed still runs on observeScheduler because subscribeOn only affects where the
		// subscription starts.
		return events.ofType(Contract.ViewEvent.ClosePressedViewEvent.class)
				.observeOn(observeScheduler)
				.subscribeOn(subscribeScheduler)
				.subscribe(
						this::onClosePressed,
						Timber::e
				);
	}

	public final void onClosePressed(Contract.ViewEvent.ClosePressedViewEvent pressedViewEvent) {
		view.close();
	}

}
