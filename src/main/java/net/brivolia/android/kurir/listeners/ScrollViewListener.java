/*
 * Callback that receives an ObservableScrollView's new x/y scroll offsets along with the previous
 * ones.
 */
package net.brivolia.android.kurir.listeners;

import net.brivolia.android.kurir.views.ObservableScrollView;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
