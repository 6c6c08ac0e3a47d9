/*
 * Binds the episode_playlist_list_item layout: a LinearLayout root holding duration, lead and
 * title text views, a photo image view and a play indicator image. The inflate overloads create
 * the tree without letting the inflater attach it and add it to the parent only on request. They
 * then hand the root to bind. bind resolves the five children in order and returns a binding whose
 * fields are all non-null, or throws naming the first id it could not find.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class EpisodePlaylistListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView lead;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final AppCompatImageView playIndicator;

  @NonNull
  public final AppCompatTextView title;

  public EpisodePlaylistListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView duration, @NonNull AppCompatTextView lead, @NonNull ImageView photo,
      @NonNull AppCompatImageView playIndicator, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.duration = duration;
    this.lead = lead;
    this.photo = photo;
    this.playIndicator = playIndicator;
    this.title = title;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodePlaylistListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodePlaylistListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.episode_playlist_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodePlaylistListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break id equals the view that came back
    // null. For example, if lead and photo are both absent, the message names lead because its
    // check runs first.
    missingId: {
      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.lead;
      AppCompatTextView lead = ViewBindings.findChildViewById(rootView, id);
      if (lead == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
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

      // The constructor only stores references and checks nothing, so bind is the path that
      // guarantees each view was found.
      return new EpisodePlaylistListItemBinding((LinearLayout) rootView, duration, lead, photo,
          playIndicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
