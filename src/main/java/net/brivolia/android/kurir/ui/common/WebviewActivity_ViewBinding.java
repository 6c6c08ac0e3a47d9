/*
 * Attaches a WebviewActivity's toolbar, logo, title and web view, which it finds under the
 * window's decor view or a given root. unbind releases the four views and can be called once. No
 * strings or listeners are bound here.
 */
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

public class WebviewActivity_ViewBinding implements Unbinder {
    public WebviewActivity activity;

    @UiThread
    public WebviewActivity_ViewBinding(WebviewActivity activity) {
        // Searches the whole window, so these ids must be in the content set before this
        // constructor runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WebviewActivity_ViewBinding(WebviewActivity activity, View source) {
        this.activity = activity;

        // content binds
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.detailed_toolbar, "field 'toolbar'", Toolbar.class);
        activity.toolbarLogo = Utils.findRequiredViewAsType(source, R.id.toolbar_logo, "field 'toolbarLogo'", ImageView.class);
        activity.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // The view must be a NestedWebView or a subclass of it. A plain WebView with this id fails
        // the type check.
        activity.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", NestedWebView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        WebviewActivity target = activity;

        // A repeat call throws instead of returning, so callers must pair exactly one unbind with
        // each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropped first so the binding no longer keeps the activity reachable.
        activity = null;

        target.toolbar = null;
        target.toolbarLogo = null;
        target.toolbarTitle = null;
        target.webView = null;
    }
}
