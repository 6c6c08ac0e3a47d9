/*
 * Binds the breaking-news layout, whose root is a BreakingNewsTicker, to typed fields for its
 * close action, indicator, label and title. inflate builds the layout and passes its root to bind.
 * bind checks each required child by id and throws naming the first absent one. The ticker appears
 * twice, as rootView and as breakingNewsTicker, and both refer to the same object.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.widget.BreakingNewsTicker;

public final class IncludeArticleBreakingNewsBinding implements ViewBinding {
  @NonNull
  public final BreakingNewsTicker rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final ImageView breakingIndicator;

  @NonNull
  public final TextView breakingLabel;

  @NonNull
  public final BreakingNewsTicker breakingNewsTicker;

  @NonNull
  public final TextView breakingTitle;

  /**
   * Stores its arguments without checks; bind passes the same ticker for both rootView and
   * breakingNewsTicker.
   */
  public IncludeArticleBreakingNewsBinding(@NonNull BreakingNewsTicker rootView,
      @NonNull ImageView actionClose, @NonNull ImageView breakingIndicator,
      @NonNull TextView breakingLabel, @NonNull BreakingNewsTicker breakingNewsTicker,
      @NonNull TextView breakingTitle) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.breakingIndicator = breakingIndicator;
    this.breakingLabel = breakingLabel;
    this.breakingNewsTicker = breakingNewsTicker;
    this.breakingTitle = breakingTitle;
  }

  @Override
  @NonNull
  public BreakingNewsTicker getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeArticleBreakingNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeArticleBreakingNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params; adding the view
    // to parent happens below on request.
    View root = inflater.inflate(R.layout.include_article_breaking_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeArticleBreakingNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the child that was missing.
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

      id = R.id.breaking_label;
      TextView breakingLabel = ViewBindings.findChildViewById(rootView, id);
      if (breakingLabel == null) {
        break missingId;
      }

      // The ticker is the root itself, so no lookup is done and id is left unchanged. A root that
      // is not a BreakingNewsTicker throws ClassCastException here.
      BreakingNewsTicker breakingNewsTicker = (BreakingNewsTicker) rootView;

      id = R.id.breaking_title;
      TextView breakingTitle = ViewBindings.findChildViewById(rootView, id);
      if (breakingTitle == null) {
        break missingId;
      }

      return new IncludeArticleBreakingNewsBinding((BreakingNewsTicker) rootView, actionClose,
          breakingIndicator, breakingLabel, breakingNewsTicker, breakingTitle);
    }
    // For example, if the label and indicator exist but breaking_title does not, id is
    // breaking_title when control lands here, and the NullPointerException message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
