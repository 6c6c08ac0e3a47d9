/*
 * Binds a gallery list fragment in two stages: the inherited constructors bind the base
 * article-list views and column bounds, then this class adds the toolbar and its title TextView.
 * Unbind runs in reverse order, clearing the toolbar fields before handing off to the superclass,
 * and its own fragment field guards against a second call.
 */
package net.brivolia.android.kurir.ui.article.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;

public class GalleryListFragment_ViewBinding extends GalleryCategoryFragment_ViewBinding {

    public net.brivolia.android.kurir.ui.article.gallery.GalleryListFragment fragment;

    /**
     * @param fragment The object to bind against.
     * @param source   The root view of the hierarchy to bind.
     */
    @UiThread
    public GalleryListFragment_ViewBinding(final net.brivolia.android.kurir.ui.article.gallery.GalleryListFragment fragment,
        View source) {
        super(fragment, source);

        this.fragment = fragment;
        // Each lookup throws if the id is absent or the view has another type, so a layout without
        // both toolbar views fails here.
        fragment.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override public void unbind() {
        net.brivolia.android.kurir.ui.article.gallery.GalleryListFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.toolbarTitle = null;
        fragment.toolbar = null;
        super.unbind();
    }
}
