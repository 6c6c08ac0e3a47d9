/*
 * Binds the shows_widget layout, whose root view is the RecyclerView itself. rootView and recycler
 * therefore refer to the same object. Each inflate overload creates that view and passes it to
 * bind, which rejects a null root and wraps the view without any child lookup.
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

public final class ShowsWidgetBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycler;

  public ShowsWidgetBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params. When attachToParent is true, the next step adds
    // the view and needs parent to be non-null.
    View root = inflater.inflate(R.layout.shows_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowsWidgetBinding bind(@NonNull View rootView) {
    // Because @NonNull is not checked at runtime, a null root is rejected explicitly with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself. A root that is not a RecyclerView fails this cast with
    // ClassCastException.
    RecyclerView recycler = (RecyclerView) rootView;

    return new ShowsWidgetBinding((RecyclerView) rootView, recycler);
  }
}
