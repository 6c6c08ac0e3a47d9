/*
 * Holds typed references to the views of the comment_list_item_preview layout, so callers read
 * fields instead of searching the view tree. Either inflate overload builds the tree and hands its
 * root to bind. bind can also be called directly on a tree inflated elsewhere. It looks up three
 * child text views by id and throws as soon as one is absent.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class CommentListItemPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout articleHolder;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentTime;

  public CommentListItemPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout articleHolder, @NonNull TextView authorName,
      @NonNull TextView commentText, @NonNull TextView commentTime) {
    this.rootView = rootView;
    this.articleHolder = articleHolder;
    this.authorName = authorName;
    this.commentText = commentText;
    this.commentTime = commentTime;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentListItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Passing the parent still lets the root's layout
    // parameters be resolved against it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.comment_list_item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListItemPreviewBinding bind(@NonNull View rootView) {
    // articleHolder is the root view itself, not a child, so it and rootView are always the same
    // object. A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout articleHolder = (FrameLayout) rootView;

    int id;
    // Each id is stored before its lookup, so a break leaves id at the first missing view; e.g. a
    // tree lacking comment_time fails on that name after author_name and comment_text are found.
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

      return new CommentListItemPreviewBinding((FrameLayout) rootView, articleHolder, authorName,
          commentText, commentTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
