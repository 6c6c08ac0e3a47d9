/*
 * Wraps the big article list layout: a LinearLayout root, reused as articleHolder, that must
 * contain a LinearLayout with id banner_holder. inflate builds it detached and calls bind, which
 * returns all three references or throws naming the missing id.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class ArticleListBigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleHolder;

  @NonNull
  public final LinearLayout bannerHolder;

  public ArticleListBigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleHolder, @NonNull LinearLayout bannerHolder) {
    this.rootView = rootView;
    this.articleHolder = articleHolder;
    this.bannerHolder = bannerHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleListBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleListBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding manually keeps root equal to the inflated layout;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.article_list_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleListBigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the article holder, so this needs no lookup and cannot reach the
      // missing-id path; only the cast can fail.
      LinearLayout articleHolder = (LinearLayout) rootView;

      id = R.id.banner_holder;
      LinearLayout bannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (bannerHolder == null) {
        break missingId;
      }

      return new ArticleListBigBinding((LinearLayout) rootView, articleHolder, bannerHolder);
    }
    // Reached only when the banner holder is absent, so the message always names banner_holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
