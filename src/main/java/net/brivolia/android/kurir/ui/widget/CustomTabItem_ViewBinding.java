/*
 * Connects a CustomTabItem to its icon and title views by id and clears both in unbind, which may
 * run only once.
 */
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
    this(target, target);
  }

  @UiThread
  public CustomTabItem_ViewBinding(CustomTabItem target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, fails here with the field named in the message.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.tab_icon, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'titleView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CustomTabItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the item no longer holds the views after unbinding.
    target.iconView = null;
    target.titleView = null;
  }
}
