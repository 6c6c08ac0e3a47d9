/*
 * Follows the same pattern as the light appbar binding, but for the include_appbar_dark layout.
 * inflate pours the layout into an existing parent. bind uses that parent as root and requires an
 * AppBarLayout somewhere under it.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.brivolia.android.kurir.R;

public final class IncludeAppbarDarkBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppBarLayout appbar;

  public IncludeAppbarDarkBinding(@NonNull View rootView, @NonNull AppBarLayout appbar) {
    this.rootView = rootView;
    this.appbar = appbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAppbarDarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.include_appbar_dark, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeAppbarDarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the same appbar id as the light variant. If no view with that id is found, the method
      // throws with the id's resource name.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      return new IncludeAppbarDarkBinding(rootView, appbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
