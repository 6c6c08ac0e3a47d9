/*
 * Shows a fullscreen banner page in a WebView and hides the host activity's tab bar and footer
 * overlay while the page is active. onCreateView inflates the layout and finds the activity's
 * views. onActivityCreated then configures the WebView, loads the URL stored under
 * "bannerFullscreenUrl" and broadcasts that this position is a banner. When a link in the banner
 * is tapped, the WebViewClient records its URL and posts a message to the handler. handleMessage
 * then opens BannerFragmentActivity with that URL.
 */
package net.brivolia.android.kurir;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.actionbarsherlock.app.SherlockFragment;

import net.brivolia.android.kurir.views.HideShowAnimationListener;

public class ArticleBannerPageFragment extends SherlockFragment implements Handler.Callback {

	/**
	 * parentHost, overlay and overlayShadow are looked up in the hosting activity, not this
	 * fragment's layout, and stay null if the activity has no such ids.
	 */
	TabHost parentHost;
	LinearLayout overlay;
	LinearLayout overlayShadow;
	private WebView bannerWebView;
	Integer position;
	String bannerUrl;
	/**
	 * Starts empty, so a message handled before any tap passes "" to BannerFragmentActivity.
	 */
	String clickedBannerUrl = "";

	/**
	 * Built with this fragment as callback, so handleMessage runs on the looper of the thread that
	 * created the fragment.
	 */
	private final Handler handler = new Handler(this);
	private static final String TAG = "ArticleBannerPageFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.article_banner_page, container, false);
		bannerWebView = (WebView) v.findViewById(R.id.article_banner_webview);

		parentHost = (TabHost) getSherlockActivity().findViewById(R.id.fake_tab);
		overlay = (LinearLayout) getSherlockActivity().findViewById(R.id.article_overlay_footer);
		overlayShadow = (LinearLayout) getSherlockActivity().findViewById(R.id.article_overlay_shadow_background);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getInt gives 0 when the "position" argument is absent.
		position = getArguments().getInt("position");
		setupBannerView();

		// An unset preference yields "", which still passes the null check in loadBanner.
		String bannerUrl = PreferenceManager.getDefaultSharedPreferences(getSherlockActivity()).getString("bannerFullscreenUrl", "");
		loadBanner(bannerUrl);

		// Lets local receivers of "messagePagerInfo" know the page at this position is a banner.
		Intent pagerIntent = new Intent("messagePagerInfo");
		pagerIntent.putExtra("articleIsBanner", true);
		pagerIntent.putExtra("position", position);
		LocalBroadcastManager.getInstance(getSherlockActivity()).sendBroadcast(pagerIntent);

	}

	private void setupBannerView() {
		bannerWebView.getSettings().setJavaScriptEnabled(true);
		bannerWebView.getSettings().setLoadWithOverviewMode(true);
		bannerWebView.getSettings().setUseWideViewPort(true);
		bannerWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		bannerWebView.setScrollbarFadingEnabled(false);
	}

	// Opens the clicked banner link in its own activity
	@Override
	public boolean handleMessage(Message msg) {
		Intent intent = new Intent(getSherlockActivity(), BannerFragmentActivity.class);
		intent.putExtra("bannerClickedUrl", clickedBannerUrl);
		startActivity(intent);

		return true;
	}

	private void loadBanner(String bannerUrl) {

		if (bannerUrl != null) {
			bannerWebView.loadUrl(bannerUrl);
			bannerWebView.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					// URLs under five characters return false, so the WebView loads them itself;
					// longer ones are stored and returning true keeps the WebView from navigating.
					if (url.length() < 5) {
						return false;
					}

					clickedBannerUrl = url;
					// handleMessage ignores the message id, so any message launches the activity
					// with the current clickedBannerUrl.
					ArticleBannerPageFragment.this.handler.sendEmptyMessage(1);

					return true;
				}

			});
		}

	}

	@Override
	public void setMenuVisibility(boolean visible) {
		super.setMenuVisibility(visible);

		// true animates the tab widget and footer overlay out, false animates them back in.
		if (visible) {
			hideChrome();
		} else if (!visible) {
			showChrome();
		}
	}

	void hideChrome() {
		// setMenuVisibility can arrive before onCreateView has looked up these views, so each
		// animation is skipped while its view is null.
		if (parentHost != null) {
			Animation upAnim = AnimationUtils.loadAnimation(getSherlockActivity(), R.anim.hide_up);
			upAnim.setAnimationListener(new HideShowAnimationListener(parentHost.getTabWidget(), 2));
			parentHost.getTabWidget().startAnimation(upAnim);
		}

		if (overlay != null) {
			Animation downAnimation = AnimationUtils.loadAnimation(getSherlockActivity(), R.anim.hide_down);
			downAnimation.setAnimationListener(new HideShowAnimationListener(overlay, 2, overlayShadow));
			overlay.startAnimation(downAnimation);
		}
	}

	void showChrome() {
		if (parentHost != null) {
			Animation upAnim = AnimationUtils.loadAnimation(getSherlockActivity(), R.anim.show_up);
			upAnim.setAnimationListener(new HideShowAnimationListener(parentHost.getTabWidget(), 1));
			parentHost.getTabWidget().startAnimation(upAnim);
		}

		if (overlay != null) {
			Animation downAnimation = AnimationUtils.loadAnimation(getSherlockActivity(), R.anim.show_down);
			downAnimation.setAnimationListener(new HideShowAnimationListener(overlay, 1, overlayShadow));
			overlay.startAnimation(downAnimation);
		}
	}

}
