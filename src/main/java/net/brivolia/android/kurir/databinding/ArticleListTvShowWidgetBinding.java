/*
 * Exposes the three children of the article_list_tv_show_widget layout as final fields: a
 * RecyclerView, an ImageView and a TextView, plus the ConstraintLayout root. Inflation hands the
 * new root to bind, which looks up each child by ID. The binding is built only when all three are
 * present; otherwise bind throws a NullPointerException with the missing child's resource name.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class ArticleListTvShowWidgetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView showLogo;

  @NonNull
  public final TextView showTitle;

  public ArticleListTvShowWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull ImageView showLogo, @NonNull TextView showTitle) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.showLogo = showLogo;
    this.showTitle = showTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleListTvShowWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleListTvShowWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still provides layout params, but the inflater does not attach. addView attaches
    // only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.article_list_tv_show_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleListTvShowWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The lookup uses the IDs showLogo and showTitle exactly as spelled, so a layout whose views
      // carry other IDs fails here.
      id = R.id.showLogo;
      ImageView showLogo = ViewBindings.findChildViewById(rootView, id);
      if (showLogo == null) {
        break missingId;
      }

      id = R.id.showTitle;
      TextView showTitle = ViewBindings.findChildViewById(rootView, id);
      if (showTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws a ClassCastException even after
      // all three lookups have succeeded.
      return new ArticleListTvShowWidgetBinding((ConstraintLayout) rootView, recycler, showLogo,
          showTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
