/*
 * Binds the fragment_breaking_video layout: a CardView root that carries a close action, a
 * heading, a preheading with its holder, a holder for a player fragment and a ConstraintLayout
 * named playerCardMotionLayout. Both inflate overloads produce the view tree and pass it to bind.
 * bind resolves six children by id in declaration order and takes playerCard from the root itself.
 * The resulting object is a fixed set of final references, so it does not follow views that are
 * later replaced in the tree.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class FragmentBreakingVideoBinding implements ViewBinding {
    /**
     * The CardView root returned by getRoot; playerCard points at the same object.
     */
    public final CardView rootView;

    @NonNull
    public final ImageView actionClose;

    @NonNull
    public final TextView headingView;

    /**
     * Same view as rootView: bind casts the root rather than searching for it.
     */
    @NonNull
    public final CardView playerCard;

    @NonNull
    public final ConstraintLayout playerCardMotionLayout;

    @NonNull
    public final FrameLayout playerFragmentHolder;

    @NonNull
    public final FrameLayout preheadingHolder;

    @NonNull
    public final TextView preheadingView;

    public FragmentBreakingVideoBinding(@NonNull CardView rootView,
            @NonNull ImageView actionClose, @NonNull TextView headingView,
            @NonNull CardView playerCard, @NonNull ConstraintLayout playerCardMotionLayout,
            @NonNull FrameLayout playerFragmentHolder, @NonNull FrameLayout preheadingHolder,
            @NonNull TextView preheadingView) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.headingView = headingView;
        this.playerCard = playerCard;
        this.playerCardMotionLayout = playerCardMotionLayout;
        this.playerFragmentHolder = playerFragmentHolder;
        this.preheadingHolder = preheadingHolder;
        this.preheadingView = preheadingView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBreakingVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBreakingVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so that root is the CardView itself; attaching happens
        // through addView only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_breaking_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBreakingVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.actionClose;
            ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose != null) {
                id = R.id.headingView;
                TextView headingView = ViewBindings.findChildViewById(rootView, id);
                if (headingView != null) {
                    // playerCard is set between the heading and motion-layout lookups by casting
                    // rootView, because a lookup that searches only descendants cannot return the
                    // root. This step fails only when the root is not a CardView.
                    CardView playerCard = (CardView) rootView;
                    id = R.id.playerCardMotionLayout;
                    ConstraintLayout playerCardMotionLayout = ViewBindings.findChildViewById(rootView, id);
                    if (playerCardMotionLayout != null) {
                        id = R.id.playerFragmentHolder;
                        FrameLayout playerFragmentHolder = ViewBindings.findChildViewById(rootView, id);
                        if (playerFragmentHolder != null) {
                            id = R.id.preheadingHolder;
                            FrameLayout preheadingHolder = ViewBindings.findChildViewById(rootView, id);
                            if (preheadingHolder != null) {
                                id = R.id.preheadingView;
                                TextView preheadingView = ViewBindings.findChildViewById(rootView, id);
                                if (preheadingView != null) {
                                    return new FragmentBreakingVideoBinding((CardView) rootView, actionClose, headingView, playerCard, playerCardMotionLayout, playerFragmentHolder, preheadingHolder, preheadingView);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id is left at the last lookup attempted. For example, a missing preheadingView after
        // five successful lookups produces a message carrying the preheadingView resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
