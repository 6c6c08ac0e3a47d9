/*
 * Gives typed access to the views of the episodes_list_item_light layout: a duration label, a lead
 * text, a photo, a play indicator and a title, all inside a ConstraintLayout root. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up each child by id in a
 * fixed order and returns a binding holding every view, or throws with the name of the first id it
 * could not find. Callers keep the instance and read its final fields instead of searching the
 * tree again.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class EpisodesListItemLightBinding implements ViewBinding {
    /**
     * The layout's own root, returned by getRoot; every other field is a descendant of it.
     */
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView duration;

    @NonNull
    public final TextView lead;

    @NonNull
    public final AppCompatImageView photo;

    @NonNull
    public final AppCompatImageView playIndicator;

    @NonNull
    public final AppCompatTextView title;

    public EpisodesListItemLightBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView duration, @NonNull TextView lead,
            @NonNull AppCompatImageView photo, @NonNull AppCompatImageView playIndicator,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.duration = duration;
        this.lead = lead;
        this.photo = photo;
        this.playIndicator = playIndicator;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpisodesListItemLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpisodesListItemLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false even when attaching, because
        // LayoutInflater.inflate returns the parent rather than the new view when it attaches.
        // bind needs the layout root, and the parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.episodes_list_item_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpisodesListItemLightBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to the single throw below, and id always
        // holds the last id tried. For example, if duration and lead resolve but photo is null,
        // the block exits with id equal to R.id.photo, so the message names photo.
        missingId: {
            id = R.id.duration;
            AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration != null) {
                id = R.id.lead;
                TextView lead = ViewBindings.findChildViewById(rootView, id);
                if (lead != null) {
                    id = R.id.photo;
                    AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
                    if (photo != null) {
                        id = R.id.playIndicator;
                        AppCompatImageView playIndicator = ViewBindings.findChildViewById(rootView, id);
                        if (playIndicator != null) {
                            id = R.id.title;
                            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                // This line is reached only when all five lookups succeeded. The
                                // cast requires the layout root to be a ConstraintLayout; any
                                // other root type fails here with ClassCastException.
                                return new EpisodesListItemLightBinding((ConstraintLayout) rootView, duration, lead, photo, playIndicator, title);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
