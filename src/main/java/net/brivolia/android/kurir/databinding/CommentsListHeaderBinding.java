/*
 * Exposes the two heading text views of the comments_list_header layout under a LinearLayout root.
 * The inflate overloads create the tree without letting the inflater attach it, optionally add it
 * to the parent, and then call bind. bind resolves each child by id and throws if one is absent.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class CommentsListHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commentsHeading;

  @NonNull
  public final TextView heading;

  public CommentsListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentsHeading, @NonNull TextView heading) {
    this.rootView = rootView;
    this.commentsHeading = commentsHeading;
    this.heading = heading;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comments_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the single error path below, with id still
    // holding the id that was not found. comments_heading is checked before heading, so when both
    // are missing only comments_heading is reported.
    missingId: {
      id = R.id.comments_heading;
      TextView commentsHeading = ViewBindings.findChildViewById(rootView, id);
      if (commentsHeading == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      return new CommentsListHeaderBinding((LinearLayout) rootView, commentsHeading, heading);
    }
    // The numeric id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
