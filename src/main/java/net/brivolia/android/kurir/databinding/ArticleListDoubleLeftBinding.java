/*
 * Exposes the double-left article list layout, a LinearLayout root that is reused as articleHolder
 * and must contain a LinearLayout with id banner_holder. The inflate overloads feed the inflated
 * root to bind, which returns the three references or throws.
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

public final class ArticleListDoubleLeftBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleHolder;

  @NonNull
  public final LinearLayout bannerHolder;

  public ArticleListDoubleLeftBinding(@NonNull LinearLayout rootView,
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
  public static ArticleListDoubleLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleListDoubleLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps root as the layout's top view
    // rather than parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.article_list_double_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleListDoubleLeftBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for a failed lookup, and id records which lookup failed.
    missingId: {
      LinearLayout articleHolder = (LinearLayout) rootView;

      id = R.id.banner_holder;
      // Null here means no view under rootView carries banner_holder, which sends control to the
      // throw.
      LinearLayout bannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (bannerHolder == null) {
        break missingId;
      }

      return new ArticleListDoubleLeftBinding((LinearLayout) rootView, articleHolder, bannerHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
