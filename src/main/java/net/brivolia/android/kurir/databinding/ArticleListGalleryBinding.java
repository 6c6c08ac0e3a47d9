/*
 * Binds the article_list_gallery layout to final fields: a LinearLayout root with photo, heading,
 * counter text and holder views. Inflation always goes through bind, which checks each child ID in
 * a fixed order and throws a NullPointerException naming the first missing one. The root fills two
 * fields: rootView and articleHolder refer to the same LinearLayout, so a change made through
 * either one affects the same view.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class ArticleListGalleryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root by a cast, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout articleHolder;

  @NonNull
  public final LinearLayout bannerHolder;

  @NonNull
  public final LinearLayout categoryTimeHolder;

  @NonNull
  public final TextView commentsNum;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView photoNum;

  @NonNull
  public final ImageView playIndicator;

  @NonNull
  public final TextView socialNum;

  public ArticleListGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleHolder, @NonNull LinearLayout bannerHolder,
      @NonNull LinearLayout categoryTimeHolder, @NonNull TextView commentsNum,
      @NonNull TextView heading, @NonNull ImageView photo, @NonNull TextView photoNum,
      @NonNull ImageView playIndicator, @NonNull TextView socialNum) {
    this.rootView = rootView;
    this.articleHolder = articleHolder;
    this.bannerHolder = bannerHolder;
    this.categoryTimeHolder = categoryTimeHolder;
    this.commentsNum = commentsNum;
    this.heading = heading;
    this.photo = photo;
    this.photoNum = photoNum;
    this.playIndicator = playIndicator;
    this.socialNum = socialNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleListGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleListGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. The inflater does not
    // attach; addView below does that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.article_list_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleListGalleryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this block leaves id holding the ID that was not found, and the code after
    // the block turns that ID into a resource name for the message.
    missingId: {
      // The root becomes articleHolder without any ID check, so a root that is not a LinearLayout
      // fails here with a ClassCastException before any child is searched.
      LinearLayout articleHolder = (LinearLayout) rootView;

      id = R.id.banner_holder;
      LinearLayout bannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (bannerHolder == null) {
        break missingId;
      }

      id = R.id.category_time_holder;
      LinearLayout categoryTimeHolder = ViewBindings.findChildViewById(rootView, id);
      if (categoryTimeHolder == null) {
        break missingId;
      }

      id = R.id.comments_num;
      TextView commentsNum = ViewBindings.findChildViewById(rootView, id);
      if (commentsNum == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_num;
      TextView photoNum = ViewBindings.findChildViewById(rootView, id);
      if (photoNum == null) {
        break missingId;
      }

      id = R.id.play_indicator;
      ImageView playIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playIndicator == null) {
        break missingId;
      }

      id = R.id.social_num;
      TextView socialNum = ViewBindings.findChildViewById(rootView, id);
      if (socialNum == null) {
        break missingId;
      }

      return new ArticleListGalleryBinding((LinearLayout) rootView, articleHolder, bannerHolder,
          categoryTimeHolder, commentsNum, heading, photo, photoNum, playIndicator, socialNum);
    }
    // getResourceName maps the integer ID back to its package:type/name form, so a missing heading
    // shows as a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
