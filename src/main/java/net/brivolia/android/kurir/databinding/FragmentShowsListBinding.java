/*
 * Binds the shows list layout into typed fields: the loading progress bar, the list and its
 * swipe-refresh layout. inflate builds R.layout.fragment_shows_list and passes its root to bind,
 * which finds the three views by id in that order. bind returns a binding holding them, or throws
 * with the resource name of the first id not found. The root must be a CoordinatorLayout, because
 * it is cast and stored both as the root and as showsContent.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

/**
 * Binding for fragment_shows_list. showsContent is the root itself, because the id sits on the layout root.
 */
public final class FragmentShowsListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout showsContent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Stores the views as given; bind is the only path here that checks they exist.
     */
    public FragmentShowsListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout showsContent,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recycler,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.showsContent = showsContent;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShowsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShowsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; with attachToParent set to true the root is
        // added to it below, so the parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_shows_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShowsListBinding bind(@NonNull View rootView) {
        int id;
        // The first view not found ends the block; its id names it in the error.
        missingId: {
            // The cast happens before any lookup, so a root of the wrong type throws
            // ClassCastException before any id is checked.
            CoordinatorLayout showsContent = (CoordinatorLayout) rootView;
            id = R.id.progressBar;
            // The lookup covers the descendants of the root but not the root itself, which is why
            // showsContent is not found this way.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new FragmentShowsListBinding((CoordinatorLayout) rootView, showsContent, progressBar, recycler, swipeRefreshLayout);
        }
        // If the swipe-refresh layout alone is missing, the message ends with its full name, for
        // example <package>:id/swipeRefreshLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
