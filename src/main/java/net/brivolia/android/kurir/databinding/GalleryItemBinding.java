/*
 * Wraps the gallery_item layout, whose root is itself the zoomable SubsamplingScaleImageView, so
 * the binding holds one view under two fields, rootView and photo. Callers either inflate, which
 * builds the layout and hands its root to bind, or call bind on a view they already have. Both
 * paths end in the same constructor.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import net.brivolia.android.kurir.R;

public final class GalleryItemBinding implements ViewBinding {
  @NonNull
  public final SubsamplingScaleImageView rootView;

  /**
   * <p>Full view of the image.</p>
   *
   */
  @NonNull
  public final SubsamplingScaleImageView photo;

  public GalleryItemBinding(@NonNull SubsamplingScaleImageView rootView,
      @NonNull SubsamplingScaleImageView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public SubsamplingScaleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view. Attaching
    // happens below only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SubsamplingScaleImageView photo = (SubsamplingScaleImageView) rootView;

    return new GalleryItemBinding((SubsamplingScaleImageView) rootView, photo);
  }
}
