/*
 * Attaches the views of the single-article screen to an ArticleSingleActivity, wires two debounced
 * buttons to its loadHome and loadLatest methods, and copies two margin sizes from resources. The
 * one-argument constructor searches the window's decor view, while the two-argument one accepts
 * any root. unbind reverses the binding once: it nulls every view field, detaches both click
 * listeners and clears the activity reference, and a second call throws.
 */
package net.brivolia.android.kurir.ui.article.single.view;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.widget.BreakingNewsTicker;

public class ArticleSingleActivity_ViewBinding implements Unbinder {
  public ArticleSingleActivity activity;

  /**
   * Kept only so unbind can remove the click listeners, which hold the activity.
   */
  public View loadHomeButton;
  public View loadLatestButton;

  @UiThread public ArticleSingleActivity_ViewBinding(ArticleSingleActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ArticleSingleActivity_ViewBinding(final ArticleSingleActivity activity, View source) {
    this.activity = activity;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing or, for the
    // AsType variant, when the view has the wrong class, so the layout must contain every id
    // below.
    activity.mCoordinatorLayout =
        Utils.findRequiredViewAsType(source, R.id.main_holder, "field 'mCoordinatorLayout'",
            CoordinatorLayout.class);
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
        Toolbar.class);
    activity.mToolbarTitle =
        Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'",
            TextView.class);
    activity.mViewPager =
        Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'",
            ViewPager.class);
    activity.mCommentsNum =
        Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'mCommentsNum'",
            TextView.class);
    // These three are stored as plain View, so any widget type is accepted for them.
    activity.mShareBtn =
        Utils.findRequiredView(source, R.id.share_btn, "field 'mShareBtn'");
    activity.mCommentsBtn =
        Utils.findRequiredView(source, R.id.comments_btn, "field 'mCommentsBtn'");
    activity.mFontSizeBtn =
        Utils.findRequiredView(source, R.id.font_size_btn, "field 'mFontSizeBtn'");
    activity.mProgressBar =
        Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'",
            ProgressBar.class);
    activity.breaking_news_ticker =
        Utils.findRequiredViewAsType(source, R.id.breaking_news_ticker, "field 'breaking_news_ticker'",
            BreakingNewsTicker.class);
    activity.mFakeView =
        Utils.findRequiredView(source, R.id.fake_view, "field 'mFakeView'");
    activity.bottomNavigation =
        Utils.findRequiredView(source, R.id.single_footer, "field 'bottomNavigation'");
    activity.mVideoContainer =
        Utils.findRequiredViewAsType(source, R.id.video_container_layout, "field 'mVideoContainer'",
            FrameLayout.class);
    activity.stickyBannerHolder =
        Utils.findRequiredViewAsType(source, R.id.sticky_banner_holder,
            "field 'stickyBannerHolder'", ViewGroup.class);
    // The description names the target method instead of a field, for the error message when
    // naslovna_btn is absent.
    view = Utils.findRequiredView(source, R.id.naslovna_btn, "method 'loadHome'");
    loadHomeButton = view;
    // The debouncing listener drops taps that arrive before the reset it posts to the main thread
    // has run, so a quick double tap calls loadHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.loadHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.najnovije_btn, "method 'loadLatest'");
    loadLatestButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.loadLatest();
      }
    });

    final Resources res = source.getContext().getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the current display
    // density; the second value comes from the _big variant of the resource.
    activity.fabMarginBottom =
        res.getDimensionPixelSize(R.dimen.single_fab_margin_bottom);
    activity.fabMarginBottomBreaking =
        res.getDimensionPixelSize(R.dimen.single_fab_margin_bottom_big);
  }

  @Override @CallSuper public void unbind() {
    ArticleSingleActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes any later unbind call hit the check above.
    this.activity = null;

    activity.mCoordinatorLayout = null;
    activity.mToolbar = null;
    activity.mToolbarTitle = null;
    activity.mViewPager = null;
    activity.mCommentsNum = null;
    activity.mShareBtn = null;
    activity.mCommentsBtn = null;
    activity.mFontSizeBtn = null;
    activity.mProgressBar = null;
    activity.breaking_news_ticker = null;
    activity.mFakeView = null;
    activity.bottomNavigation = null;
    activity.mVideoContainer = null;
    activity.stickyBannerHolder = null;

    // Removing the listeners drops their captured activity from the buttons; the two margin ints
    // are not reset since they hold no view.
    loadHomeButton.setOnClickListener(null);
    loadHomeButton = null;
    loadLatestButton.setOnClickListener(null);
    loadLatestButton = null;
  }
}
