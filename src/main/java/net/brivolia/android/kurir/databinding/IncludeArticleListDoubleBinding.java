/*
 * Binds the double article-list item layout to the same twelve children as the big item binding,
 * under the same ids and in the same lookup order, with a ConstraintLayout as root. Apart from the
 * layout resource it inflates, the code matches the big item's binding, so both classes expose
 * identical fields. inflate creates the view tree and passes its root to bind. bind returns the
 * binding when all children are present and otherwise throws, naming the first missing id.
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

public final class IncludeArticleListDoubleBinding implements ViewBinding {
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
   * Keeps each reference exactly as passed. Nothing here validates them, so callers that skip bind
   * must supply the matching views themselves.
   */
  public IncludeArticleListDoubleBinding(@NonNull ConstraintLayout rootView,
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
   * Same as calling the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static IncludeArticleListDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeArticleListDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so LayoutInflater never attaches the view by itself; attaching is left to the
    // check below, where a null parent with attachToParent true ends in a NullPointerException.
    View root = inflater.inflate(R.layout.include_article_list_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeArticleListDoubleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup a single exit: each one breaks to the throw
    // that follows the block.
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

      id = R.id.category_time_holder;
      LinearLayout categoryTimeHolder = ViewBindings.findChildViewById(rootView, id);
      if (categoryTimeHolder == null) {
        break missingId;
      }

      // The order of these lookups, not the layout's order, decides which id is reported when
      // several views are missing.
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

      // photo is required like the rest, so a layout without it makes bind throw rather than leave
      // the field null.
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

      // Reached only when all twelve lookups succeeded. The root cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new IncludeArticleListDoubleBinding((ConstraintLayout) rootView, borderBottom,
          borderLeft, borderRight, borderTop, categoryTimeHolder, commentsNum, heading, photo,
          photoNum, playIndicator, preheading, socialNum);
    }
    // Suppose only social_num, the last lookup, is missing: every earlier check passes, id ends as
    // social_num, and the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
