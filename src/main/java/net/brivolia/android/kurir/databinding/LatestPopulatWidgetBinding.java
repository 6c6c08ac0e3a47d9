/*
 * Gives typed access to the latest_populat_widget layout: a LinearLayout root holding two buttons
 * and a RecyclerView. Both inflate overloads end in the three-argument one, which inflates the
 * view detached, optionally adds it to a parent and then calls bind. bind also works on a view
 * that was inflated elsewhere, as long as all three children are present and the root is a
 * LinearLayout.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class LatestPopulatWidgetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button latestEpisodesBtn;

    @NonNull
    public final Button popularEpisodesBtn;

    @NonNull
    public final RecyclerView recycler;

    public LatestPopulatWidgetBinding(@NonNull LinearLayout rootView,
                                      @NonNull Button latestEpisodesBtn, @NonNull Button popularEpisodesBtn,
                                      @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.latestEpisodesBtn = latestEpisodesBtn;
        this.popularEpisodesBtn = popularEpisodesBtn;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LatestPopulatWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout is inflated without a parent's layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LatestPopulatWidgetBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand keeps the return value as the inflated root;
        // with attachToRoot true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.latest_populat_widget, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LatestPopulatWidgetBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block with id still set to the ID that failed, so
        // the code after the block can name it.
        missingId: {
            id = R.id.latestEpisodesBtn;
            Button latestEpisodesBtn = ViewBindings.findChildViewById(rootView, id);
            if (latestEpisodesBtn == null) {
                break missingId;
            }

            id = R.id.popularEpisodesBtn;
            Button popularEpisodesBtn = ViewBindings.findChildViewById(rootView, id);
            if (popularEpisodesBtn == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type causes a
            // ClassCastException even if all three children were found.
            return new LatestPopulatWidgetBinding((LinearLayout) rootView, latestEpisodesBtn,
                    popularEpisodesBtn, recycler);
        }
        // Reached only after a break, which turns the failing ID into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
