/*
 * Binds the submenu_button layout, exposing its FrameLayout root and the Button inside it as final
 * fields. Either inflate overload creates the tree and calls bind. bind finds the button by id and
 * returns the binding, or throws an exception naming the missing id. Calling bind directly works
 * for a root that was inflated elsewhere.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class SubmenuButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button submenuBtn;

  public SubmenuButtonBinding(@NonNull FrameLayout rootView, @NonNull Button submenuBtn) {
    this.rootView = rootView;
    this.submenuBtn = submenuBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take parent-specific layout params. The
    // conditional addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.submenu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuButtonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The button is the only required child. If it is absent, id still holds R.id.submenu_btn when
    // the block exits, and the error names that resource.
    missingId: {
      id = R.id.submenu_btn;
      Button submenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (submenuBtn == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Any other type throws ClassCastException even when
      // the button was found.
      return new SubmenuButtonBinding((FrameLayout) rootView, submenuBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
