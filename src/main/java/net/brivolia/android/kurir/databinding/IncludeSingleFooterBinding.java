/*
 * Inflates the article footer bar, a LinearLayout root holding a comment count text and five
 * FrameLayout buttons (comments, font size, share, najnovije_btn and naslovna_btn), and binds
 * them. inflate creates a new root and attaches it only on request. bind looks up six child ids in
 * a fixed order, then reuses the root as singleFooter. A returned binding holds every view;
 * otherwise the first absent id is named in a NullPointerException.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class IncludeSingleFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final FrameLayout commentsBtn;

  @NonNull
  public final FrameLayout fontSizeBtn;

  @NonNull
  public final FrameLayout najnovijeBtn;

  @NonNull
  public final FrameLayout naslovnaBtn;

  @NonNull
  public final FrameLayout shareBtn;

  @NonNull
  public final LinearLayout singleFooter;

  /**
   * The constructor does no checks; bind is the path that guarantees every view is non-null.
   */
  public IncludeSingleFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView commentNum,
      @NonNull FrameLayout commentsBtn, @NonNull FrameLayout fontSizeBtn,
      @NonNull FrameLayout najnovijeBtn, @NonNull FrameLayout naslovnaBtn,
      @NonNull FrameLayout shareBtn, @NonNull LinearLayout singleFooter) {
    this.rootView = rootView;
    this.commentNum = commentNum;
    this.commentsBtn = commentsBtn;
    this.fontSizeBtn = fontSizeBtn;
    this.najnovijeBtn = najnovijeBtn;
    this.naslovnaBtn = naslovnaBtn;
    this.shareBtn = shareBtn;
    this.singleFooter = singleFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSingleFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the root then carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSingleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching is left to the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_single_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSingleFooterBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order. With comment_num and comments_btn present but font_size_btn and
      // share_btn absent, the message names font_size_btn.
      id = R.id.comment_num;
      TextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.comments_btn;
      FrameLayout commentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentsBtn == null) {
        break missingId;
      }

      id = R.id.font_size_btn;
      FrameLayout fontSizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeBtn == null) {
        break missingId;
      }

      id = R.id.najnovije_btn;
      FrameLayout najnovijeBtn = ViewBindings.findChildViewById(rootView, id);
      if (najnovijeBtn == null) {
        break missingId;
      }

      id = R.id.naslovna_btn;
      FrameLayout naslovnaBtn = ViewBindings.findChildViewById(rootView, id);
      if (naslovnaBtn == null) {
        break missingId;
      }

      id = R.id.share_btn;
      FrameLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // singleFooter and rootView are the same LinearLayout. A root of any other type makes this
      // cast throw ClassCastException, which happens only after all six children were found.
      LinearLayout singleFooter = (LinearLayout) rootView;

      return new IncludeSingleFooterBinding((LinearLayout) rootView, commentNum, commentsBtn,
          fontSizeBtn, najnovijeBtn, naslovnaBtn, shareBtn, singleFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
