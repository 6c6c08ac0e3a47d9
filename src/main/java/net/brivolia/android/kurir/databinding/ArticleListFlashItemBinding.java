/*
 * Gives typed access to the views of the article_list_flash_item layout: a LinearLayout root
 * holding a RelativeTimeTextView and a TextView. Both inflate overloads lead to bind, which finds
 * each child by ID. If a child is missing, bind throws a NullPointerException naming the first one
 * it could not find, so a caller either gets every field filled or no object at all.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import net.brivolia.android.kurir.R;

public final class ArticleListFlashItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeTimeTextView articleTime;

  @NonNull
  public final TextView articleTitle;

  /**
   * Takes views that bind has already resolved and checks none of them, so any other caller must
   * pass the matching children itself.
   */
  public ArticleListFlashItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeTimeTextView articleTime, @NonNull TextView articleTitle) {
    this.rootView = rootView;
    this.articleTime = articleTime;
    this.articleTitle = articleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleListFlashItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleListFlashItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root takes its layout params from it, but the inflater is told
    // not to attach. Attaching is done separately by addView, and with attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.article_list_flash_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleListFlashItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.article_time;
      RelativeTimeTextView articleTime = ViewBindings.findChildViewById(rootView, id);
      if (articleTime == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      return new ArticleListFlashItemBinding((LinearLayout) rootView, articleTime, articleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
