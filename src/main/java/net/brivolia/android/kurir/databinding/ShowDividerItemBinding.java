/*
 * Wraps the show_divider_item layout, which exposes only its root view, of any View type. inflate
 * inflates it detached, optionally adds it to a parent and then binds it. bind checks only that
 * the root is non-null.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.brivolia.android.kurir.R;

public final class ShowDividerItemBinding implements ViewBinding {
    /**
     * Declared as a plain View, so bind accepts any root class without a cast.
     */
    @NonNull
    public final View rootView;

    public ShowDividerItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShowDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShowDividerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root; when attachToParent is true, parent
        // must be non-null for the addView below.
        View root = inflater.inflate(R.layout.show_divider_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShowDividerItemBinding bind(@NonNull View rootView) {
        // With no children and no cast, this null check is the only validation bind performs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is stored as given, so any View subclass is accepted.
        return new ShowDividerItemBinding(rootView);
    }
}
