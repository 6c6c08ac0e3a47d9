/*
 * Fills the three StillWidgetView fields. inject finds each required view by id in the source,
 * casts it to ImageView or TextView and assigns it, passing a field description for the finder's
 * error messages. reset sets all three fields to null so the target drops its references to those
 * views.
 */
package net.brivolia.android.kurir.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brivolia.android.kurir.R;

public class StillWidgetView$$ViewInjector<T extends StillWidgetView> extends Object implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, R.id.iv_lead_image, "field 'ivLeadImage'");
      target.ivLeadImage = (ImageView) finder.castView(view, R.id.iv_lead_image, "field 'ivLeadImage'");
      view = (View) finder.findRequiredView(source, R.id.tv_category_name, "field 'tvCategoryTitle'");
      target.tvCategoryTitle = (TextView) finder.castView(view, R.id.tv_category_name, "field 'tvCategoryTitle'");
      view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
      target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }
  
    @Override public void reset(T target) {
      target.ivLeadImage = null;
      target.tvCategoryTitle = null;
      target.tvTitle = null;
    }
  }
