/*
 * Gives typed access to one comment row from the comment_list_item layout. The row has author,
 * text and time TextViews plus a reply Button and two vote Buttons, all under a LinearLayout root.
 * inflate always passes the root to bind, so a row either gets all six children or fails with a
 * NullPointerException naming the first missing ID.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class CommentListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final Button replyBtn;

  @NonNull
  public final Button voteN;

  @NonNull
  public final Button voteP;

  /**
   * The fields are final and assigned once, so a binding always refers to the views it was built
   * with. Binding a different root means calling bind again.
   */
  public CommentListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView authorName,
      @NonNull TextView commentText, @NonNull TextView commentTime, @NonNull Button replyBtn,
      @NonNull Button voteN, @NonNull Button voteP) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.commentText = commentText;
    this.commentTime = commentTime;
    this.replyBtn = replyBtn;
    this.voteN = voteN;
    this.voteP = voteP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params. attachToParent decides separately
    // whether addView runs, and true requires a non-null parent.
    View root = inflater.inflate(R.layout.comment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Example: if reply_btn is absent, author_name, comment_text and comment_time are found first.
    // The break then leaves id set to the reply_btn ID, and vote_n and vote_p are never searched.
    missingId: {
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.reply_btn;
      Button replyBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyBtn == null) {
        break missingId;
      }

      id = R.id.vote_n;
      Button voteN = ViewBindings.findChildViewById(rootView, id);
      if (voteN == null) {
        break missingId;
      }

      id = R.id.vote_p;
      Button voteP = ViewBindings.findChildViewById(rootView, id);
      if (voteP == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, after all six lookups have passed.
      return new CommentListItemBinding((LinearLayout) rootView, authorName, commentText,
          commentTime, replyBtn, voteN, voteP);
    }
    // Turns the integer ID into its resource name, so the message shows the name the layout uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
