/*
 * TabLayout that puts the view_custom_tab layout on each tab as the tab is created.
 */
package net.brivolia.android.kurir.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import net.brivolia.android.kurir.R;

/**
 * A TabLayout whose every tab shows a {@link CustomTabItem} (R.layout.view_custom_tab), also the
 * tabs that setupWithViewPager makes.
 */
public class TabLayoutWithCustomTabView extends TabLayout {

    public TabLayoutWithCustomTabView(Context context) {
        super(context);
    }

    public TabLayoutWithCustomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayoutWithCustomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public Tab newTab() {
        // setCustomView returns the same tab, so callers receive the tab with the layout already
        // set.
        return super.newTab().setCustomView(R.layout.view_custom_tab);
    }
}
