/*
 * Binds the show_list_item_right layout, giving typed final fields for its ConstraintLayout root,
 * image view and title view. Either inflate overload creates the views and passes the root to
 * bind. bind resolves the two children by id and builds the binding, or throws an exception that
 * names the first child it could not find. Callers with an existing root may call bind directly.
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

public final class ShowListItemRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView showImage;

  @NonNull
  public final AppCompatTextView showTitle;

  public ShowListItemRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView showImage, @NonNull AppCompatTextView showTitle) {
    this.rootView = rootView;
    this.showImage = showImage;
    this.showTitle = showTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowListItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowListItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-appropriate layout params
    // without attaching it. The conditional addView below attaches it only on request, and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.show_list_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowListItemRightBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The order is showImage then showTitle, and the block exits at the first miss. For example,
    // if showImage is present but showTitle is missing, id ends as R.id.showTitle and that is the
    // name reported.
    missingId: {
      id = R.id.showImage;
      AppCompatImageView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      id = R.id.showTitle;
      AppCompatTextView showTitle = ViewBindings.findChildViewById(rootView, id);
      if (showTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException at this point.
      return new ShowListItemRightBinding((ConstraintLayout) rootView, showImage, showTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
