/*
 * Binds the loading-more progress view of a LoadingMoreViewHolder and releases it on unbind; a
 * missing id makes construction throw.
 */
package net.brivolia.android.kurir.ui.article;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;

public class LoadingMoreViewHolder_ViewBinding implements Unbinder {
    public LoadingMoreViewHolder target;

    @UiThread
    public LoadingMoreViewHolder_ViewBinding(LoadingMoreViewHolder target, View source) {
        this.target = target;
        // Bound as a plain View, so only the id has to match, not a progress widget type.
        target.mLoadingMoreProgress = Utils.findRequiredView(source, R.id.loading_more_progress, "field 'mLoadingMoreProgress'");
    }

    @CallSuper
    @Override
    public void unbind() {
        LoadingMoreViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLoadingMoreProgress = null;
    }
}
