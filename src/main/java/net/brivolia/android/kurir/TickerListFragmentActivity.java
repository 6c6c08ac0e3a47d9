/*
 * Shows the latest flash-news headlines in a list. onCreate starts a server request, and the
 * listener hands the JSON reply to handleRequestResult. That method builds Article rows, skipping
 * blank titles, and keeps the raw reply text. Tapping a row sends that text and the row index to
 * TickerPagedFragmentActivity, which parses it again. The list stays empty until a successful
 * reply arrives.
 */
package net.brivolia.android.kurir;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.brivolia.android.kurir.adapters.ArticleListAdapter;
import net.brivolia.android.kurir.model.Article;
import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.server.ServiceResponseListener;
import net.brivolia.android.kurir.utils.CategoryManager;
import net.brivolia.android.kurir.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class TickerListFragmentActivity extends SherlockFragmentActivity implements AdapterView.OnItemClickListener{
	
	/**
	 * Shared image loader singleton, passed to the adapter so rows can load images through it.
	 */
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	private ArrayList<Article> news;
	/**
	 * Full server reply as a string, set only after an "OK" reply parses fully, and null before
	 * that; the pager screen re-parses it instead of receiving Article objects.
	 */
	private String jsonResult;
	private ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ticker_news_list);
		
		

        ActionBar bar = getSupportActionBar();
        // A value of 0 under the DISPLAY_USE_LOGO mask turns the logo flag off, so the icon set
        // below is what the bar shows.
        bar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO);
        bar.setDisplayShowTitleEnabled(false);
        bar.setHomeButtonEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setIcon(R.drawable.kurir_logo);
		
		
		listView = (ListView) findViewById(R.id.tck_news_list);
		
		// A zero divider height removes the gaps between ticker rows.
		listView.setDividerHeight(0);
		
		listView.setOnItemClickListener(this);
		
        // Runs asynchronously, so the list stays empty until mResponseListener receives the reply.
        ServiceApi.requestFlashNews(mResponseListener);
        
        

	}
	
    private ServiceResponseListener mResponseListener = new ServiceResponseListener() {
    	
        @Override
        public void onResponse(JSONObject response) {
            handleRequestResult(response);
        }

		// Errors are ignored, so a failed request leaves the list empty with no message.
		@Override
		public void onError(VolleyError error) {
			
		}
    };
	
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        //Inflate the menu; this adds items to the action bar if it is present.
	        getSupportMenuInflater().inflate(R.menu.menu, menu);
	        return true;
	    }
	 
	 public boolean onOptionsItemSelected(MenuItem item) {
		 	

		 	// The home/up button just closes this screen, while other items go to the shared Utils
		 	// handler; both paths still call super.
		 	if (item.getItemId() == android.R.id.home) {
		 		finish();
		 	} else {
		 		  Utils.onOptionsItemSelected(this, item);
		 	}

		    return super.onOptionsItemSelected(item);
		 }
	 
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long lng) {
		
		// position indexes the filtered news list; the pager applies the same title filter to the
		// raw JSON, so the indexes line up.
		Intent intent = new Intent(this, TickerPagedFragmentActivity.class);
		intent.putExtra("flashNews", jsonResult);
		intent.putExtra("flashNewsPosition", position);
		startActivity(intent);
		
	}
	 
	 private void handleRequestResult(JSONObject result) {
	        try {
	           
	        
	        	 // Rebuilt on every reply, but the adapter below is replaced only when the status
	        	 // is "OK".
	        	 news = new ArrayList<Article>();
	        	
	            String status = result.getString("status");
	            if (status.equals("OK")) {
	                JSONArray articles = result.getJSONArray("data");
	                for (int i = 0; i < articles.length(); i++) {
	                	
	                	JSONObject obj = articles.getJSONObject(i);
	                	String title = obj.getString("title");
	                	// Titles of one character or fewer are dropped, for example "" or "-".
	                	if(title.length() > 1) {
		                	String id = obj.getString("article_id");
		                	String shortCategoryName = CategoryManager.getInstance().formatCategoryName(obj.getString("category_short_name"));
		                	Long inputTs = obj.getLong("input_ts");
		                	
		               
		                	Article article = new Article(id, title, shortCategoryName);
		                	article.setPublishTs(inputTs);
		                	
	                		news.add(article);
	                	}
	     
	                	
	                }
	                
	                // Reached only if every entry parsed, so a bad entry leaves both jsonResult
	                // and the adapter unchanged.
	                jsonResult = result.toString();
	                
	        		listView.setAdapter(new ArticleListAdapter(this, R.layout.row_ticker_list_activity, news, 0,mImageLoader));
	            }
	        } catch (Exception e) {
	            // Any missing key or wrong type aborts the whole reply and only logs the stack
	            // trace.
	            e.printStackTrace();
	        }

	    
	    }

}
