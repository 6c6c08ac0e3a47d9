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
    this(target, target);
  }

  @UiThread
  public BreakingNewsTicker_ViewBinding(BreakingNewsTicker target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing; only the title must be a TextView, the other two
    // accept any View.
    target.breaking_title = Utils.findRequiredViewAsType(source, R.id.breaking_title, "field 'breaking_title'", TextView.class);
    target.breaking_indicator = Utils.findRequiredView(source, R.id.breaking_indicator, "field 'breaking_indicator'");
    target.action_close = Utils.findRequiredView(source, R.id.action_close, "field 'action_close'");
  }

  @CallSuper
  @Override
  public void unbind() {
    BreakingNewsTicker target = this.target;
    // Unbinding twice throws; the target reference is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.breaking_title = null;
    target.breaking_indicator = null;
    target.action_close = null;
  }
}
