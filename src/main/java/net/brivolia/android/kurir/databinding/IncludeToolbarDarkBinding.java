/*
 * Gives typed access to a MaterialToolbar and to its logo image and title text from the dark
 * toolbar layout. The fields and ids match the plain toolbar binding; only the inflated layout
 * resource differs. inflate adds the views into the caller's parent and binds it, so rootView is
 * the parent. bind returns only when all three ids resolve.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.brivolia.android.kurir.R;

public final class IncludeToolbarDarkBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView toolbarTitle;

  public IncludeToolbarDarkBinding(@NonNull View rootView, @NonNull MaterialToolbar toolbar,
      @NonNull ImageView toolbarLogo, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarDarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused because the views are attached to it and it is the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Switching between this layout and the plain toolbar layout changes only this resource; the
    // ids used by bind are the same.
    inflater.inflate(R.layout.include_toolbar_dark, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeToolbarDarkBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new IncludeToolbarDarkBinding(rootView, toolbar, toolbarLogo, toolbarTitle);
    }
    // Example: a layout with toolbar present but toolbar_logo and toolbar_title missing reaches
    // here with id set to R.id.toolbar_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
