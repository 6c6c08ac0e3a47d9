/*
 * Binds the four child views of the episode_home_item layout, whose root is a ConstraintLayout:
 * two text views for duration and title and two image views for photo and play indicator. inflate
 * builds the tree and passes the root to bind. bind looks up the children in a fixed order and
 * either returns a binding with every field non-null or throws.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class EpisodeHomeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatImageView photo;

  @NonNull
  public final AppCompatImageView playIndicator;

  @NonNull
  public final AppCompatTextView title;

  public EpisodeHomeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView duration, @NonNull AppCompatImageView photo,
      @NonNull AppCompatImageView playIndicator, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.duration = duration;
    this.photo = photo;
    this.playIndicator = playIndicator;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.episode_home_item, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeHomeItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run duration, photo, playIndicator, title. The first one that returns null breaks
    // out with id left at that view's id, so the message names only that view even when several
    // are absent.
    missingId: {
      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.photo;
      AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.playIndicator;
      AppCompatImageView playIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new EpisodeHomeItemBinding((ConstraintLayout) rootView, duration, photo, playIndicator,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
