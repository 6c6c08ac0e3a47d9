/*
 * Attaches a GalleryActivity's seven views, found under the window's decor view or a given root.
 * Each lookup requires its view, and every one except galleryInfo must also have the stated type.
 * Only the view references are bound; no click listeners or strings are set. unbind clears all
 * seven fields and marks the binding used, so it works only once.
 */
package net.brivolia.android.kurir.ui.gallery.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;

public class GalleryActivity_ViewBinding implements Unbinder {
    public GalleryActivity activity;

    @UiThread
    public GalleryActivity_ViewBinding(GalleryActivity activity) {
        // Resolves views from the full window, so calling this before the content view is set
        // would fail on the first lookup.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
        this.activity = target;

        // view binds
        target.contentHolder = Utils.findRequiredViewAsType(source, R.id.content_holder, "field 'contentHolder'", CoordinatorLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.detailed_toolbar, "field 'toolbar'", Toolbar.class);
        target.galleryPager = Utils.findRequiredViewAsType(source, R.id.gallery_pager, "field 'galleryPager'", ViewPager.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // Bound as a plain View with no type check, so any view type with this id is accepted.
        target.galleryInfo = Utils.findRequiredView(source, R.id.gallery_info, "field 'galleryInfo'");
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
        target.copyrightView = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copyrightView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GalleryActivity target = activity;
        // A null activity means unbind already ran, and a second call is treated as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so that a repeat call is caught by the check above.
        activity = null;

        target.contentHolder = null;
        target.toolbar = null;
        target.galleryPager = null;
        target.progressBar = null;
        target.galleryInfo = null;
        target.descriptionView = null;
        target.copyrightView = null;
    }
}
