/*
 * Binds the fragment_amtv_list layout: a CoordinatorLayout root holding a progress bar, a recycler
 * and a swipe-refresh container. inflate creates the tree and passes its root to bind. bind checks
 * the three children by id and returns one object that exposes them as final fields. The
 * amtvContent field and rootView refer to the same view.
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

public final class FragmentAmtvListBinding implements ViewBinding {
    /**
     * Root view of the layout, returned by getRoot.
     */
    public final CoordinatorLayout rootView;

    /**
     * Not looked up by id: bind fills it by casting the root, so it is always the same object as
     * rootView.
     */
    @NonNull
    public final CoordinatorLayout amtvContent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentAmtvListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout amtvContent, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.amtvContent = amtvContent;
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
    public static FragmentAmtvListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAmtvListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_amtv_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAmtvListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // amtvContent is the root itself. ViewBindings.findChildViewById searches only below
            // the view it is given, so a view carrying the root's id is taken by casting instead
            // of by lookup, and this step needs no null check.
            CoordinatorLayout amtvContent = (CoordinatorLayout) rootView;
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.recycler;
                RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                if (recycler != null) {
                    id = R.id.swipeRefreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                    if (swipeRefreshLayout != null) {
                        // Reached only when progressBar, recycler and swipeRefreshLayout are all
                        // non-null. Both casts of rootView require the root to be a
                        // CoordinatorLayout.
                        return new FragmentAmtvListBinding((CoordinatorLayout) rootView, amtvContent, progressBar, recycler, swipeRefreshLayout);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
