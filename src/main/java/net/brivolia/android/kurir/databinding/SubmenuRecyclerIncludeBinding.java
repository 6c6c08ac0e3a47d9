/*
 * Binds the submenu_recycler_include layout, whose root is the RecyclerView itself, so rootView
 * and submenu hold the same object. The inflate overloads create that view and pass it to bind.
 * bind rejects a null root and wraps the view directly, since there are no children to look up.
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

public final class SubmenuRecyclerIncludeBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView submenu;

  public SubmenuRecyclerIncludeBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView submenu) {
    this.rootView = rootView;
    this.submenu = submenu;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuRecyclerIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuRecyclerIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only determines layout params. Attaching happens afterwards on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.submenu_recycler_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuRecyclerIncludeBinding bind(@NonNull View rootView) {
    // A null root is caught explicitly and reported with the message rootView, because the
    // @NonNull annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The submenu list is the root view itself. A root that is not a RecyclerView throws
    // ClassCastException here.
    RecyclerView submenu = (RecyclerView) rootView;

    return new SubmenuRecyclerIncludeBinding((RecyclerView) rootView, submenu);
  }
}
