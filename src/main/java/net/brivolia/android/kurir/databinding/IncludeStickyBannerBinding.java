/*
 * Gives typed access to the sticky banner's close image and the LinearLayout that holds the
 * banner. inflate adds the layout's views to the caller's parent and binds that parent, so
 * rootView is the parent. bind requires both ids and throws, naming the first one missing.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class IncludeStickyBannerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView closeAd;

  @NonNull
  public final LinearLayout stickyBannerHolder;

  public IncludeStickyBannerBinding(@NonNull View rootView, @NonNull ImageView closeAd,
      @NonNull LinearLayout stickyBannerHolder) {
    this.rootView = rootView;
    this.closeAd = closeAd;
    this.stickyBannerHolder = stickyBannerHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStickyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected because the parent receives the views and then becomes the root searched by
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.include_sticky_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeStickyBannerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.close_ad;
      ImageView closeAd = ViewBindings.findChildViewById(rootView, id);
      if (closeAd == null) {
        break missingId;
      }

      // This is reached only after close_ad was found; if both views are absent, the message names
      // close_ad, not sticky_banner_holder.
      id = R.id.sticky_banner_holder;
      LinearLayout stickyBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (stickyBannerHolder == null) {
        break missingId;
      }

      // rootView is whatever was passed to bind, which after inflate is the caller's parent.
      return new IncludeStickyBannerBinding(rootView, closeAd, stickyBannerHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
