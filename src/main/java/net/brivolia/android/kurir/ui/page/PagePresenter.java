/*
 * Loads one custom page by key and passes it to the view. The page's analytics data is sent only
 * when the screen is visible and the data has arrived. Two separate events feed trackIfPossible:
 * the page response stores analyticsData, and each visibility value stores visible. Tracking
 * therefore fires on whichever comes second, and again on each later true visibility value or
 * reload while visible.
 */
package net.brivolia.android.kurir.ui.page;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import net.brivolia.android.kurir.analytics.FirebaseAppTracker;
import net.brivolia.android.kurir.data.models.CustomPageResponse;
import net.brivolia.android.kurir.data.models.analytics.AnalyticsData;
import net.brivolia.android.kurir.data.network.api.CommonService;
import net.brivolia.android.kurir.mvp.BasePresenter;

import timber.log.Timber;

public class PagePresenter extends BasePresenter implements Contract.Presenter {

    public FirebaseAppTracker appTracker;
    public Contract.View view;
    public CommonService commonService;
    public String pageKey;
    public Scheduler subscribeScheduler;
    public Scheduler observeScheduler;
    public Observable<Boolean> visibilityObservable;
    /**
     * Starts false, so nothing is tracked before the first visibility value.
     */
    public Boolean visible = false;
    public AnalyticsData analyticsData;

    public PagePresenter(Contract.View view, Observable<Boolean> visibilityObservable, CommonService commonService, FirebaseAppTracker appTracker, String pageKey, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.view = view;
        this.commonService = commonService;
        this.pageKey = pageKey;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.visibilityObservable = visibilityObservable;
        this.appTracker = appTracker;
    }

    @Override
    public void createSubscriptions() {
        // Only the visibility stream is subscribed here. The page request is added separately by
        // loadData.
        addAll(subscribeVisibility());
    }

    @NonNull
    private Disposable subscribeVisibility() {
        // The work happens in doOnNext, and the subscribe callbacks are empty. Because an error
        // callback is passed, an upstream error goes to it instead of RxJava's global error
        // handler. No scheduler is set, so this runs on whichever thread calls onNext on the
        // subject.
        return visibilityObservable
            .doOnNext(this::onVisibilityChanged)
            .subscribe(PagePresenter::onVisibilityNext, PagePresenter::onVisibilityError);
    }

    public final void onPageLoaded(CustomPageResponse customPageResponse) {
        // Stored before trackIfPossible, so tracking fires now if the screen is visible, or later
        // when visibility turns true.
        analyticsData = customPageResponse.getAnalyticsData();
        view.showResponse(customPageResponse);
        trackIfPossible();
    }

    public final void onPageError(Throwable error) {
        view.handleError(error);
    }

    public final void onVisibilityChanged(Boolean visible) {
        this.visible = visible;
        Timber.d("Visiblity change: %s", visible);

        trackIfPossible();
    }

    public static void onVisibilityNext(Boolean visible) {

    }

    public static void onVisibilityError(Throwable throwable) {

    }

    private void trackIfPossible() {
        Timber.d("Track if possible - visible: " + visible + ", has data: " + (analyticsData != null));
        // For example, visible=true with data present sends the screen event, while visible=false
        // with data present waits for the next true value.
        if (visible && analyticsData != null) {
            appTracker.trackScreen(analyticsData);
        }
    }

    @Override
    public void loadData() {
        // The request runs on subscribeScheduler, and the result or error is delivered on
        // observeScheduler, which is where the view is touched.
        addSubscription(commonService.getCustomPage(pageKey)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(this::onPageLoaded, this::onPageError));
    }
}
