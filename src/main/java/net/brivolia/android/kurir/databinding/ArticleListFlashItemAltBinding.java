/*
 * Binds the alternate flash item layout, a LinearLayout root holding a RelativeTimeTextView with
 * id article_time and a TextView with id article_title. inflate builds the tree detached and
 * optionally adds it to parent. bind then looks both children up and returns them with the root,
 * or throws naming the missing one.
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

public final class ArticleListFlashItemAltBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeTimeTextView articleTime;

  @NonNull
  public final TextView articleTitle;

  public ArticleListFlashItemAltBinding(@NonNull LinearLayout rootView,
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
  public static ArticleListFlashItemAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleListFlashItemAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the item's own top view; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.article_list_flash_item_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleListFlashItemAltBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // article_time is searched first, so when both views are absent the exception names
      // article_time.
      id = R.id.article_time;
      RelativeTimeTextView articleTime = ViewBindings.findChildViewById(rootView, id);
      if (articleTime == null) {
        break missingId;
      }

      // id is reassigned before this lookup, so a missing title yields a message naming
      // article_title.
      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new ArticleListFlashItemAltBinding((LinearLayout) rootView, articleTime, articleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
