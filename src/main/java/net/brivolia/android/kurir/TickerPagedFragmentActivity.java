/*
 * Pages through flash-news articles using the JSON string and start index passed in by the ticker
 * list. onCreate builds category tabs, one pager page per entry whose title is longer than one
 * character, and a row of thin bars marking read, current and upcoming items. onPageSelected then
 * tracks each viewed page and recolours the bars. The text-size icon opens a font dialog that
 * saves the choice to default preferences and broadcasts "textChange" locally for the current
 * page. Picking a category tab leaves for the main screen through Utils.launchKurir.
 */
package net.brivolia.android.kurir;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.adapters.ArticlePagerAdapter;
import net.brivolia.android.kurir.adapters.DialogAdapter;
import net.brivolia.android.kurir.model.Category;
import net.brivolia.android.kurir.tracking.TrackingManager;
import net.brivolia.android.kurir.utils.CategoryManager;
import net.brivolia.android.kurir.utils.FontHolder;
import net.brivolia.android.kurir.utils.ScreenManager;
import net.brivolia.android.kurir.utils.TabFactory;
import net.brivolia.android.kurir.utils.Utils;
import net.brivolia.android.kurir.views.ObservableScrollView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TickerPagedFragmentActivity extends SherlockFragmentActivity implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener{

	ViewPager viewPager;
	ArticlePagerAdapter pagerAdapter;
	ImageView ivOverlayTextSize;
	ActionBar bar;
	/**
	 * Outer-activity reference used inside the anonymous click listeners, where this means the
	 * listener.
	 */
	SherlockFragmentActivity activity = this;
	List<ImageView> overlayViews;
	ObservableScrollView scroll;
	View progressBar;
	/**
	 * Titles are added in the same order as the pager pages, so a page index also indexes this
	 * list.
	 */
	List<String> flashNewsTitles; // used for tracking
	TabHost tabHost;
	
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
        bar = getSupportActionBar();
        bar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO);
        bar.setDisplayShowTitleEnabled(false);
        bar.setHomeButtonEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setIcon(R.drawable.kurir_logo);
	    
	    setContentView(R.layout.flash_news_pager);
	    
	    scroll = (ObservableScrollView) findViewById(R.id.article_scroll);
	    progressBar = (View) findViewById(R.id.progressbar);
	    viewPager = (ViewPager) findViewById(R.id.pager);
	    tabHost = (TabHost) findViewById(R.id.fake_tab);
	    tabHost.setup();
	    
	    // setMeasureWithLargestChildEnabled exists only from API 11, hence the version check and
	    // the NewApi suppression.
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	    	tabHost.getTabWidget().setMeasureWithLargestChildEnabled(false);
	    }
        
	    ivOverlayTextSize = (ImageView) findViewById(R.id.article_overlay_text_size);
        
        // One tab per category, keyed by category id; the tabs only serve as navigation, handled
        // in onTabChanged.
        List<Category> categories = CategoryManager.getInstance().getCategories();
        for (Category category : categories) {
        	TabHost.TabSpec spec = tabHost.newTabSpec(category.getId())
        			      .setIndicator(Utils.createTabView(this, R.layout.tabs, category.getBacgroundResId(), category.getName()))
        			      .setContent(new TabFactory(this));
        	tabHost.addTab(spec);
        }

	    
	    // getExtras returns null for an intent without extras, so this screen must be started with
	    // the "flashNews" extra.
	    String flasNewsJson = this.getIntent().getExtras().getString("flashNews");
	    
	    pagerAdapter = new ArticlePagerAdapter(this);
	    
	    // Falls back to the first page when no index is passed.
	    int position = this.getIntent().getExtras().getInt("flashNewsPosition", 0);
	    	
	    int totalCount = 0;
 
	    flashNewsTitles = new ArrayList<String>();
	    
	    try {
	   	 	JSONObject root = new JSONObject(flasNewsJson);
	   

	   	 	
	        JSONArray entries = root.getJSONArray("data");
	        
	      
	        
	        // Counts every entry, including ones skipped below, and this count sizes the bar row.
	        totalCount = entries.length();
	     	        
	        for (int i = 0; i < entries.length(); i++) {
	        	JSONObject result = entries.getJSONObject(i);
	        	

	        	
	        	// ne prikazuj prazne objave
	        	if(result.getString("title").length() > 1) {
	        		
		        	// Same title filter as the list screen, which keeps page indexes equal to list
		        	// row indexes.
		        	String categoryShortName = CategoryManager.getInstance().formatCategoryName(result.getString("category_short_name"));
		        	
		        	Bundle bundle = new Bundle();
		        	bundle.putString("category_short_name", categoryShortName);
		        	bundle.putString("html_modified", result.getString("html_modified"));
		        	bundle.putLong("publish_ts", result.getLong("input_ts"));
		        	bundle.putString("title", result.getString("title"));
	
		        	// The raw index in the "data" array, not the page index.
		        	bundle.putInt("position", i);
		       

		        	pagerAdapter.addFlashPage(bundle);
		        	
		        	flashNewsTitles.add(result.getString("title"));
		        	
	        	}
	        }
	    }  catch (JSONException e) {
	        // A parse failure keeps whatever pages were already added.
	        e.printStackTrace();
	    }
	    
	    LinearLayout overlayPos = (LinearLayout) findViewById(R.id.article_overlay_item_position);
	    
	    
	    
	    int displayWidth = ScreenManager.getInstance(this).getScreenWidth();
	    	
	    overlayViews = new ArrayList<ImageView>();
	    
		for (int i = 0; i < totalCount; i++) {
							
			ImageView v = new ImageView(this);

			// Each bar has 1px margins on both sides, so 2px per bar is subtracted before
			// dividing; for example, a 720px screen with 10 entries gives (720-20)/10 = 70px bars,
			// which fill 720px with margins.
			int imgWidth = (displayWidth - totalCount * 2) / totalCount;
			
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(imgWidth, 5);
		
			p.setMargins(1, 0, 1, 0);
			
			v.setLayoutParams(p);
			
			// Bars after the start index are grey, and the rest up to it get the visited colour;
			// the start bar is recoloured as current below.
			if(i > position) {
			
				v.setBackgroundColor(Color.parseColor("#e5e5e5"));

			} else {
	
				v.setBackgroundColor(Color.parseColor("#d2a0a0"));
				
			}
			
			
			
			overlayPos.addView(v);
			
			overlayViews.add(v);
			
		}
	    
	    
	    
	    viewPager.setAdapter(pagerAdapter);
	    
	    viewPager.setOnPageChangeListener(this);
	    
	    // Index 0 is already the current item, so this produces no page change for it; that is why
	    // the first page is tracked separately at the end of onCreate.
	    viewPager.setCurrentItem(position);
	    
	    ImageView start = overlayViews.get(position);
	    
	    start.setBackgroundColor(Color.parseColor("#a60000"));
	   
	    // Keeps one page on each side of the visible page alive.
	    viewPager.setOffscreenPageLimit(1);
	    
	    tabHost.setOnTabChangedListener(this);
	    
	    
    
	    ivOverlayTextSize.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
					
				FontHolder fontHolder = FontHolder.getInstance();
				final String[] fonts = fontHolder.getFontDisplayNamesArray();
					
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
				// Font index 1 is preselected when the user has never chosen a font.
				int fontSelected = prefs.getInt("articleFontSelected", 1);
					
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				ArrayAdapter<String> adapter = new DialogAdapter(activity, R.layout.dialog_row, fonts, fontSelected);
				
				builder.setAdapter(adapter,new DialogInterface.OnClickListener() {
				
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						float size = fontHolder.getFontScale(which);
						String css = fontHolder.getFontCss(which);
	
						
						// Stores the scale, the CSS and the index; the index is what preselects
						// the row the next time the dialog opens.
						SharedPreferences.Editor editor = prefs.edit();
						
			            editor.putFloat("articleFontSize", size);
			            editor.putString("articleFontCss", css);
			            editor.putInt("articleFontSelected", which);
			            // The values are committed before the broadcast below, so receivers
			            // reading the preferences see the new font.
			            editor.commit();
			            
			      
			            launchIntent("textChange");
			            
					}
				});
				
			 	
				AlertDialog alert = builder.create();
				alert.show();
				
				

			}
		});
	    
	    if(position == 0) {
	    	TrackingManager.getInstance().trackScreen("/najnovije-vesti/" + flashNewsTitles.get(position));	
	    }
	    
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the menu; this adds items to the action bar if it is present.
        getSupportMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    
    
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		  
		  Utils.onOptionsItemSelected(this, item);

	    return super.onOptionsItemSelected(item);
	 }

	  /**
	   * Lists the font display names; every entry shares group 1 and the view's id, so only the
	   * title tells them apart.
	   */
	  @Override
	  public void onCreateContextMenu(ContextMenu contextMenu, View v,
		      ContextMenu.ContextMenuInfo contextMenuInfo) {
	    super.onCreateContextMenu(contextMenu, v, contextMenuInfo);
	    
	    FontHolder fontHolder = FontHolder.getInstance();
	    ArrayList<String> fonts = fontHolder.getFontDisplayNames();
	    
	    for (String word : fonts) {
	    	contextMenu.add(1, v.getId(), 0, word);
	    }

	  }
    
	  /**
	   * Sends a process-local broadcast with the current page index and an action word such as
	   * "textChange"; only receivers registered through LocalBroadcastManager for
	   * "messageFlashPagerLaunch" get it.
	   */
	  public void launchIntent(String what) {
		  
		  Intent intent = new Intent ("messageFlashPagerLaunch");
		  intent.putExtra("messageLaunchPosition", viewPager.getCurrentItem());
		  intent.putExtra("messageLaunchWhat", what);
		  LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		  
	  } 

	@Override
	public void onTabChanged(String tabId) {

		// The tab index, which follows category order, tells Utils.launchKurir which category to
		// open.
		int pos = tabHost.getCurrentTab();
		Utils.launchKurir(this, pos);
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {

		TrackingManager.getInstance().trackScreen("/najnovije-vesti/" + flashNewsTitles.get(position));
		
		// Only the neighbouring bars are recoloured, which covers one-step swipes: moving from
		// page 3 to page 4 marks bar 3 visited, bar 5 grey and bar 4 current.
		if(position > 0) {
			ImageView lastElement = overlayViews.get(position-1);
			lastElement.setBackgroundColor(Color.parseColor("#d2a0a0"));
		}
		
		// Guards the last page, where no next bar exists.
		if(position < pagerAdapter.getCount() - 1 ) {
			ImageView nextElement = overlayViews.get(position+1);
			nextElement.setBackgroundColor(Color.parseColor("#e5e5e5"));		
		}
		
		ImageView currentElement = overlayViews.get(position);
		currentElement.setBackgroundColor(Color.parseColor("#a60000"));
		
		
		
	}

}
