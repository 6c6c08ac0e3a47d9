/*
 * Binds the fragment_article_single layout, whose only named view is its NestedScrollView root.
 * bind needs no child lookups: it checks for null and returns a binding in which rootView and
 * webViewContainer are the same object.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import net.brivolia.android.kurir.R;

public final class FragmentArticleSingleBinding implements ViewBinding {
    public final NestedScrollView rootView;

    @NonNull
    public final NestedScrollView webViewContainer;

    public FragmentArticleSingleBinding(@NonNull NestedScrollView rootView,
            @NonNull NestedScrollView webViewContainer) {
        this.rootView = rootView;
        this.webViewContainer = webViewContainer;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentArticleSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentArticleSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_article_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArticleSingleBinding bind(@NonNull View rootView) {
        // The explicit check turns a null argument into a NullPointerException naming rootView
        // before the cast runs, since @NonNull alone is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the web view container. The cast fails with ClassCastException if the
        // layout root is not a NestedScrollView.
        NestedScrollView webViewContainer = (NestedScrollView) rootView;

        return new FragmentArticleSingleBinding((NestedScrollView) rootView, webViewContainer);
    }
}
