/*
 * Gives typed access to the four views of the include_video_info layout. Unlike a detached
 * inflate, inflate attaches the layout's content to the caller's parent and then binds against
 * that parent, so the parent becomes rootView. bind looks up bodyView, headingView, infoHolder and
 * preheadingView in that order. It returns a binding only if every lookup succeeds; otherwise it
 * throws, naming the first ID it could not find.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class IncludeVideoInfoBinding implements ViewBinding {
    /**
     * Whatever view bind was given; after inflate this is the caller's parent, not a view created
     * from the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView bodyView;

    @NonNull
    public final TextView headingView;

    @NonNull
    public final ScrollView infoHolder;

    @NonNull
    public final TextView preheadingView;

    public IncludeVideoInfoBinding(@NonNull View rootView, @NonNull TextView bodyView,
                                   @NonNull TextView headingView, @NonNull ScrollView infoHolder,
                                   @NonNull TextView preheadingView) {
        this.rootView = rootView;
        this.bodyView = bodyView;
        this.headingView = headingView;
        this.infoHolder = infoHolder;
        this.preheadingView = preheadingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        // parent is required because the two-argument LayoutInflater.inflate adds the layout's
        // content straight into it, and bind then searches it for the four children.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.include_video_info, parent);
        return bind(parent);
    }

    @NonNull
    public static IncludeVideoInfoBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so that after a break the error message names the view
        // that was absent.
        int id;
        // Each failed lookup breaks out of this labelled block; only when all four views are found
        // does the block return, so control reaches the code below it only on a failure.
        missingId: {
            id = R.id.bodyView;
            TextView bodyView = ViewBindings.findChildViewById(rootView, id);
            if (bodyView == null) {
                break missingId;
            }

            id = R.id.headingView;
            TextView headingView = ViewBindings.findChildViewById(rootView, id);
            if (headingView == null) {
                break missingId;
            }

            id = R.id.infoHolder;
            ScrollView infoHolder = ViewBindings.findChildViewById(rootView, id);
            if (infoHolder == null) {
                break missingId;
            }

            id = R.id.preheadingView;
            TextView preheadingView = ViewBindings.findChildViewById(rootView, id);
            if (preheadingView == null) {
                break missingId;
            }

            return new IncludeVideoInfoBinding((View) rootView, bodyView, headingView, infoHolder,
                    preheadingView);
        }
        // Example: if headingView is absent, id still holds R.id.headingView when the block exits,
        // and getResourceName turns it into the full resource name used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
