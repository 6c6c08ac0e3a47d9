/*
 * CoordinatorLayout behavior that moves a bottom bar in step with an AppBarLayout. As the app
 * bar's top moves up by some pixels, the bar is moved down by the same amount, so it slides away
 * as the app bar collapses.
 */
package net.brivolia.android.kurir.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class BottomBarBehavior extends CoordinatorLayout.Behavior<ViewGroup> {

    public int initialTop = -1;

    public BottomBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ViewGroup child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ViewGroup child, View dependency) {
        // The first top seen becomes the baseline. With baseline 0 and an app bar top of -120,
        // translationY becomes 120.
        if (initialTop == -1) {
            initialTop = dependency.getTop();
        }


        child.setTranslationY((-1 * dependency.getTop()) + initialTop);
        return true;
    }
}
