/*
 * Gives typed access to three FrameLayout entries of the extra navigation layout: impressum,
 * settings and terms. inflate adds the layout's views to the caller's parent and binds that
 * parent, so rootView is the parent rather than a new view. bind checks the three ids in
 * declaration order and throws, naming the first one missing, so a returned binding always holds
 * all three.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class IncludeNavigationExtraBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout navImpressum;

  @NonNull
  public final FrameLayout navSettings;

  @NonNull
  public final FrameLayout navTerms;

  public IncludeNavigationExtraBinding(@NonNull View rootView,
      @NonNull FrameLayout navImpressum, @NonNull FrameLayout navSettings,
      @NonNull FrameLayout navTerms) {
    this.rootView = rootView;
    this.navImpressum = navImpressum;
    this.navSettings = navSettings;
    this.navTerms = navTerms;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNavigationExtraBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no inflate variant without a parent here; null would leave nothing to attach to or
    // search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.include_navigation_extra, parent);
    // bind gets parent, not the inflate result, because the views now sit directly under it.
    return bind(parent);
  }

  @NonNull
  public static IncludeNavigationExtraBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.nav_impressum;
      FrameLayout navImpressum = ViewBindings.findChildViewById(rootView, id);
      if (navImpressum == null) {
        break missingId;
      }

      // This is reached only after nav_impressum was found, so with both nav_settings and
      // nav_terms absent the message names nav_settings.
      id = R.id.nav_settings;
      FrameLayout navSettings = ViewBindings.findChildViewById(rootView, id);
      if (navSettings == null) {
        break missingId;
      }

      id = R.id.nav_terms;
      FrameLayout navTerms = ViewBindings.findChildViewById(rootView, id);
      if (navTerms == null) {
        break missingId;
      }

      return new IncludeNavigationExtraBinding(rootView, navImpressum, navSettings, navTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
