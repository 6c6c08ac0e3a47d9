/*
 * Binds the single-show layout into typed fields: the app bar, the frame the player goes into and
 * the playlist list. inflate builds R.layout.fragment_show_single and hands its root to bind. bind
 * finds the three views by id in that order and returns a binding with them and the root cast to
 * LinearLayout. Otherwise it throws, naming the first id it could not find.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.brivolia.android.kurir.R;

/**
 * Binding for fragment_show_single: the app bar with the toolbar (bound on its own by its include binding), the player
 * holder and the playlist.
 */
public final class FragmentShowSingleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final FrameLayout playerFragmentHolder;

    @NonNull
    public final RecyclerView recycler;

    public FragmentShowSingleBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appbar,
            @NonNull FrameLayout playerFragmentHolder,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.playerFragmentHolder = playerFragmentHolder;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShowSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShowSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; the root is added to it below, so
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_show_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShowSingleBinding bind(@NonNull View rootView) {
        int id;
        // The first view not found ends the block; its id names it in the error.
        missingId: {
            // The app bar is checked first, so when several views are missing the error names the
            // app bar.
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.playerFragmentHolder;
            FrameLayout playerFragmentHolder = ViewBindings.findChildViewById(rootView, id);
            if (playerFragmentHolder == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed. A root that is not a
            // LinearLayout therefore passes the id checks and then fails with ClassCastException.
            return new FragmentShowSingleBinding((LinearLayout) rootView, appbar, playerFragmentHolder, recycler);
        }
        // The full resource name, for example <package>:id/playerFragmentHolder, is added to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
