/*
 * Wraps the nav_label layout, a FrameLayout root holding one TextView; navLabelHolder is the root
 * itself. inflate inflates the view detached, optionally adds it to a parent and then calls bind.
 * bind requires the nav_label child and throws naming it if it is missing.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class NavLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView navLabel;

  /**
   * Same object as rootView, taken from the root rather than looked up by ID.
   */
  @NonNull
  public final FrameLayout navLabelHolder;

  public NavLabelBinding(@NonNull FrameLayout rootView, @NonNull TextView navLabel,
      @NonNull FrameLayout navLabelHolder) {
    this.rootView = rootView;
    this.navLabel = navLabel;
    this.navLabelHolder = navLabelHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own FrameLayout; attaching is left to the
    // check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavLabelBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to R.id.nav_label, which the code after the block
    // reports.
    missingId: {
      id = R.id.nav_label;
      TextView navLabel = ViewBindings.findChildViewById(rootView, id);
      if (navLabel == null) {
        break missingId;
      }

      // The cast comes after the label lookup, so a missing label is reported before a wrongly
      // typed root is noticed.
      FrameLayout navLabelHolder = (FrameLayout) rootView;

      return new NavLabelBinding((FrameLayout) rootView, navLabel, navLabelHolder);
    }
    // Only reached after the break, when the label was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
