/*
 * Inflates or wraps the template_appbar_fragment layout and exposes its FrameLayout root together
 * with a second FrameLayout found by the main_content ID beneath it. Both inflate overloads end in
 * bind, which performs that lookup and throws naming the ID when it fails, so a returned binding
 * always holds both views.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class TemplateAppbarFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainContent;

  public TemplateAppbarFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateAppbarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateAppbarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root; when attachToParent is true it is added to
    // parent by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.template_appbar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateAppbarFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup break past the return, with id still set to the ID that was
    // not found.
    missingId: {
      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated or passed view is a
      // FrameLayout.
      return new TemplateAppbarFragmentBinding((FrameLayout) rootView, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the failed id into its package:type/entry name, so a missing content
    // frame yields a message ending in id/main_content.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
