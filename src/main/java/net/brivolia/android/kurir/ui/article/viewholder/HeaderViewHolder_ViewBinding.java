/*
 * Connects a HeaderViewHolder to its logo ImageView and four border views found under the item's
 * root view. On unbind it nulls all five fields and its own target reference, after which another
 * unbind throws.
 */
package net.brivolia.android.kurir.ui.article.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  public HeaderViewHolder target;

  @UiThread
  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    this.target = target;

    // Only the logo is checked for a type; the four borders are fetched as plain View, so any
    // widget with those ids satisfies them.
    target.logoView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoView'", ImageView.class);
    target.borderTopView = Utils.findRequiredView(source, R.id.border_top, "field 'borderTopView'");
    target.borderBottomView = Utils.findRequiredView(source, R.id.border_bottom, "field 'borderBottomView'");
    target.borderLeftView = Utils.findRequiredView(source, R.id.border_left, "field 'borderLeftView'");
    target.borderRightView = Utils.findRequiredView(source, R.id.border_right, "field 'borderRightView'");
  }

  @Override @CallSuper public void unbind() {
    HeaderViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.logoView = null;
    target.borderTopView = null;
    target.borderBottomView = null;
    target.borderLeftView = null;
    target.borderRightView = null;
  }
}
