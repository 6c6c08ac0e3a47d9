/*
 * Forwards ViewPager2 page selections to an RxJava emitter, so the selected positions arrive as an
 * Observable.
 */
package net.brivolia.android.kurir.ui.article.single.view;

import androidx.viewpager2.widget.ViewPager2;

import io.reactivex.ObservableEmitter;

public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    private final ArticleSingleActivity activity;
    private final ObservableEmitter<Integer> emitter;

    public PageChangeListener(ArticleSingleActivity activity, ObservableEmitter<Integer> emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override
    public void onPageSelected(int currentItem) {
        // After the downstream disposes, selections are dropped instead of being sent to a
        // disposed emitter.
        if (emitter.isDisposed()) return;
        emitter.onNext(currentItem);
    }
}
