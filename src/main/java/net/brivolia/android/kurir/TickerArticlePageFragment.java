/*
 * Shows one ticker article: a title, a formatted publish date and an HTML body in a WebView with a
 * CSS link chosen from preferences. Arguments are read in onActivityCreated, and then a receiver
 * for "messageFlashPagerLaunch" broadcasts is registered. On a "textChange" message for a nearby
 * page, the receiver reapplies the font settings. Scrolling hides or shows the activity's overlay
 * and tab widget, and links in the body open WebViewActivity.
 */
package net.brivolia.android.kurir;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.Date;

import net.brivolia.android.kurir.listeners.ScrollViewListener;
import net.brivolia.android.kurir.server.ServerConfiguration;
import net.brivolia.android.kurir.utils.DateManager;
import net.brivolia.android.kurir.views.HideShowAnimationListener;
import net.brivolia.android.kurir.views.ObservableScrollView;

public class TickerArticlePageFragment extends SherlockFragment implements ScrollViewListener{

	int position;
	TextView tvTitle, tvDateTime;
	
	LinearLayout overlay;
	TabHost parentHost;
	
	WebView wvContent;
	ObservableScrollView scroll;
	ProgressBar wvProgressBar;
	
	/**
	 * Whether hideChrome ran last. It stops the scroll handler from restarting an animation on
	 * every scroll step.
	 */
	boolean hidden;

	String articleTitle, categoryAlias, css, htmlContent;
	Long publishTs;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.flash_news_article, null);
		
		// May be null when the activity has no fake_tab. hideChrome and showChrome check for that,
		// but they do not check the overlay.
		parentHost = (TabHost) getSherlockActivity().findViewById(R.id.fake_tab);
		
		tvTitle = (TextView) v.findViewById(R.id.flash_news_title);
		tvDateTime = (TextView) v.findViewById(R.id.flash_news_date);
		
		overlay = (LinearLayout) getSherlockActivity().findViewById(R.id.overlay);
		scroll = (ObservableScrollView) v.findViewById(R.id.flash_news_scroll);
		
		wvProgressBar = (ProgressBar) v.findViewById(R.id.flash_news_web_view_progressbar);
		wvContent = (WebView) v.findViewById(R.id.flash_news_web_view);
		
		wvContent.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				startActivity(WebViewActivity.getIntent(getActivity(), url));
				// Returning true keeps the WebView from loading the link itself.
				return true;
			}
		});
		
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		final Bundle args = getArguments();
		
		articleTitle = args.getString("title");
		categoryAlias = args.getString("category_alias");
		htmlContent = args.getString("html_modified");
		// The timestamp is in seconds and is multiplied by 1000 below to give milliseconds for
		// Date.
		publishTs = args.getLong("publish_ts");
		position = args.getInt("position");
		
		// textChange uses htmlContent, so it must run after the arguments are read.
		textChange();
		
		tvTitle.setText(articleTitle);
		tvDateTime.setText(DateManager.getDateFormatted(new Date(publishTs * 1000L),"dd.MM.yyyy. / HH:mm" ));
		
		//registrovanje primaoca broadcast poruke za promenu teksta
		LocalBroadcastManager.getInstance(getSherlockActivity()).registerReceiver(mMessageReceiver,
		      new IntentFilter("messageFlashPagerLaunch"));
		
		// When the page is created while the overlay is invisible, the overlay is shown again.
		if(overlay.getVisibility() == View.INVISIBLE){
			showChrome();
		}
		
		scroll.setScrollViewListener(this);
	}
	
	//text change
	public void textChange() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getSherlockActivity());
		float scale = preferences.getFloat("articleFontSize", 1.0f);
		
		// Base sizes are 22 and 13 times the stored scale. A scale of 1.2 gives 26.4 and 15.6.
		tvTitle.setTextSize(22*scale); 
		tvDateTime.setTextSize(13*scale); 

		css = preferences.getString("articleFontCss", "styleNormal.css");

		// The link tag goes before the body. Its relative href resolves against the base URL plus
		// "/" given below.
		String htmlDataWithCss = "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + css + "\" />" + htmlContent;

		wvContent.setFocusable(false);
		wvContent.loadDataWithBaseURL(ServerConfiguration.getBaseURL() + "/", htmlDataWithCss, "text/html", "utf-8", null);
		
	}
	

	
//primac broadcast-a
private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		
		public void onReceive(Context context, Intent intent) {
			Bundle bundle =  intent.getExtras();

			int posData = bundle.getInt("messageLaunchPosition");

			if (bundle.getString("messageLaunchWhat").equals("textChange")) {
				// The lower bound uses messageLaunchPosition, but the upper bound reads an extra
				// named "position", and getInt gives 0 when that extra is absent. For page 3 with
				// launch position 2: 2 >= 2 holds and 0 <= 4 holds, so the page refreshes.
				if (posData >= (position - 1) && intent.getExtras().getInt("position") <= (position + 1)) {
				    textChange();
				}
			}
		}
	};
	
	// overriding onDestroy to unregister receiver
	public void onDestroy() {
		// Pairs with the registration in onActivityCreated.
		LocalBroadcastManager.getInstance(getSherlockActivity()).unregisterReceiver(mMessageReceiver);

		super.onDestroy();
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
			int oldx, int oldy) {
		
		LinearLayout container = (LinearLayout) scrollView.findViewById(R.id.scroll_container);

		// Hidden between 5 px from the top and 5 px from the bottom end. With content 2000 px and
		// viewport 800 px, y from 5 to 1195 hides, and the ends show.
		if (y >= 5 && y <= (container.getMeasuredHeight() - scrollView.getHeight() - 5)) {
			//hide

			if (!hidden) {
				hideChrome();
			}

		} else {
			//show
			if (hidden) {
				showChrome();
			}
		}
	}

	void hideChrome(){
		if (parentHost != null) {
			Animation inAnimation = AnimationUtils.loadAnimation
					(getSherlockActivity(), R.anim.hide_up);

			inAnimation.setAnimationListener(new HideShowAnimationListener(parentHost.getTabWidget(), 2));

			parentHost.getTabWidget().startAnimation(inAnimation);
		}

		Animation inAnimation = AnimationUtils.loadAnimation
				(getSherlockActivity(), R.anim.hide_down);

		inAnimation.setAnimationListener(new HideShowAnimationListener(overlay, 2));

		overlay.startAnimation(inAnimation);



		// The flag changes as soon as the animation starts, not when it ends.
		hidden = true;
	}

	void showChrome(){
		if (parentHost != null) {
			Animation inAnimation = AnimationUtils.loadAnimation
					(getSherlockActivity(), R.anim.show_up);

			inAnimation.setAnimationListener(new HideShowAnimationListener(parentHost.getTabWidget(), 1));

			parentHost.getTabWidget().startAnimation(inAnimation);
		}

		Animation inAnimation = AnimationUtils.loadAnimation
				(getSherlockActivity(), R.anim.show_down);

		inAnimation.setAnimationListener(new HideShowAnimationListener(overlay, 1));

		overlay.startAnimation(inAnimation);

		hidden = false;
	}


}
