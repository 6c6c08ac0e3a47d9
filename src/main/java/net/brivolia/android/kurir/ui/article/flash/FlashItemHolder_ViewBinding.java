/*
 * Binds a flash item row's title and relative-time views to its holder and clears both on unbind.
 * The time lookup requires a RelativeTimeTextView, so a plain TextView under that id makes
 * construction throw.
 */
package net.brivolia.android.kurir.ui.article.flash;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import net.brivolia.android.kurir.R;

public class FlashItemHolder_ViewBinding implements Unbinder {
    public FlashItemHolder target;

    @UiThread
    public FlashItemHolder_ViewBinding(FlashItemHolder target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.article_time, "field 'time'", RelativeTimeTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Read into a local so the fields can still be cleared after the binding's own reference
        // is nulled.
        FlashItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title = null;
        target.time = null;
    }
}
