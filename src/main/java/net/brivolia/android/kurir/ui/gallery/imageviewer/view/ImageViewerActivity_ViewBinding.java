/*
 * Attaches an ImageViewerActivity's zoomable image view and toolbar. They are found under the
 * window's decor view or a given root, and unbind clears both fields once.
 */
package net.brivolia.android.kurir.ui.gallery.imageviewer.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import net.brivolia.android.kurir.R;

public class ImageViewerActivity_ViewBinding implements Unbinder {
    public ImageViewerActivity activity;

    @UiThread
    public ImageViewerActivity_ViewBinding(ImageViewerActivity activity) {
        // Delegates with the decor view as root, so this form needs the activity's content already
        // set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ImageViewerActivity_ViewBinding(ImageViewerActivity target, View source) {
        // Stored so unbind knows which activity to clear and whether clearing has already
        // happened.
        this.activity = target;

        // view binds
        target.imageView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'imageView'", SubsamplingScaleImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.detailed_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageViewerActivity target = activity;
        // A second unbind throws because the stored activity is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        activity = null;

        target.imageView = null;
        target.toolbar = null;
    }
}
