/*
 * Binds the episode_show_all layout: a ConstraintLayout root with a guideline view and a title
 * text view. bind is reached from either inflate overload or called directly. It looks up both
 * children by id and throws if either is absent.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class EpisodeShowAllBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View guideline;

  @NonNull
  public final TextView title;

  public EpisodeShowAllBinding(@NonNull ConstraintLayout rootView, @NonNull View guideline,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeShowAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeShowAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.episode_show_all, parent, false);
    // Attaching is done here rather than by the inflater, so that root stays the layout's own root
    // when passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeShowAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      // The guideline is held as a plain View, so its lookup accepts any view with this id.
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EpisodeShowAllBinding((ConstraintLayout) rootView, guideline, title);
    }
    // Reached only by a break. id then holds the id of guideline or title, whichever lookup failed
    // first, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
