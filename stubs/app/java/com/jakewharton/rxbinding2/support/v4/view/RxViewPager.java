/*
 * Stand-in for RxBinding 2's RxViewPager (module rxbinding-support-v4): the served artifact is built for the old
 * android.support ViewPager and does not take the androidx one the app uses. Only what the app calls:
 * pageSelections(view), which gives the current page on subscription (skipInitialValue() drops it) and then each
 * page the pager selects, and stops listening when disposed.
 */
package com.jakewharton.rxbinding2.support.v4.view;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding2.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

public final class RxViewPager {

    private RxViewPager() {
    }

    @NonNull
    public static InitialValueObservable<Integer> pageSelections(@NonNull ViewPager view) {
        return new InitialValueObservable<Integer>() {
            @Override
            protected void subscribeListener(Observer<? super Integer> observer) {
                ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        observer.onNext(position);
                    }
                };
                observer.onSubscribe(Disposables.fromAction(() -> view.removeOnPageChangeListener(listener)));
                view.addOnPageChangeListener(listener);
            }

            @Override
            protected Integer getInitialValue() {
                return view.getCurrentItem();
            }
        };
    }
}
