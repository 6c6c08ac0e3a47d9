/*
 * Links an ArticleSubcategoryActivity to its toolbar, toolbar title TextView and sticky banner
 * holder, and later clears those three fields. unbind nulls the activity reference first, so
 * calling it twice throws.
 */
package net.brivolia.android.kurir.ui.article.subcategory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;

public class ArticleSubcategoryActivity_ViewBinding implements Unbinder {
  public ArticleSubcategoryActivity target;

  @UiThread public ArticleSubcategoryActivity_ViewBinding(ArticleSubcategoryActivity target) {
    // The window's decor view is the root of the whole activity layout, so all three ids are
    // searched in it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleSubcategoryActivity_ViewBinding(ArticleSubcategoryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
        Toolbar.class);
    target.titleView =
        Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleView'",
            TextView.class);
    // Declared as ViewGroup, so any layout container with sticky_banner_holder is accepted.
    target.bannerHolder =
        Utils.findRequiredViewAsType(source, R.id.sticky_banner_holder,
            "field 'bannerHolder'", ViewGroup.class);
  }

  @Override @CallSuper public void unbind() {
    ArticleSubcategoryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.titleView = null;
    target.bannerHolder = null;
  }
}
