/*
 * Fills the two StilWidgetLayout fields with views found by id in the given source. inject looks
 * up each required view, casts it to ImageView or LinearLayout and stores it, passing a field
 * description for the finder's error messages. reset sets both fields to null so the target no
 * longer holds the views.
 */
package net.brivolia.android.kurir.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import net.brivolia.android.kurir.R;

public class StilWidgetLayout$$ViewInjector<T extends StilWidgetLayout> extends Object implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, R.id.iv_header, "field 'stilHeaderImageView'");
      target.stilHeaderImageView = (ImageView) finder.castView(view, R.id.iv_header, "field 'stilHeaderImageView'");
      view = (View) finder.findRequiredView(source, R.id.ll_stil_widget_items_container, "field 'stilItemsContainer'");
      target.stilItemsContainer = (LinearLayout) finder.castView(view, R.id.ll_stil_widget_items_container, "field 'stilItemsContainer'");
    }
  
    @Override public void reset(T target) {
      target.stilHeaderImageView = null;
      target.stilItemsContainer = null;
    }
  }
