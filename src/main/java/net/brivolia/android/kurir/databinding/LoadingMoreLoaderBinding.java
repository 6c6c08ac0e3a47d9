/*
 * Wraps the loading_more_loader layout, a FrameLayout root holding a single ProgressBar. inflate
 * inflates the view detached, optionally adds it to a parent and then calls bind. bind returns a
 * binding only if the progress view is found, and otherwise throws with that view's resource name.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class LoadingMoreLoaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingMoreProgress;

  public LoadingMoreLoaderBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingMoreProgress) {
    this.rootView = rootView;
    this.loadingMoreProgress = loadingMoreProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingMoreLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingMoreLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the FrameLayout root, which bind then casts.
    View root = inflater.inflate(R.layout.loading_more_loader, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingMoreLoaderBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup below yields null, control breaks out of this block with id still holding
    // R.id.loading_more_progress.
    missingId: {
      id = R.id.loading_more_progress;
      ProgressBar loadingMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingMoreProgress == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new LoadingMoreLoaderBinding((FrameLayout) rootView, loadingMoreProgress);
    }
    // Reached only when the progress view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
