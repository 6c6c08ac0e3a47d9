/*
 * Binds the TV guide layout. inflate builds R.layout.fragment_tv_program, and bind finds the
 * WebView by id under the FrameLayout root. bind returns a binding with both, or throws with the
 * WebView id's resource name when the WebView is absent.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

/**
 * Binding for fragment_tv_program: the WebView that shows the TV guide.
 */
public final class FragmentTvProgramBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final WebView webview;

    public FragmentTvProgramBinding(@NonNull FrameLayout rootView,
            @NonNull WebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTvProgramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTvProgramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters only; attaching happens next, so it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tv_program, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTvProgramBinding bind(@NonNull View rootView) {
        int id;
        // The first view not found ends the block; its id names it in the error.
        missingId: {
            id = R.id.webview;
            // The WebView may sit at any depth below the root, but not be the root itself.
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The root is cast after the lookup, so a non-FrameLayout root fails here with
            // ClassCastException.
            return new FragmentTvProgramBinding((FrameLayout) rootView, webview);
        }
        // With only one required view, this message always names the WebView id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
