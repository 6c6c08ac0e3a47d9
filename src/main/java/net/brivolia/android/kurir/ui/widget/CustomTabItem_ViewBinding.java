package net.brivolia.android.kurir.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;

public class CustomTabItem_ViewBinding implements Unbinder {
  public CustomTabItem target;

  @UiThread
  public CustomTabItem_ViewBinding(CustomTabItem target) {
    // Searches the widget's own children for the bound views.
    this(target, target);
  }

  @UiThread
  public CustomTabItem_ViewBinding(CustomTabItem target, View source) {
    this.target = target;

    // Both views are required; a missing id or wrong view type throws during construction.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.tab_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'mTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CustomTabItem target = this.target;
    // Only the first unbind call succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
  }
}
