/*
 * Binds the big article-list item layout, which has a ConstraintLayout root, to twelve typed
 * children: four border views, a category/time holder, heading and preheading text, a photo with
 * its count, a play indicator, and comment and social counts. inflate builds the layout and hands
 * its root to bind. bind looks each child up by id in a fixed order, then either returns the
 * binding or throws a NullPointerException naming the first id not found. The fields are final and
 * set once, in the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class IncludeArticleListBigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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
  public final ImageView photo;

  @NonNull
  public final TextView photoNum;

  @NonNull
  public final ImageView playIndicator;

  @NonNull
  public final TextView preheading;

  @NonNull
  public final TextView socialNum;

  /**
   * Assigns the thirteen references as given and does no null or type checks, so bind is the
   * checked way to build one.
   */
  public IncludeArticleListBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull View borderBottom, @NonNull View borderLeft, @NonNull View borderRight,
      @NonNull View borderTop, @NonNull LinearLayout categoryTimeHolder,
      @NonNull TextView commentsNum, @NonNull TextView heading, @NonNull ImageView photo,
      @NonNull TextView photoNum, @NonNull ImageView playIndicator, @NonNull TextView preheading,
      @NonNull TextView socialNum) {
    this.rootView = rootView;
    this.borderBottom = borderBottom;
    this.borderLeft = borderLeft;
    this.borderRight = borderRight;
    this.borderTop = borderTop;
    this.categoryTimeHolder = categoryTimeHolder;
    this.commentsNum = commentsNum;
    this.heading = heading;
    this.photo = photo;
    this.photoNum = photoNum;
    this.playIndicator = playIndicator;
    this.preheading = preheading;
    this.socialNum = socialNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the returned root gets no layout params from a
   * container.
   */
  @NonNull
  public static IncludeArticleListBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeArticleListBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With a non-null parent it only lends layout params, and
    // addView below does the attaching, which throws NullPointerException if attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.include_article_list_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeArticleListBigBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; breaking out of missingId leaves it at the first id that
    // returned null.
    int id;
    missingId: {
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

      // The lookup result is typed by assignment, so a view with this id that is not a
      // LinearLayout fails with ClassCastException.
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

      id = R.id.preheading;
      TextView preheading = ViewBindings.findChildViewById(rootView, id);
      if (preheading == null) {
        break missingId;
      }

      id = R.id.social_num;
      TextView socialNum = ViewBindings.findChildViewById(rootView, id);
      if (socialNum == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's root
      // is of another type.
      return new IncludeArticleListBigBinding((ConstraintLayout) rootView, borderBottom,
          borderLeft, borderRight, borderTop, categoryTimeHolder, commentsNum, heading, photo,
          photoNum, playIndicator, preheading, socialNum);
    }
    // For example, if the four borders and categoryTimeHolder are found but comments_num is not,
    // id is comments_num here. getResourceName turns it into the full resource name, and the
    // exception carries that name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
