/*
 * Attaches the include_appbar_with_progress layout into a caller's parent and binds two of its
 * children, an AppBarLayout and a ProgressBar, with parent itself serving as root. inflate
 * requires parent to be non-null. bind looks the two views up in order and throws naming the first
 * one missing.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.brivolia.android.kurir.R;

public final class IncludeAppbarWithProgressBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * rootView is whatever view was passed to bind; when coming through inflate, this is the
   * caller's parent container.
   */
  public IncludeAppbarWithProgressBinding(@NonNull View rootView, @NonNull AppBarLayout appbar,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAppbarWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.include_appbar_with_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeAppbarWithProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // This lookup runs only after appbar was found, so if both views are missing the message
      // names appbar, not progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new IncludeAppbarWithProgressBinding(rootView, appbar, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
