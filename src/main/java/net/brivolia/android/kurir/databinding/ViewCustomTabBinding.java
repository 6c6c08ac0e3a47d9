/*
 * Inflates or wraps the view_custom_tab layout, whose root is a CustomTabItem, and exposes the
 * tab's ImageView and TextView found beneath it. Both inflate overloads end in bind, which looks
 * up the icon and then the title, throwing on the first ID it cannot find, so a returned binding
 * holds all three views.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.widget.CustomTabItem;

public final class ViewCustomTabBinding implements ViewBinding {
  @NonNull
  public final CustomTabItem rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabTitle;

  public ViewCustomTabBinding(@NonNull CustomTabItem rootView, @NonNull ImageView tabIcon,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public CustomTabItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached and is added to parent only when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.view_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTabBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the missing ID,
    // skipping the return.
    missingId: {
      // The icon is searched first, so when both children are missing the message names tab_icon.
      id = R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a CustomTabItem, even when both
      // children were found.
      return new ViewCustomTabBinding((CustomTabItem) rootView, tabIcon, tabTitle);
    }
    // getResourceName formats the failed ID as package:type/entry, so a missing title gives a
    // message ending in id/tab_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
