/*
 * Fills in the column-count bounds of a gallery category fragment after the base article-list
 * binding has run, reading both bounds from integer resources resolved against the source view's
 * context.
 */
package net.brivolia.android.kurir.ui.article.gallery;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleListFragment_ViewBinding;

public class GalleryCategoryFragment_ViewBinding extends BaseArticleListFragment_ViewBinding {
    @UiThread
    public GalleryCategoryFragment_ViewBinding(net.brivolia.android.kurir.ui.article.gallery.GalleryCategoryFragment target, View source) {
        super(target, source);

        Resources res = source.getContext().getResources();
        // Both bounds come from the home_ resources, which HomeListFragment_ViewBinding also
        // reads.
        target.MAX_COLUMNS = res.getInteger(R.integer.home_max_columns);
        target.MIN_COLUMNS = res.getInteger(R.integer.home_min_columns);
    }
}
