/*
 * Binds the episode_info_view_holder layout: a ConstraintLayout root with a duration text view, a
 * play indicator image and a title text view. inflate produces the tree and forwards the root to
 * bind. bind resolves the three children by id and throws a NullPointerException naming the first
 * missing one.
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

public final class EpisodeInfoViewHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatImageView playIndicator;

  @NonNull
  public final TextView title;

  public EpisodeInfoViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView duration, @NonNull AppCompatImageView playIndicator,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.duration = duration;
    this.playIndicator = playIndicator;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeInfoViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeInfoViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than the parent, which
    // bind needs for its cast and lookups; attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.episode_info_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeInfoViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.playIndicator;
      AppCompatImageView playIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      // The result is assigned to a TextView, so a view with this id that is not a TextView fails
      // with ClassCastException rather than with the missing-view error.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EpisodeInfoViewHolderBinding((ConstraintLayout) rootView, duration, playIndicator,
          title);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
