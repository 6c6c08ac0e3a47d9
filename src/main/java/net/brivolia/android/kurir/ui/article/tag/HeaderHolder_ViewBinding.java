/*
 * Binds the single title TextView of a HeaderHolder and clears it again on unbind; an instance can
 * be unbound only once.
 */
package net.brivolia.android.kurir.ui.article.tag;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;

public class HeaderHolder_ViewBinding implements Unbinder {
  public HeaderHolder target;

  /**
   * Source is the root to search; titleView must be a TextView under it, or binding throws.
   */
  @UiThread public HeaderHolder_ViewBinding(HeaderHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
  }

  /**
   * The stored target doubles as the bound flag: nulling it before clearing titleView means a
   * second call throws rather than clearing twice.
   */
  @Override @CallSuper public void unbind() {
    HeaderHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleView = null;
  }
}
