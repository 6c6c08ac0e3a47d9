/*
 * Wraps the show_episodes_item layout, whose root is itself a RecyclerView; recycler is that same
 * root. inflate inflates it detached, optionally adds it to a parent and then binds it, and bind
 * does no child lookups.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.brivolia.android.kurir.R;

public final class ShowEpisodesItemBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    /**
     * Same object as rootView, exposed under a second name.
     */
    @NonNull
    public final RecyclerView recycler;

    public ShowEpisodesItemBinding(@NonNull RecyclerView rootView,
                                   @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ShowEpisodesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShowEpisodesItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the RecyclerView root itself; attaching happens below only if
        // asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.show_episodes_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShowEpisodesItemBinding bind(@NonNull View rootView) {
        // With no children to look up, this check is what rejects a null root with a named
        // exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a RecyclerView.
        RecyclerView recycler = (RecyclerView) rootView;

        return new ShowEpisodesItemBinding((RecyclerView) rootView, recycler);
    }
}
