/*
 * Supplies a home list fragment with its minimum and maximum column counts after the base
 * article-list binding has run. Both integers are looked up in the resources of the source view's
 * context, so they follow that context's configuration.
 */
package net.brivolia.android.kurir.ui.article.home.view;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleListFragment_ViewBinding;

public class HomeListFragment_ViewBinding extends BaseArticleListFragment_ViewBinding {
    @UiThread
    public HomeListFragment_ViewBinding(HomeListFragment target, View source) {
        super(target, source);

        Resources res = source.getContext().getResources();
        target.MAX_COLUMNS = res.getInteger(R.integer.home_max_columns);
        target.MIN_COLUMNS = res.getInteger(R.integer.home_min_columns);
    }
}
