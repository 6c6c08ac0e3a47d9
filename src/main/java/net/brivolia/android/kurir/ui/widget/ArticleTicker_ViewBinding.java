/*
 * Connects an ArticleTicker to the child views of its layout by id and stores a ticker height read
 * from resources. Unbind later clears those view fields and may run only once.
 */
package net.brivolia.android.kurir.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;

public class ArticleTicker_ViewBinding implements Unbinder {
  public ArticleTicker target;

  @UiThread
  public ArticleTicker_ViewBinding(ArticleTicker target) {
    // The widget itself is the root searched for its child views.
    this(target, target);
  }

  @UiThread
  public ArticleTicker_ViewBinding(ArticleTicker target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.titleTop = Utils.findRequiredViewAsType(source, R.id.title_top, "field 'titleTop'", TextView.class);
    target.titleBottom = Utils.findRequiredViewAsType(source, R.id.title_bottom, "field 'titleBottom'", TextView.class);
    target.titleHolder = Utils.findRequiredView(source, R.id.title_holder, "field 'titleHolder'");
    target.quickTime = Utils.findRequiredViewAsType(source, R.id.quick_time, "field 'quickTime'", TextView.class);
    target.tickerArrow = Utils.findRequiredViewAsType(source, R.id.ticker_arrow, "field 'tickerArrow'", ImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The height is converted to whole pixels for the current screen density.
    target.tickerHeight = res.getDimensionPixelSize(R.dimen.ticker_height);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Clearing target first makes a second unbind call throw. tickerHeight is left as is, since it
    // is a number and not a view.
    ArticleTicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTop = null;
    target.titleBottom = null;
    target.titleHolder = null;
    target.quickTime = null;
    target.tickerArrow = null;
  }
}
