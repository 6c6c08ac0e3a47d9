/*
 * Connects a BreakingNewsTicker to its title, indicator and close views by id, and clears them
 * again in unbind, which may run only once.
 */
package net.brivolia.android.kurir.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;

public class BreakingNewsTicker_ViewBinding implements Unbinder {
  public BreakingNewsTicker target;

  @UiThread
  public BreakingNewsTicker_ViewBinding(BreakingNewsTicker target) {
    // The widget is its own search root.
    this(target, target);
  }

  @UiThread
  public BreakingNewsTicker_ViewBinding(BreakingNewsTicker target, View source) {
    this.target = target;

    target.breakingTitle = Utils.findRequiredViewAsType(source, R.id.breaking_title, "field 'breakingTitle'", TextView.class);
    // The indicator and close button are kept as plain Views, so a view of any type with these ids
    // is accepted.
    target.breakingIndicator = Utils.findRequiredView(source, R.id.breaking_indicator, "field 'breakingIndicator'");
    target.closeButton = Utils.findRequiredView(source, R.id.action_close, "field 'closeButton'");
  }

  @CallSuper
  @Override
  public void unbind() {
    BreakingNewsTicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before nulling the fields makes a repeated unbind throw instead of clearing
    // twice.
    this.target = null;

    target.breakingTitle = null;
    target.breakingIndicator = null;
    target.closeButton = null;
  }
}
