/*
 * Binds the web view screen layout: a CoordinatorLayout root that must hold a NestedWebView with
 * id webview. inflate builds the tree detached, optionally adds it to parent, and hands it to
 * bind, which finds the web view or throws.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.widget.NestedWebView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NestedWebView webview;

  public ActivityWebviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedWebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out to the shared error path below, with id still set to the id that
    // was searched for.
    missingId: {
      id = R.id.webview;
      // findChildViewById returns null when no view under rootView carries this id.
      NestedWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((CoordinatorLayout) rootView, webview);
    }
    // Converts the numeric id to its resource name so the message reads like package:id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
