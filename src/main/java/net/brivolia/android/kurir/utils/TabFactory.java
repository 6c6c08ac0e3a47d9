package net.brivolia.android.kurir.utils;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Content of the tabs that only select: an empty view of no size, since the pager or list below
 * shows the content.
 */
public class TabFactory implements TabHost.TabContentFactory {

    private final Context mContext;

    public TabFactory(Context context) {
        mContext = context;
    }

    @Override
    public View createTabContent(String tag) {
        View v = new View(mContext);
        v.setMinimumWidth(0);
        v.setMinimumHeight(0);
        return v;
    }
}
