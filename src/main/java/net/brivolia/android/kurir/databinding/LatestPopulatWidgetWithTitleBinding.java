/*
 * Gives typed access to the latest_populat_widget_with_title layout: two episode buttons, a
 * RecyclerView, a title TextView and a FrameLayout, all under a LinearLayout root. The root is
 * also exposed a second time as tvWidgetHolder. inflate always inflates detached, optionally adds
 * the view to a parent and then calls bind. bind looks up five children by ID and throws, naming
 * the first ID it cannot find.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class LatestPopulatWidgetWithTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button latestEpisodesBtn;

    @NonNull
    public final Button popularEpisodesBtn;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView title;

    /**
     * Refers to the same object as rootView: bind takes it from the root itself, not from a child
     * lookup.
     */
    @NonNull
    public final LinearLayout tvWidgetHolder;

    @NonNull
    public final FrameLayout widgetTitle;

    public LatestPopulatWidgetWithTitleBinding(@NonNull LinearLayout rootView,
                                               @NonNull Button latestEpisodesBtn, @NonNull Button popularEpisodesBtn,
                                               @NonNull RecyclerView recycler, @NonNull TextView title,
                                               @NonNull LinearLayout tvWidgetHolder, @NonNull FrameLayout widgetTitle) {
        this.rootView = rootView;
        this.latestEpisodesBtn = latestEpisodesBtn;
        this.popularEpisodesBtn = popularEpisodesBtn;
        this.recycler = recycler;
        this.title = title;
        this.tvWidgetHolder = tvWidgetHolder;
        this.widgetTitle = widgetTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LatestPopulatWidgetWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view gets no parent layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LatestPopulatWidgetWithTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root; attaching is done
        // below only when it is requested.
        View root = inflater.inflate(R.layout.latest_populat_widget_with_title, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LatestPopulatWidgetWithTitleBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order latestEpisodesBtn, popularEpisodesBtn, recycler, title,
        // widgetTitle; the first one that returns null breaks out with id still set to that ID.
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

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // This cast runs before the widgetTitle lookup, so a root that is not a LinearLayout
            // throws ClassCastException before widgetTitle is checked.
            LinearLayout tvWidgetHolder = (LinearLayout) rootView;

            id = R.id.widgetTitle;
            FrameLayout widgetTitle = ViewBindings.findChildViewById(rootView, id);
            if (widgetTitle == null) {
                break missingId;
            }

            // rootView and tvWidgetHolder receive the same cast root.
            return new LatestPopulatWidgetWithTitleBinding((LinearLayout) rootView,
                    latestEpisodesBtn, popularEpisodesBtn, recycler, title, tvWidgetHolder,
                    widgetTitle);
        }
        // Example: if the title view is absent, id is still R.id.title here, and its full resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
