/*
 * Wraps the nav_header layout, whose FrameLayout root is the only view exposed; navHeaderHolder is
 * that same root. inflate inflates it detached, optionally adds it to a parent and then binds it,
 * and bind does no child lookups.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.brivolia.android.kurir.R;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView; no child lookup is made for it.
   */
  @NonNull
  public final FrameLayout navHeaderHolder;

  public NavHeaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout navHeaderHolder) {
    this.rootView = rootView;
    this.navHeaderHolder = navHeaderHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so root is the layout's own FrameLayout and not the
    // parent.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // Without children to look up, this explicit check is what rejects a null root with a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout navHeaderHolder = (FrameLayout) rootView;

    return new NavHeaderBinding((FrameLayout) rootView, navHeaderHolder);
  }
}
