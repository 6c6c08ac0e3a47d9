/*
 * Gives typed access to the article stats views: two text views for counts and one image view.
 * inflate puts the layout's views straight into the caller's parent and then calls bind on that
 * parent, so rootView is the parent itself and not a new view. bind also works on a hierarchy
 * inflated elsewhere, and it returns only when every child is found.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class IncludeArticleStatsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView commentsNum;

  @NonNull
  public final ImageView playIndicator;

  @NonNull
  public final TextView socialNum;

  public IncludeArticleStatsBinding(@NonNull View rootView, @NonNull TextView commentsNum,
      @NonNull ImageView playIndicator, @NonNull TextView socialNum) {
    this.rootView = rootView;
    this.commentsNum = commentsNum;
    this.playIndicator = playIndicator;
    this.socialNum = socialNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeArticleStatsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is refused here because the parent both receives the inflated views and becomes the
    // root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // When a parent is given, this inflate overload attaches the views to it, so its return value
    // is not needed.
    inflater.inflate(R.layout.include_article_stats, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeArticleStatsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.comments_num;
      TextView commentsNum = ViewBindings.findChildViewById(rootView, id);
      if (commentsNum == null) {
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

      return new IncludeArticleStatsBinding(rootView, commentsNum, playIndicator, socialNum);
    }
    // Example: if comments_num is found but play_indicator is not, id still holds
    // R.id.play_indicator here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
