/*
 * Binds the category screen's toolbar, its title text and the sticky banner container to the
 * activity, and releases them on unbind. The one-argument constructor searches the window's decor
 * view, so the activity's content must already be set; the two-argument form takes any root view.
 * Lookups use literal ids and fail with an exception naming the field when a view is absent.
 */
package net.brivolia.android.kurir.ui.article.category.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ArticleCategoryActivity_ViewBinding implements Unbinder {
    public ArticleCategoryActivity target;

    @UiThread
    public ArticleCategoryActivity_ViewBinding(ArticleCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleCategoryActivity_ViewBinding(ArticleCategoryActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, 2131362499, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, 2131362501, "field 'toolbarTitle'", TextView.class);
        // Typed only as ViewGroup, so any container layout passes the cast.
        target.stickyBannerHolder = Utils.findRequiredViewAsType(source, 2131362437, "field 'stickyBannerHolder'", ViewGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ArticleCategoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.stickyBannerHolder = null;
    }
}
