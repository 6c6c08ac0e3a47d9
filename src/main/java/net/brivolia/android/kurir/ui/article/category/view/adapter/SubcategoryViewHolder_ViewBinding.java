/*
 * Attaches the nested submenu RecyclerView of a subcategory row to its view holder and detaches it
 * on unbind. Construction throws if the row lacks the submenu id or that view is not a
 * RecyclerView.
 */
package net.brivolia.android.kurir.ui.article.category.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;

public class SubcategoryViewHolder_ViewBinding implements Unbinder {
    public SubcategoryViewHolder target;

    @UiThread
    public SubcategoryViewHolder_ViewBinding(SubcategoryViewHolder target, View source) {
        this.target = target;
        target.submenu = Utils.findRequiredViewAsType(source, R.id.submenu, "field 'submenu'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SubcategoryViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the binding's own reference first makes any later unbind hit the exception
        // above.
        this.target = null;
        target.submenu = null;
    }
}
