/*
 * Gives callers typed access to the root LinearLayout and two TextViews of the show_info_item
 * layout, so they do not look up children by hand. Both inflate overloads build the view tree and
 * pass its root to bind, which finds each child by id and stores it in a final field. You can also
 * call bind directly on a view that is already inflated. A binding stays tied to the single tree
 * it was built from.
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

public final class ShowInfoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView headingView;

  public ShowInfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyView,
      @NonNull TextView headingView) {
    this.rootView = rootView;
    this.bodyView = bodyView;
    this.headingView = headingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can still supply layout params. The
    // returned root is then the item itself, and attaching happens separately. When attachToParent
    // is true, parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.show_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowInfoItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Children are looked up in field order, bodyView then headingView. The first null breaks out
    // with id still holding that view's id. For example, if bodyView is absent, headingView is
    // never searched and the message names only bodyView.
    missingId: {
      id = R.id.bodyView;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.headingView;
      TextView headingView = ViewBindings.findChildViewById(rootView, id);
      if (headingView == null) {
        break missingId;
      }

      // Even when both children are found, a root that is not a LinearLayout fails this cast with
      // a ClassCastException.
      return new ShowInfoItemBinding((LinearLayout) rootView, bodyView, headingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
