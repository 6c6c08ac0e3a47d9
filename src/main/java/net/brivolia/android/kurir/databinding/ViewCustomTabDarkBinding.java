/*
 * Inflates or wraps the view_custom_tab_dark layout and exposes its CustomTabItem root with the
 * ImageView and TextView beneath it. The fields and IDs match those of the other custom tab
 * binding; only the layout resource differs. Both inflate overloads end in bind, which finds the
 * icon and then the title, throwing on the first missing ID, so every returned binding holds all
 * three views.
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

public final class ViewCustomTabDarkBinding implements ViewBinding {
  @NonNull
  public final CustomTabItem rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabTitle;

  public ViewCustomTabDarkBinding(@NonNull CustomTabItem rootView, @NonNull ImageView tabIcon,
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
  public static ViewCustomTabDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTabDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; it joins parent only when attachToParent
    // is true, and a null parent is then not allowed.
    View root = inflater.inflate(R.layout.view_custom_tab_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTabDarkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return, leaving id as the missing
    // view's ID.
    missingId: {
      // Icon before title: when both are absent, only tab_icon is reported.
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

      // rootView must be a CustomTabItem, or this cast throws ClassCastException.
      return new ViewCustomTabDarkBinding((CustomTabItem) rootView, tabIcon, tabTitle);
    }
    // The failed ID is turned into package:type/entry form, so a missing icon gives a message
    // ending in id/tab_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
