/*
 * Gives typed access to the nav_submenu_item layout: an image, a FrameLayout and a title TextView
 * under a LinearLayout root. inflate inflates the view detached, optionally adds it to a parent
 * and then calls bind. bind finds the three children by ID in a fixed order, then casts the root.
 * If a child is missing, it throws with that child's resource name.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class NavSubmenuItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView menuItemImage;

    @NonNull
    public final FrameLayout menuItemLeftSpace;

    @NonNull
    public final TextView menuItemTitle;

    public NavSubmenuItemBinding(@NonNull LinearLayout rootView,
                                 @NonNull ImageView menuItemImage, @NonNull FrameLayout menuItemLeftSpace,
                                 @NonNull TextView menuItemTitle) {
        this.rootView = rootView;
        this.menuItemImage = menuItemImage;
        this.menuItemLeftSpace = menuItemLeftSpace;
        this.menuItemTitle = menuItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavSubmenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavSubmenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself, not the parent.
        View root = inflater.inflate(R.layout.nav_submenu_item, parent, false);
        // A true attachToParent with a null parent fails here, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavSubmenuItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run as menu_item_image, menu_item_left_space, menu_item_title; a null result
        // breaks out of the block with id still naming the view that failed.
        missingId: {
            id = R.id.menu_item_image;
            ImageView menuItemImage = ViewBindings.findChildViewById(rootView, id);
            if (menuItemImage == null) {
                break missingId;
            }

            id = R.id.menu_item_left_space;
            FrameLayout menuItemLeftSpace = ViewBindings.findChildViewById(rootView, id);
            if (menuItemLeftSpace == null) {
                break missingId;
            }

            id = R.id.menu_item_title;
            TextView menuItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (menuItemTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three children are found, so a
            // missing child is reported before a wrongly typed root.
            return new NavSubmenuItemBinding((LinearLayout) rootView, menuItemImage,
                    menuItemLeftSpace, menuItemTitle);
        }
        // Reached only after a break; getResourceName turns the failing ID into the text of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
