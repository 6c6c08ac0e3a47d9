/*
 * Turns search view events into view callbacks. A query event stores the text and checks it, and a
 * load event re-checks the stored text. Either way the view is told to submit a new search or to
 * clear its data. Both subscriptions are registered together in createSubscriptions; they run on
 * the subscribe scheduler and deliver on the observe scheduler, which is where the view calls
 * happen. The stored query is the one piece of state shared by getQuery, isValidQuery and both
 * handlers.
 */
package net.brivolia.android.kurir.ui.search;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import net.brivolia.android.kurir.mvp.BasePresenter;

public class SearchPresenter extends BasePresenter implements Contract.Presenter {

    public Scheduler subscribeScheduler;
    public Scheduler observeScheduler;
    public Contract.View view;
    public Observable<net.brivolia.android.kurir.ui.article.base.Contract.ViewEvent> viewEvents;
    /**
     * This is null until the first query event arrives, and null counts as invalid.
     */
    public String query;

    public SearchPresenter(Contract.View view,
            Observable<net.brivolia.android.kurir.ui.article.base.Contract.ViewEvent> viewEventSubject,
            Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.view = view;
        this.viewEvents = viewEventSubject;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public void createSubscriptions() {
        addAll(subscribeSetQuery(), subscribeLoadSearch());
    }

    private void onLoadSearch(Contract.LoadSearchViewEvent loadSearchViewEvent) {
        // This makes the same decision as handleQuery, but on the stored query, so reloading with
        // "ab" clears instead of searching.
        if (isValidQuery()) view.submitNewSearch();
        else view.clearData();
    }

    private void onLoadSearchError(Throwable throwable) {
        view.showError(throwable);
    }

    private void onSetQuery(Contract.SetQueryViewEvent setQueryViewEvent) {
        handleQuery(setQueryViewEvent.query);
    }

    @Override
    public String getQuery() {
        return query;
    }

    private void onSetQueryError(Throwable throwable) {
        view.showError(throwable);
    }


    public void handleQuery(String query) {
        this.query = query;
        // For example, "ab" fails the check and clears the view, while "abc" submits a new search.
        if (isValidQuery()) {
            view.submitNewSearch();
        } else {
            view.clearData();
        }
    }

    private Disposable subscribeLoadSearch() {
        return viewEvents.ofType(Contract.LoadSearchViewEvent.class)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(this::onLoadSearch, this::onLoadSearchError);
    }

    @Override
    public boolean isValidQuery() {
        // A query is valid only with three or more characters. Null and strings of length zero to
        // two are rejected.
        return query != null && query.length() > 2;
    }

    private Disposable subscribeSetQuery() {
        return viewEvents.ofType(Contract.SetQueryViewEvent.class)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(this::onSetQuery, this::onSetQueryError);
    }
}
