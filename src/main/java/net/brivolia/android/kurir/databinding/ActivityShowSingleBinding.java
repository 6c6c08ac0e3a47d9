/*
 * Holds typed references into the single-item screen layout, whose root is one FrameLayout. bind
 * never searches children: it reuses the root as fragmentHolder, so both fields hold the same
 * view.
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

public final class ActivityShowSingleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentHolder;

  public ActivityShowSingleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentHolder) {
    this.rootView = rootView;
    this.fragmentHolder = fragmentHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is the layout's own top view; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_show_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowSingleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the fragment holder itself; any other view type makes this cast throw
    // ClassCastException.
    FrameLayout fragmentHolder = (FrameLayout) rootView;

    return new ActivityShowSingleBinding((FrameLayout) rootView, fragmentHolder);
  }
}
