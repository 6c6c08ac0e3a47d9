/*
 * Gives a SeparatorViewHolder its separator FrameLayout, looked up under the holder's root view,
 * and removes it again in unbind, which may run only once per binding.
 */
package net.brivolia.android.kurir.ui.article.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;

public class SeparatorViewHolder_ViewBinding implements Unbinder {
  public SeparatorViewHolder target;

  @UiThread
  public SeparatorViewHolder_ViewBinding(SeparatorViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the separator id is missing or is not a FrameLayout.
    target.separatorView = Utils.findRequiredViewAsType(source, R.id.separator, "field 'separatorView'",
        FrameLayout.class);
  }

  @Override @CallSuper public void unbind() {
    SeparatorViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.separatorView = null;
  }
}
