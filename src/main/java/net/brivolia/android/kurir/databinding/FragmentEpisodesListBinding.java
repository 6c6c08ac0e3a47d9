/*
 * Binds the fragment_episodes_list layout: a CoordinatorLayout root with a progress bar, a
 * RecyclerView and a SwipeRefreshLayout. inflate builds the tree and passes its root to bind. bind
 * resolves the three children in that order and throws for the first one that is absent. Unlike
 * FragmentAmtvListBinding, it has no field aliasing the root.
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

public final class FragmentEpisodesListBinding implements ViewBinding {
    /**
     * Root returned by getRoot; the cast in bind requires it to be a CoordinatorLayout.
     */
    public final CoordinatorLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentEpisodesListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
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
    public static FragmentEpisodesListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated view gets no parent layout parameters
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEpisodesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_episodes_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEpisodesListBinding bind(@NonNull View rootView) {
        int id;
        // The nested checks run in order and stop at the first null. For example, a missing
        // recycler skips the swipeRefreshLayout lookup and leaves id as R.id.recycler for the
        // message below.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.recycler;
                RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                if (recycler != null) {
                    id = R.id.swipeRefreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                    if (swipeRefreshLayout != null) {
                        return new FragmentEpisodesListBinding((CoordinatorLayout) rootView, progressBar, recycler, swipeRefreshLayout);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
