/*
 * Stand-in for RxViewPager of RxBinding's support module (com.jakewharton.rxbinding2:rxbinding-support-v4 2.2.0,
 * which takes android.support.v4's ViewPager and so does not fit this AndroidX app). Only the member the app
 * calls: the pages an AndroidX ViewPager selects, starting with its current page (InitialValueObservable of the
 * served rxbinding core).
 */
package com.jakewharton.rxbinding2.support.v4.view;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class RxViewPager {

    private RxViewPager() {
    }

    @NonNull
    public static InitialValueObservable<Integer> pageSelections(@NonNull final ViewPager view) {
        Preconditions.checkNotNull(view, "view == null");
        return new InitialValueObservable<Integer>() {
            @Override
            protected void subscribeListener(Observer<? super Integer> observer) {
                if (!Preconditions.checkMainThread(observer)) {
                    return;
                }
                Listener listener = new Listener(view, observer);
                observer.onSubscribe(listener);
                view.addOnPageChangeListener(listener);
            }

            @Override
            protected Integer getInitialValue() {
                return view.getCurrentItem();
            }
        };
    }

    private static final class Listener extends MainThreadDisposable implements ViewPager.OnPageChangeListener {
        private final ViewPager view;
        private final Observer<? super Integer> observer;

        Listener(ViewPager view, Observer<? super Integer> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onPageSelected(int position) {
            if (!isDisposed()) {
                observer.onNext(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        protected void onDispose() {
            view.removeOnPageChangeListener(this);
        }
    }
}
