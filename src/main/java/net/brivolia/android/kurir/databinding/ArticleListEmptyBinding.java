/*
 * Holds typed references into the empty article list layout, a FrameLayout root that is also
 * articleListEmpty and must contain a TextView with id empty_message. inflate builds the tree
 * detached and calls bind, which looks up the message view and returns all three references or
 * throws.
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

public final class ArticleListEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout articleListEmpty;

  @NonNull
  public final TextView emptyMessage;

  public ArticleListEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout articleListEmpty, @NonNull TextView emptyMessage) {
    this.rootView = rootView;
    this.articleListEmpty = articleListEmpty;
    this.emptyMessage = emptyMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.article_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleListEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as articleListEmpty, so this cast is the only check on it.
      FrameLayout articleListEmpty = (FrameLayout) rootView;

      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      return new ArticleListEmptyBinding((FrameLayout) rootView, articleListEmpty, emptyMessage);
    }
    // Reached only when empty_message is missing; getResourceName turns the numeric id into
    // readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
