/*
 * Holds typed references to the ConstraintLayout root of the show_list_item layout and to its
 * heading text, photo image and title text. The inflate overloads create the tree and delegate to
 * bind, which resolves each child by id and either returns a filled binding or reports the first
 * view it could not find. Callers that already have an inflated row can use bind alone. The final
 * fields keep each binding fixed to one row.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class ShowListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final AppCompatTextView title;

  public ShowListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView heading, @NonNull ImageView photo,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.heading = heading;
    this.photo = photo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching it lets the root receive layout params suited to that
    // parent. When attachToParent is true, the explicit addView needs a non-null parent.
    View root = inflater.inflate(R.layout.show_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run heading, photo, title. For example, a missing photo leaves id equal to
    // R.id.photo, so the title lookup never runs and only photo is named in the error.
    missingId: {
      id = R.id.heading;
      AppCompatTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here after
      // every child has been found.
      return new ShowListItemBinding((ConstraintLayout) rootView, heading, photo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
