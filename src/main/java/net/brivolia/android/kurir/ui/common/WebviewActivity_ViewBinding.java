package net.brivolia.android.kurir.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.widget.NestedWebView;

/**
 * The web_view element in the layout must be a NestedWebView. Otherwise the typed lookup fails
 * during binding.
 */
public class WebviewActivity_ViewBinding implements Unbinder {
    public WebviewActivity activity;

    @UiThread
    public WebviewActivity_ViewBinding(WebviewActivity activity) {
        // Uses the decor view, so this runs after the content view is set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WebviewActivity_ViewBinding(WebviewActivity activity, View source) {
        this.activity = activity;

        // content binds
        activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.detailed_toolbar, "field 'mToolbar'", Toolbar.class);
        activity.mToolbarLogo = Utils.findRequiredViewAsType(source, R.id.toolbar_logo, "field 'mToolbarLogo'", ImageView.class);
        activity.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        activity.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", NestedWebView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        WebviewActivity target = activity;

        // The activity field marks the bound state, so a second unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        activity = null;

        target.mToolbar = null;
        target.mToolbarLogo = null;
        target.mToolbarTitle = null;
        // Only the reference is dropped; the web view itself is not stopped or destroyed here.
        target.mWebView = null;
    }
}
