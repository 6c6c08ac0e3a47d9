/*
 * Binds the breaking video card layout, a FrameLayout root that is also
 * articleListBreakingVideoHolder and contains a card, a constraint layout, two text views and a
 * thumbnail image. inflate builds the tree detached, adds it to parent only on request, and passes
 * it to bind. bind looks the five children up one by one. It either returns a binding holding all
 * seven references or throws naming the first id it could not find.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class ArticleListBreakingVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout articleListBreakingVideoHolder;

  @NonNull
  public final CardView breakingVideoCard;

  @NonNull
  public final TextView headingView;

  @NonNull
  public final ConstraintLayout playerCardMotionLayout;

  @NonNull
  public final TextView videoPreheadingView;

  @NonNull
  public final ImageView videoThumb;

  public ArticleListBreakingVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout articleListBreakingVideoHolder, @NonNull CardView breakingVideoCard,
      @NonNull TextView headingView, @NonNull ConstraintLayout playerCardMotionLayout,
      @NonNull TextView videoPreheadingView, @NonNull ImageView videoThumb) {
    this.rootView = rootView;
    this.articleListBreakingVideoHolder = articleListBreakingVideoHolder;
    this.breakingVideoCard = breakingVideoCard;
    this.headingView = headingView;
    this.playerCardMotionLayout = playerCardMotionLayout;
    this.videoPreheadingView = videoPreheadingView;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleListBreakingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleListBreakingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.article_list_breaking_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleListBreakingVideoBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block; because id is reassigned before each lookup,
    // it holds the failing id when control reaches the throw.
    missingId: {
      // The holder is the root view itself, so it needs no search; a root that is not a
      // FrameLayout fails this cast.
      FrameLayout articleListBreakingVideoHolder = (FrameLayout) rootView;

      // Lookups run in a fixed order and stop at the first miss: if the card exists but
      // headingView does not, id is R.id.headingView at the break and the later three ids are
      // never checked.
      id = R.id.breakingVideoCard;
      CardView breakingVideoCard = ViewBindings.findChildViewById(rootView, id);
      if (breakingVideoCard == null) {
        break missingId;
      }

      id = R.id.headingView;
      TextView headingView = ViewBindings.findChildViewById(rootView, id);
      if (headingView == null) {
        break missingId;
      }

      id = R.id.playerCardMotionLayout;
      ConstraintLayout playerCardMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerCardMotionLayout == null) {
        break missingId;
      }

      id = R.id.videoPreheadingView;
      TextView videoPreheadingView = ViewBindings.findChildViewById(rootView, id);
      if (videoPreheadingView == null) {
        break missingId;
      }

      id = R.id.videoThumb;
      ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      return new ArticleListBreakingVideoBinding((FrameLayout) rootView,
          articleListBreakingVideoHolder, breakingVideoCard, headingView, playerCardMotionLayout,
          videoPreheadingView, videoThumb);
    }
    // Maps the failing id to its resource name, for example package:id/headingView in the case
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
