/*
 * Binds the video home layout into typed fields: the app bar, the tabs and the pager that shows
 * the video pages. inflate builds R.layout.fragment_video_home and passes its root to bind. bind
 * finds the three views by id in the order app bar, tabs, pager. It returns a binding with them
 * and the root cast to CoordinatorLayout, or throws, naming the first id it could not find.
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
import com.google.android.material.tabs.TabLayout;

import net.brivolia.android.kurir.R;

/**
 * Binding for fragment_video_home: the app bar with the dark toolbar (bound on its own by IncludeToolbarDarkBinding) and
 * the tabs, and the pager of the video pages.
 */
public final class FragmentVideoHomeBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager viewpager;

    public FragmentVideoHomeBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbar,
            @NonNull TabLayout tabs,
            @NonNull ViewPager viewpager) {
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
    public static FragmentVideoHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only gives layout parameters; it is attached below, so attachToParent set to
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_video_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoHomeBinding bind(@NonNull View rootView) {
        int id;
        // The first view not found ends the block; its id names it in the error.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            // The tabs are looked up anywhere below the root, for example inside the app bar,
            // since the search is not limited to direct children.
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a root of the wrong type gets
            // past the id checks and fails here with ClassCastException.
            return new FragmentVideoHomeBinding((CoordinatorLayout) rootView, appbar, tabs, viewpager);
        }
        // When, for example, the pager is missing, the message ends with <package>:id/viewpager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
