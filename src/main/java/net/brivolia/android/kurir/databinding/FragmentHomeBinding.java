/*
 * Binds the fragment_home layout: a CoordinatorLayout root with an AppBarLayout, a custom tab
 * layout and a ViewPager. Both inflate overloads end in bind. bind looks up the three children by
 * id in the order appbar, tabs, viewpager, and returns a binding only when all three are found.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.widget.TabLayoutWithCustomTabView;

public final class FragmentHomeBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    /**
     * Declared as TabLayoutWithCustomTabView, so the view with id tabs must be that class. The
     * generic lookup in bind returns it unchecked, and a view of another class there fails with
     * ClassCastException on assignment.
     */
    @NonNull
    public final TabLayoutWithCustomTabView tabs;

    @NonNull
    public final ViewPager viewpager;

    public FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull TabLayoutWithCustomTabView tabs, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given it supplies layout parameters for the root; attaching is left to
        // addView so that the returned view stays the layout root.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar != null) {
                id = R.id.tabs;
                TabLayoutWithCustomTabView tabs = ViewBindings.findChildViewById(rootView, id);
                if (tabs != null) {
                    id = R.id.viewpager;
                    ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
                    if (viewpager != null) {
                        return new FragmentHomeBinding((CoordinatorLayout) rootView, appbar, tabs, viewpager);
                    }
                }
            }
            break missingId;
        }
        // Every failed lookup lands here with id holding the first missing id. For example, it is
        // R.id.tabs when appbar was found but tabs was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
