/*
 * Stand-in for RxBinding 2's RxSwipeRefreshLayout (module rxbinding-support-v4): the served artifact is built for the
 * old android.support SwipeRefreshLayout and does not take the androidx one the app uses. Only what the app calls:
 * refreshes(view), an Observable that emits the layout each time the user pulls to refresh and stops listening when
 * disposed.
 */
package com.jakewharton.rxbinding2.support.v4.widget;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Observable;

public final class RxSwipeRefreshLayout {

    private RxSwipeRefreshLayout() {
    }

    @NonNull
    public static Observable<Object> refreshes(@NonNull SwipeRefreshLayout view) {
        return Observable.create(emitter -> {
            view.setOnRefreshListener(() -> emitter.onNext(view));
            emitter.setCancellable(() -> view.setOnRefreshListener(null));
        });
    }
}
