/*
 * Gives typed access to the nav_menu_item layout: an icon, a title, an arrow, a divider and two
 * FrameLayouts under a LinearLayout root. inflate inflates it detached, optionally adds it to a
 * parent and then calls bind. bind looks up six children in a fixed order and returns a binding
 * only if every one is found. Otherwise it throws with the resource name of the first missing ID.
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

public final class NavMenuItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView menuArrow;

    @NonNull
    public final FrameLayout menuItemHolder;

    @NonNull
    public final ImageView menuItemIcon;

    @NonNull
    public final TextView menuItemTitle;

    /**
     * Typed as a plain View, so bind accepts any view class under this ID.
     */
    @NonNull
    public final View navDivider;

    @NonNull
    public final FrameLayout submenuBtn;

    public NavMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuArrow,
                              @NonNull FrameLayout menuItemHolder, @NonNull ImageView menuItemIcon,
                              @NonNull TextView menuItemTitle, @NonNull View navDivider,
                              @NonNull FrameLayout submenuBtn) {
        this.rootView = rootView;
        this.menuArrow = menuArrow;
        this.menuItemHolder = menuItemHolder;
        this.menuItemIcon = menuItemIcon;
        this.menuItemTitle = menuItemTitle;
        this.navDivider = navDivider;
        this.submenuBtn = submenuBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own LinearLayout root, which bind
        // casts later.
        View root = inflater.inflate(R.layout.nav_menu_item, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavMenuItemBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up, so the failure path can name it.
        int id;
        // Lookup order is menu_arrow, menu_item_holder, menu_item_icon, menu_item_title,
        // nav_divider, submenu_btn; the first null result breaks out and skips the rest.
        missingId: {
            id = R.id.menu_arrow;
            ImageView menuArrow = ViewBindings.findChildViewById(rootView, id);
            if (menuArrow == null) {
                break missingId;
            }

            id = R.id.menu_item_holder;
            FrameLayout menuItemHolder = ViewBindings.findChildViewById(rootView, id);
            if (menuItemHolder == null) {
                break missingId;
            }

            id = R.id.menu_item_icon;
            ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuItemIcon == null) {
                break missingId;
            }

            id = R.id.menu_item_title;
            TextView menuItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (menuItemTitle == null) {
                break missingId;
            }

            id = R.id.nav_divider;
            // Because the field is a plain View, this lookup can fail only if the ID is absent,
            // never because of the view's class.
            View navDivider = ViewBindings.findChildViewById(rootView, id);
            if (navDivider == null) {
                break missingId;
            }

            id = R.id.submenu_btn;
            FrameLayout submenuBtn = ViewBindings.findChildViewById(rootView, id);
            if (submenuBtn == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all six lookups succeed; a root of another
            // type throws ClassCastException.
            return new NavMenuItemBinding((LinearLayout) rootView, menuArrow, menuItemHolder,
                    menuItemIcon, menuItemTitle, navDivider, submenuBtn);
        }
        // Example: if the submenu_btn view is absent, id still holds R.id.submenu_btn here, and
        // its resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
