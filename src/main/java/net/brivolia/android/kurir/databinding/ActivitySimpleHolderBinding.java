/*
 * Exposes the simple holder layout, a lone FrameLayout that serves both as root and as
 * fragmentHolder. Either inflate overload passes the inflated view to bind, which only checks it
 * for null and casts it.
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

public final class ActivitySimpleHolderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentHolder;

  public ActivitySimpleHolderBinding(@NonNull FrameLayout rootView,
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
  public static ActivitySimpleHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the manual addView below places the view in parent only on
    // request, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_simple_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleHolderBinding bind(@NonNull View rootView) {
    // Checks the @NonNull contract at run time, since the annotation alone does not stop a Java
    // caller from passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout fragmentHolder = (FrameLayout) rootView;

    return new ActivitySimpleHolderBinding((FrameLayout) rootView, fragmentHolder);
  }
}
