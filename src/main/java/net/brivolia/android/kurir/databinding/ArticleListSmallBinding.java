/*
 * Holds typed references to the seventeen views of the article_list_small layout: a FrameLayout
 * root, four border views, holder layouts, heading texts, photo and play images, counters and a
 * Guideline. Both inflate overloads lead to bind, which finds sixteen children by ID in a fixed
 * order and casts the root; the object is built only when every lookup succeeds. A missing child
 * ends the lookups at once and raises a NullPointerException carrying that child's resource name,
 * so only the first gap in the layout is reported.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class ArticleListSmallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout articleHolder;

  @NonNull
  public final LinearLayout bannerHolder;

  /**
   * The four border fields are typed as plain View, so only View methods such as visibility or
   * background can be used on them without a cast.
   */
  @NonNull
  public final View borderBottom;

  @NonNull
  public final View borderLeft;

  @NonNull
  public final View borderRight;

  @NonNull
  public final View borderTop;

  @NonNull
  public final LinearLayout categoryTimeHolder;

  @NonNull
  public final TextView commentsNum;

  @NonNull
  public final TextView heading;

  @NonNull
  public final LinearLayout headingHolder;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView photoNum;

  @NonNull
  public final ImageView playIndicator;

  @NonNull
  public final TextView preheading;

  /**
   * A Guideline from ConstraintLayout; because it is a View, findChildViewById returns it like any
   * other child.
   */
  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView socialNum;

  /**
   * Every argument is stored as given and none is checked. The non-null promise of each field
   * therefore rests on bind, or on a caller passing matching views.
   */
  public ArticleListSmallBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout articleHolder, @NonNull LinearLayout bannerHolder,
      @NonNull View borderBottom, @NonNull View borderLeft, @NonNull View borderRight,
      @NonNull View borderTop, @NonNull LinearLayout categoryTimeHolder,
      @NonNull TextView commentsNum, @NonNull TextView heading, @NonNull LinearLayout headingHolder,
      @NonNull ImageView photo, @NonNull TextView photoNum, @NonNull ImageView playIndicator,
      @NonNull TextView preheading, @NonNull Guideline rightGuideline,
      @NonNull TextView socialNum) {
    this.rootView = rootView;
    this.articleHolder = articleHolder;
    this.bannerHolder = bannerHolder;
    this.borderBottom = borderBottom;
    this.borderLeft = borderLeft;
    this.borderRight = borderRight;
    this.borderTop = borderTop;
    this.categoryTimeHolder = categoryTimeHolder;
    this.commentsNum = commentsNum;
    this.heading = heading;
    this.headingHolder = headingHolder;
    this.photo = photo;
    this.photoNum = photoNum;
    this.playIndicator = playIndicator;
    this.preheading = preheading;
    this.rightGuideline = rightGuideline;
    this.socialNum = socialNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleListSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleListSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the inflater is told not to attach. addView below
    // attaches only when asked, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.article_list_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleListSmallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Leaving this block by break skips the constructor call. id then holds whichever of the
    // sixteen IDs was tried last, which is the missing one.
    missingId: {
      id = R.id.article_holder;
      LinearLayout articleHolder = ViewBindings.findChildViewById(rootView, id);
      if (articleHolder == null) {
        break missingId;
      }

      id = R.id.banner_holder;
      LinearLayout bannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (bannerHolder == null) {
        break missingId;
      }

      // Example: if border_left and preheading are both missing, the lookups stop at border_left
      // and the message names only border_left; preheading is never searched.
      id = R.id.border_bottom;
      View borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.border_left;
      View borderLeft = ViewBindings.findChildViewById(rootView, id);
      if (borderLeft == null) {
        break missingId;
      }

      id = R.id.border_right;
      View borderRight = ViewBindings.findChildViewById(rootView, id);
      if (borderRight == null) {
        break missingId;
      }

      id = R.id.border_top;
      View borderTop = ViewBindings.findChildViewById(rootView, id);
      if (borderTop == null) {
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

      id = R.id.heading_holder;
      LinearLayout headingHolder = ViewBindings.findChildViewById(rootView, id);
      if (headingHolder == null) {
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

      id = R.id.preheading;
      TextView preheading = ViewBindings.findChildViewById(rootView, id);
      if (preheading == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.social_num;
      TextView socialNum = ViewBindings.findChildViewById(rootView, id);
      if (socialNum == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every lookup passes. A root of another type
      // gets through all the ID checks and then fails here with a ClassCastException.
      return new ArticleListSmallBinding((FrameLayout) rootView, articleHolder, bannerHolder,
          borderBottom, borderLeft, borderRight, borderTop, categoryTimeHolder, commentsNum,
          heading, headingHolder, photo, photoNum, playIndicator, preheading, rightGuideline,
          socialNum);
    }
    // The resource name replaces the raw integer, so the message names the view as the layout
    // does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
