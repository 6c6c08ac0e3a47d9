/*
 * Wraps the episodes_list_show_info layout so callers reach its show image, lead and title views
 * through final fields. Both inflate overloads funnel into bind. bind resolves the three children
 * in the order image, lead, title, and builds the binding only when all three are present.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class EpisodesListShowInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView showImage;

    @NonNull
    public final TextView showLead;

    @NonNull
    public final TextView showTitle;

    public EpisodesListShowInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView showImage, @NonNull TextView showLead,
            @NonNull TextView showTitle) {
        this.rootView = rootView;
        this.showImage = showImage;
        this.showLead = showLead;
        this.showTitle = showTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpisodesListShowInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpisodesListShowInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterwards keeps root as the inflated layout's
        // own root, which bind expects, while a non-null parent still provides layout parameters.
        View root = inflater.inflate(R.layout.episodes_list_show_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpisodesListShowInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup skips the remaining ones and leaves the block with id set to the id
        // that failed. For example, with showImage and showLead found but showTitle absent, the
        // exception names showTitle.
        missingId: {
            id = R.id.showImage;
            ImageFilterView showImage = ViewBindings.findChildViewById(rootView, id);
            if (showImage != null) {
                id = R.id.showLead;
                TextView showLead = ViewBindings.findChildViewById(rootView, id);
                if (showLead != null) {
                    id = R.id.showTitle;
                    TextView showTitle = ViewBindings.findChildViewById(rootView, id);
                    if (showTitle != null) {
                        return new EpisodesListShowInfoBinding((ConstraintLayout) rootView, showImage, showLead, showTitle);
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its resource name, so the exception reports a
        // readable name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
