package net.brivolia.android.kurir.ui.article.tag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;

/**
 * Binds the toolbar, its title and the sticky banner holder; unbind clears all three.
 */
public class ArticleTagListActivity_ViewBinding implements Unbinder {

    public ArticleTagListActivity target;

    /**
     * @param target The target activity to bind against.
     */
    @UiThread public ArticleTagListActivity_ViewBinding(ArticleTagListActivity target) {
        this(target, target.getWindow()
            .getDecorView());
    }

    /**
     * @param target The target activity to bind against.
     * @param source The view hierarchy to use as the source of views when binding.
     */
    @UiThread
    public ArticleTagListActivity_ViewBinding(ArticleTagListActivity target,
        View source) {
        this.target = target;
        // Each lookup throws if the id is missing from source or the view is not the requested
        // type, naming the field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleView'",
            TextView.class);
        target.bannerHolder =
            Utils.findRequiredViewAsType(source, R.id.sticky_banner_holder,
                "field 'bannerHolder'", ViewGroup.class);
    }

    /**
     * {@inheritDoc}
     *
     * @throws IllegalStateException If called more than once.
     */
    @Override @CallSuper public void unbind() {
        ArticleTagListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first is what makes a second unbind throw.
        this.target = null;

        target.toolbar = null;
        target.titleView = null;
        target.bannerHolder = null;
    }
}
