package net.brivolia.android.kurir.ui.common.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import net.brivolia.android.kurir.ui.common.view.ViewEvent;
import net.brivolia.android.kurir.ui.common.viewmodel.event.ViewModelEvent;
import net.brivolia.android.kurir.ui.common.viewmodel.state.ViewModelState;

import timber.log.Timber;

/**
 * Base of the view models that take a screen's events as one stream and hold their subscriptions
 * until the view model is cleared. A subclass either keeps its state in viewState (updateState,
 * read by the screen through getViewState) or in LiveData of its own.
 */
public class BaseViewModel extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    protected final MutableLiveData<ViewModelState> viewState = new MutableLiveData<>();

    public LiveData<ViewModelState> getViewState() {
        return viewState;
    }

    protected void updateState(ViewModelState state) {
        viewState.setValue(state);
    }

    private final MutableLiveData<ViewModelEvent> viewEvents = new MutableLiveData<>();

    /** One-off events for the screen, such as a scroll to a position. */
    public LiveData<ViewModelEvent> getViewEvents() {
        return viewEvents;
    }

    protected void createEvent(ViewModelEvent event) {
        viewEvents.setValue(event);
    }

    /**
     * Subclasses subscribe to the events after calling this. A recreated view hands in a new
     * stream, so the subscriptions to the previous one are dropped here.
     */
    public void setupViewEvents(Observable<ViewEvent> viewEvents) {
        disposables.clear();
    }

    protected void addAll(Disposable... subscriptions) {
        disposables.addAll(subscriptions);
    }

    protected void logError(Throwable error) {
        Timber.e(error);
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }
}
