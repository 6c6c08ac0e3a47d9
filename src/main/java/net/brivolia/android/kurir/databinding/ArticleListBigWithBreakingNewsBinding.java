/*
 * Holds typed references into the big article list layout with breaking news. Its LinearLayout
 * root doubles as articleHolder and must contain a LinearLayout with id banner_holder. Both
 * inflate overloads hand the inflated root to bind, which finds the banner holder or throws.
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

public final class ArticleListBigWithBreakingNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleHolder;

  @NonNull
  public final LinearLayout bannerHolder;

  public ArticleListBigWithBreakingNewsBinding(@NonNull LinearLayout rootView,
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
  public static ArticleListBigWithBreakingNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleListBigWithBreakingNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the view is added by hand below; that
    // branch requires parent to be non-null.
    View root = inflater.inflate(R.layout.article_list_big_with_breaking_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleListBigWithBreakingNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout articleHolder = (LinearLayout) rootView;

      id = R.id.banner_holder;
      // Returns null when nothing under rootView has this id; that null breaks to the error path
      // with id still set.
      LinearLayout bannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (bannerHolder == null) {
        break missingId;
      }

      return new ArticleListBigWithBreakingNewsBinding((LinearLayout) rootView, articleHolder,
          bannerHolder);
    }
    // With banner_holder as the only looked-up id, the exception text names that id whenever this
    // line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
