/*
 * Binds the video player layout: the player view, the frames around and over it, the thumbnail,
 * the loading spinner and the start-muted image. inflate builds R.layout.fragment_video_player and
 * passes the root to bind. bind finds the seven views by id in field order and returns a binding
 * holding them, with the root cast to ConstraintLayout. The first id that cannot be found stops
 * the lookups, and its resource name goes into the thrown exception, so the later ids are never
 * checked.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import net.brivolia.android.kurir.R;

/**
 * Binding for fragment_video_player. The controller's own views (video_player_controls) are inflated by the player view
 * and are not part of this binding.
 */
public final class FragmentVideoPlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final StyledPlayerView exoPlayerView;

    @NonNull
    public final FrameLayout exoPlayerWrapper;

    @NonNull
    public final FrameLayout exoPoster;

    @NonNull
    public final ImageView exoThumbnail;

    @NonNull
    public final FrameLayout playerHolder;

    @NonNull
    public final ProgressBar playerLoader;

    @NonNull
    public final ImageView startMuted;

    /**
     * Takes the eight views as given; bind is the path that checks them, so a direct caller must
     * supply non-null views itself.
     */
    public FragmentVideoPlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull StyledPlayerView exoPlayerView,
            @NonNull FrameLayout exoPlayerWrapper,
            @NonNull FrameLayout exoPoster,
            @NonNull ImageView exoThumbnail,
            @NonNull FrameLayout playerHolder,
            @NonNull ProgressBar playerLoader,
            @NonNull ImageView startMuted) {
        this.rootView = rootView;
        this.exoPlayerView = exoPlayerView;
        this.exoPlayerWrapper = exoPlayerWrapper;
        this.exoPoster = exoPoster;
        this.exoThumbnail = exoThumbnail;
        this.playerHolder = playerHolder;
        this.playerLoader = playerLoader;
        this.startMuted = startMuted;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build the root's layout parameters; the root is
        // attached below only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
        int id;
        // The first view not found ends the block; its id names it in the error.
        missingId: {
            id = R.id.exoPlayerView;
            // The player view is checked first, so if it and later views are missing together, the
            // error names the player view.
            StyledPlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (exoPlayerView == null) {
                break missingId;
            }

            id = R.id.exoPlayerWrapper;
            FrameLayout exoPlayerWrapper = ViewBindings.findChildViewById(rootView, id);
            if (exoPlayerWrapper == null) {
                break missingId;
            }

            id = R.id.exoPoster;
            FrameLayout exoPoster = ViewBindings.findChildViewById(rootView, id);
            if (exoPoster == null) {
                break missingId;
            }

            id = R.id.exoThumbnail;
            ImageView exoThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (exoThumbnail == null) {
                break missingId;
            }

            // playerHolder is checked only after the four player views above are found.
            id = R.id.playerHolder;
            FrameLayout playerHolder = ViewBindings.findChildViewById(rootView, id);
            if (playerHolder == null) {
                break missingId;
            }

            id = R.id.playerLoader;
            ProgressBar playerLoader = ViewBindings.findChildViewById(rootView, id);
            if (playerLoader == null) {
                break missingId;
            }

            // startMuted is the last lookup, so it is reported only when all six views before it
            // exist.
            id = R.id.startMuted;
            ImageView startMuted = ViewBindings.findChildViewById(rootView, id);
            if (startMuted == null) {
                break missingId;
            }

            // The root is cast only after all seven lookups succeed, so a root that is not a
            // ConstraintLayout passes the id checks and then fails with ClassCastException.
            return new FragmentVideoPlayerBinding((ConstraintLayout) rootView, exoPlayerView, exoPlayerWrapper, exoPoster, exoThumbnail, playerHolder, playerLoader, startMuted);
        }
        // The message ends with the full resource name, for example <package>:id/startMuted when
        // only that image is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
