/*
 * Binds the article_ticker layout: a FrameLayout root holding an ArticleTicker view, an arrow
 * ImageButton, top and bottom title texts inside a LinearLayout, and two further text views. The
 * inflate overloads end in bind, which finds the children by ID in field order and casts the root
 * to fill the one holder field. When an ID cannot be found, bind throws a NullPointerException
 * naming the first one. rootView and tickerHolder hold the same FrameLayout.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.widget.ArticleTicker;

public final class ArticleTickerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ArticleTicker articleTicker;

  @NonNull
  public final TextView quickNew;

  @NonNull
  public final TextView quickTime;

  @NonNull
  public final ImageButton tickerArrow;

  /**
   * Same object as rootView; bind does not find it by ID but takes it from the root.
   */
  @NonNull
  public final FrameLayout tickerHolder;

  @NonNull
  public final TextView titleBottom;

  @NonNull
  public final LinearLayout titleHolder;

  @NonNull
  public final TextView titleTop;

  public ArticleTickerBinding(@NonNull FrameLayout rootView,
      @NonNull ArticleTicker articleTicker, @NonNull TextView quickNew,
      @NonNull TextView quickTime, @NonNull ImageButton tickerArrow,
      @NonNull FrameLayout tickerHolder, @NonNull TextView titleBottom,
      @NonNull LinearLayout titleHolder, @NonNull TextView titleTop) {
    this.rootView = rootView;
    this.articleTicker = articleTicker;
    this.quickNew = quickNew;
    this.quickTime = quickTime;
    this.tickerArrow = tickerArrow;
    this.tickerHolder = tickerHolder;
    this.titleBottom = titleBottom;
    this.titleHolder = titleHolder;
    this.titleTop = titleTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleTickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleTickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater never attaches. addView does that only
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.article_ticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleTickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.article_ticker;
      // findChildViewById returns the ArticleTicker type directly, so the field needs no explicit
      // cast. A view with this ID that belongs to another class fails at this assignment.
      ArticleTicker articleTicker = ViewBindings.findChildViewById(rootView, id);
      if (articleTicker == null) {
        break missingId;
      }

      id = R.id.quick_new;
      TextView quickNew = ViewBindings.findChildViewById(rootView, id);
      if (quickNew == null) {
        break missingId;
      }

      id = R.id.quick_time;
      TextView quickTime = ViewBindings.findChildViewById(rootView, id);
      if (quickTime == null) {
        break missingId;
      }

      id = R.id.ticker_arrow;
      ImageButton tickerArrow = ViewBindings.findChildViewById(rootView, id);
      if (tickerArrow == null) {
        break missingId;
      }

      // This cast sits between the ID lookups. With a root that is not a FrameLayout, the
      // ClassCastException comes after ticker_arrow is found and before title_bottom is searched.
      FrameLayout tickerHolder = (FrameLayout) rootView;

      id = R.id.title_bottom;
      TextView titleBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleBottom == null) {
        break missingId;
      }

      id = R.id.title_holder;
      LinearLayout titleHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleHolder == null) {
        break missingId;
      }

      id = R.id.title_top;
      TextView titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      return new ArticleTickerBinding((FrameLayout) rootView, articleTicker, quickNew, quickTime,
          tickerArrow, tickerHolder, titleBottom, titleHolder, titleTop);
    }
    // Reached only through a break, so id still names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
