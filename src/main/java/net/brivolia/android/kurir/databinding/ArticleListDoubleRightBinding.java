/*
 * Wraps the double-right article list layout. Its LinearLayout root is stored twice, as rootView
 * and as articleHolder, and bind requires a descendant LinearLayout with id banner_holder,
 * throwing when it is absent.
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

public final class ArticleListDoubleRightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleHolder;

  @NonNull
  public final LinearLayout bannerHolder;

  public ArticleListDoubleRightBinding(@NonNull LinearLayout rootView,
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
  public static ArticleListDoubleRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleListDoubleRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent by hand only when attachToParent is
    // true; parent must then not be null.
    View root = inflater.inflate(R.layout.article_list_double_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleListDoubleRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is no lookup for the article holder: it is the root, so only the cast can fail, with
      // a ClassCastException rather than the missing-id error.
      LinearLayout articleHolder = (LinearLayout) rootView;

      id = R.id.banner_holder;
      LinearLayout bannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (bannerHolder == null) {
        break missingId;
      }

      return new ArticleListDoubleRightBinding((LinearLayout) rootView, articleHolder,
          bannerHolder);
    }
    // Builds the error text from the resource name of banner_holder, the only id this method
    // searches for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
