/*
 * Inflates the breaking news bar, whose root is a BreakingNewsTicker, and binds its close button,
 * indicator image and scrolling title. inflate builds a new root and adds it to a parent only when
 * asked. bind checks the child ids and exposes the root twice, as rootView and as
 * breakingNewsTicker, which are the same object.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.widget.BreakingNewsTicker;
import net.brivolia.android.kurir.ui.widget.MarqeeTextView;

public final class IncludeSingleBreakingNewsBinding implements ViewBinding {
  @NonNull
  public final BreakingNewsTicker rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final ImageView breakingIndicator;

  @NonNull
  public final BreakingNewsTicker breakingNewsTicker;

  @NonNull
  public final MarqeeTextView breakingTitle;

  public IncludeSingleBreakingNewsBinding(@NonNull BreakingNewsTicker rootView,
      @NonNull ImageView actionClose, @NonNull ImageView breakingIndicator,
      @NonNull BreakingNewsTicker breakingNewsTicker, @NonNull MarqeeTextView breakingTitle) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.breakingIndicator = breakingIndicator;
    this.breakingNewsTicker = breakingNewsTicker;
    this.breakingTitle = breakingTitle;
  }

  @Override
  @NonNull
  public BreakingNewsTicker getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSingleBreakingNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSingleBreakingNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the view is added below only when attachToParent is true. That
    // case needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_single_breaking_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSingleBreakingNewsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.breaking_indicator;
      ImageView breakingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (breakingIndicator == null) {
        break missingId;
      }

      // The cast runs between lookups. If action_close and breaking_indicator are present but the
      // root is not a BreakingNewsTicker, ClassCastException is thrown before breaking_title is
      // checked.
      BreakingNewsTicker breakingNewsTicker = (BreakingNewsTicker) rootView;

      id = R.id.breaking_title;
      // The title is typed MarqeeTextView, so a view of another type under this id fails the cast
      // instead of being reported as missing.
      MarqeeTextView breakingTitle = ViewBindings.findChildViewById(rootView, id);
      if (breakingTitle == null) {
        break missingId;
      }

      return new IncludeSingleBreakingNewsBinding((BreakingNewsTicker) rootView, actionClose,
          breakingIndicator, breakingNewsTicker, breakingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
