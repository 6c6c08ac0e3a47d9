/*
 * Hosts the category pages in a ViewPager kept in step with a TabHost strip, and runs a small
 * banner WebView above them. onCreate builds the tabs and pager from CategoryManager's categories,
 * then asks the server for a 320x50 banner to load and a fullscreen banner whose settings are only
 * written to SharedPreferences. Selecting a page selects its tab, centres it in the scroll strip
 * and tracks the screen. Selecting a tab moves the pager. A loaded banner hides itself ten seconds
 * after its last page finish. A click inside it is sent through a Handler message that opens
 * BannerFragmentActivity with the clicked URL.
 */
package net.brivolia.android.kurir;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.TabHost;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.adapters.CategoryPagerAdapter;
import net.brivolia.android.kurir.gcm.GCMUtils;
import net.brivolia.android.kurir.model.Category;
import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.server.ServiceResponseListener;
import net.brivolia.android.kurir.tracking.TrackingManager;
import net.brivolia.android.kurir.utils.CategoryManager;
import net.brivolia.android.kurir.utils.Utils;

import org.json.JSONObject;

public class CategoryPagedFragmentActivity extends SherlockFragmentActivity implements
        ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener, Handler.Callback{
	ActionBar bar;
	
	
	/**
	 * mRunnable, mRunnableCount and mHandler together delay hiding the banner. Each page finish
	 * adds one to the count and posts mRunnable, and each run subtracts one, hiding only at zero.
	 * Loads at 0s and 5s give a count of 2, so the banner stays visible at 10s and hides at 15s.
	 */
	private Runnable mRunnable;
	private int mRunnableCount;
	private Handler mHandler;
	List<Category> categories = new ArrayList<Category>();
 
	/**
	 * Messages posted here are delivered to this activity's handleMessage, which opens the clicked
	 * banner.
	 */
	private final Handler handler = new Handler(this);
	
	private TrackingManager mTrackingManager = TrackingManager.getInstance();

	CategoryPagerAdapter pagerAdapter;

	ViewPager viewPager;
	TabHost tabHost;
	View progressBar;
	Runnable tabSelector;

	HorizontalScrollView scroll;
	private WebView bannerWebView;
	/**
	 * Set back to true by every loadBanner call, cleared by onReceivedError, and read in
	 * onPageFinished to choose VISIBLE or INVISIBLE.
	 */
	Boolean isBannerShowing = true;
	SharedPreferences preference;
	String clickedBannerUrl = "";
	
	boolean shouldLoadBanner;
	
	private static final int LOAD_BANNER_FULLSCREEN_MESSAGE = 1;
	
	String bannerUrl;
	
	Boolean isOptionMenuSelected = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	        
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.category_pager);
		
		// Stays false until the 320x50 response reports the banner active, so an onResume before
		// that response leaves the banner GONE.
		shouldLoadBanner = false;
		mRunnableCount = 0;
		
		preference = PreferenceManager.getDefaultSharedPreferences(this);
		
        bar = getSupportActionBar();

        // Option render
        bar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO);
        bar.setDisplayShowTitleEnabled(false);
        bar.setIcon(R.drawable.kurir_logo);
		bar.setHomeButtonEnabled(true);
		bannerWebView = (WebView) findViewById(R.id.category_banner_webview);
        
		scroll = ((HorizontalScrollView) findViewById(R.id.main_tab_scroll));
		progressBar = findViewById(R.id.progressbar);
		viewPager = (ViewPager) findViewById(R.id.pager);
		
		viewPager.setOffscreenPageLimit(1);
		
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setOnTabChangedListener(this);
		// TabHost.setup() must run before tabs are added when the TabHost comes from a layout, so
		// it precedes creating the adapter and calling getCategoryList.
		tabHost.setup();
		pagerAdapter = new CategoryPagerAdapter(this, tabHost);
		getCategoryList();
		
		// TODO: Make a good view for the banner in the navigation bar
		setupBannerView();
		// Load banner info
		ServiceApi.requestBanner("320x50", new ServiceResponseListener() {
			@Override
			public void onResponse(JSONObject result) {
				try {
					if (result.getString("status").equals("OK")) {
						
						JSONObject data = result.getJSONObject("data");
						
						shouldLoadBanner = data.getBoolean("active");
						
						bannerUrl = data.getString("url");
						loadBanner(shouldLoadBanner, bannerUrl);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onError(VolleyError error) {
			}
			
		});
		
		ServiceApi.requestBanner("full", new ServiceResponseListener() {
			@Override
			public void onResponse(JSONObject result) {
				try {
					if (result.getString("status").equals("OK")) {
						
						JSONObject data = result.getJSONObject("data");
						
						
						boolean shouldLoad = data.getBoolean("active");
						
						String bannerUrl = data.getString("url");
					
						// Only stored here for later readers; this activity never reads these two
						// keys back.
						preference.edit().putBoolean("bannerFullscreenShouldLoad", shouldLoad).commit();
						preference.edit().putString("bannerFullscreenUrl", bannerUrl).commit();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onError(VolleyError error) {
			}
			
		});
		
		GCMUtils.registerToGCMIfNeeded(this);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Hides the banner before reloading it, so a stale banner is not shown while the new load
		// is in progress.
		bannerWebView.setVisibility(View.GONE);
		loadBanner(shouldLoadBanner, bannerUrl);
		
		if (getIntent().getExtras() != null){
			// getInt returns 0 when the key is absent, so that opens the first page. A negative
			// value counts from the end: with 10 categories, -1 selects page 9.
			int pos = getIntent().getExtras().getInt("position");
			if ( pos >= 0 ){
				viewPager.setCurrentItem(pos);
			}
			else {
				viewPager.setCurrentItem(categories.size() + pos);
			}
		}
	}
	
	@Override
	public void onBackPressed() {

		Boolean shouldOverrideBackPressed = false;
		
		int position = viewPager.getCurrentItem();
		
		if ( position < categories.size() ) {

			Category category = categories.get(position);

			// The "stil" page gets the first chance to handle back; the activity closes only when
			// that page reports it cannot go back.
			if ( category != null && category.getAlias().equalsIgnoreCase("stil") ) {

				StilPageFragment stilFragment = (StilPageFragment) pagerAdapter.getItem(position);

				boolean canGoBack = stilFragment.navigateBack();

				if (canGoBack ) {
					shouldOverrideBackPressed = true;
				}
				else {
					shouldOverrideBackPressed = false;
				}

			}
		}


		if ( shouldOverrideBackPressed == false ) {
			super.onBackPressed();
		}

	}
	
	/**
	 * Initialize the banner webview and setup the client of banner webview.
	 */
	private void setupBannerView() {
		
		bannerWebView.setVisibility(View.VISIBLE);
		bannerWebView.getSettings().setJavaScriptEnabled(true);
		bannerWebView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				
				if (isBannerShowing) {
					bannerWebView.setVisibility(View.VISIBLE);
				} else {
					bannerWebView.setVisibility(View.INVISIBLE);
				}
				
				mRunnableCount++;
				// 10 SECONDS
				mHandler.postDelayed(mRunnable, 10000);
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				isBannerShowing = false;
				super.onReceivedError(view, errorCode, description, failingUrl);
			};
			
			@Override
			public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {}
			
			@Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				boolean shouldOverride = true;
				// URLs shorter than five characters are left for the WebView to load itself. Any
				// other URL is stored and handed to the handler, and returning true keeps the
				// banner from navigating away.
				if (url.length() < 5) {
					shouldOverride = false;
				} else {
					clickedBannerUrl = url;
			        handler.sendEmptyMessage(LOAD_BANNER_FULLSCREEN_MESSAGE);
				}	
		        return shouldOverride;
		    }
			
		});
		
		mHandler = new Handler();
		mRunnable = new Runnable(){
			
			@Override
			public void run() {
				// Only the last pending timer, the one that brings the count to zero or below,
				// hides the banner; earlier ones just decrement.
				mRunnableCount--;
				if ( mRunnableCount <= 0 ) {
					bannerWebView.setVisibility(View.INVISIBLE);
				}
			}
			
		};
		
	}
	
	/**
	 * Sets the show of the banner and (if parameter opened) loads the url.
	 * @param opened Show banner or not?
	 * @param url If opening, load this address in banner.
	 */
	private void loadBanner(boolean opened, String url) {
		isBannerShowing = true;
		if (opened) {
			bannerWebView.loadUrl(url);	
		} else {
			bannerWebView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
        // Hides the small banner before opening the fullscreen activity for clickedBannerUrl.
        bannerWebView.setVisibility(View.GONE);
        Intent intent = new Intent(this, BannerFragmentActivity.class);
        intent.putExtra("bannerClickedUrl", clickedBannerUrl);
        startActivity(intent);
		return true;
	}

	@SuppressLint("NewApi")
    public void getCategoryList() {
		try {
			categories = CategoryManager.getInstance().getCategories();
			
			int position = 0;
	        // setMeasureWithLargestChildEnabled exists only from API 11, hence the version check
	        // and the NewApi suppression.
	        if (Build.VERSION.SDK_INT >= 11){
	        	tabHost.getTabWidget().setMeasureWithLargestChildEnabled(false);
	        }
			for (Category category : categories) {
				Bundle bundle = new Bundle();
				bundle.putString("category_id", category.getAlias());
				// Positions increase by one per category, so each page's bundle matches its index
				// in the pager and in the categories list.
				bundle.putInt("category_position", position++);
	            pagerAdapter.addTab(tabHost.newTabSpec(category.getId())
				        .setIndicator(
				        		Utils.createTabView(this, R.layout.tabs,
	                                category.getBacgroundResId(),
	                                category.getName())),
				        category.getCls(), bundle);
				pagerAdapter.addCategory(category);
		        
			}
			
	        
			pagerAdapter.notifyDataSetChanged(); 
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(this);
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure while building tabs, the method returns before the initial screen
			// tracking.
			return;
		}
        
		try {
			mTrackingManager.trackScreen("/najnovije/");
		} catch (Exception e) {
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.menu, menu);
		
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		isOptionMenuSelected = true;
		// Home jumps to the first page without animation and records isHomeClicked in preferences.
		if (item.getItemId() == android.R.id.home) {
			SharedPreferences.Editor editor = preference.edit();
			editor.putBoolean("isHomeClicked", true);
			editor.commit();
			viewPager.setCurrentItem(0, false);
		} else if (item.getItemId() == R.id.menu_search) {
			Intent intent = new Intent(this, SearchFragmentActivity.class);
			startActivity(intent);
		} else if (item.getItemId() == R.id.menu_ugc) {
			Intent intentUgc = new Intent(this, UgcFragmentActivity.class);
			startActivity(intentUgc);
		} else if (item.getItemId() == R.id.menu_printed) {
			// These menu items pick pages counted from the end of the categories list. With 12
			// categories, printed is 11, joke 10, weather 9 and currency 8.
			viewPager.setCurrentItem(categories.size() - 1);
		} else if (item.getItemId() == R.id.menu_joke) {
			viewPager.setCurrentItem(categories.size() - 2);
		} else if (item.getItemId() == R.id.menu_weather) {
			viewPager.setCurrentItem(categories.size() - 3);
		} else if (item.getItemId() == R.id.menu_currency) {
			viewPager.setCurrentItem(categories.size() - 4);
		} else if (item.getItemId() == R.id.menu_about) {
			Intent aboutIntent = new Intent(this,
					AboutApplicationFragmentActivity.class);
			startActivity(aboutIntent);
			
		}  else if (item.getItemId() == R.id.menu_settings) {
			Intent aboutIntent = new Intent(this,
				SettingsFragmentActivity.class);
			startActivity(aboutIntent);
		}

		// Every branch falls through to the superclass, so its result is returned for handled
		// items too.
		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onPageScrollStateChanged(int state) {
        switch (state){
            case  ViewPager.SCROLL_STATE_DRAGGING :{
				break;
			}
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		try {

			if (categories != null) {
				Category cat = categories.get(position);
				// Any alias containing "home" is tracked as the root path; every other page is
				// tracked as "/alias/". Tracking errors are swallowed so the tab still animates.
				if (cat.getAlias().contains("home")) {
					mTrackingManager.trackScreen("/");
				}
				else
					mTrackingManager.trackScreen("/" + cat.getAlias() + "/");
			}
		} catch (Exception e) {
		}

		animateToTab(position);
	}

	@Override
	public void onTabChanged(String tag) {
		int pos = tabHost.getCurrentTab();
		viewPager.setCurrentItem(pos);
	}

	private void animateToTab(int position) {

		tabHost.setCurrentTab(position);

		// Looks up the strip through the TabHost into a local that shadows the scroll field; the
		// runnable below captures this local.
		final HorizontalScrollView scroll = (HorizontalScrollView) tabHost
				.findViewById(R.id.main_tab_scroll);
		final View tabView = tabHost.getTabWidget().getChildAt(position);

		tabSelector = new Runnable() {
			public void run() {

				// centre the selected tab in the scroll view
				int scrollPos = tabView.getLeft()
						- (scroll.getWidth() - tabView.getWidth()) / 2;
				scroll.smoothScrollTo(scrollPos, 0);
				tabSelector = null;
			}
		};

		// Posted rather than run directly so it executes on a later UI pass, when the tab and
		// strip widths can be read.
		scroll.post(tabSelector);
	}

}
