/*
 * Searches articles on the server and lists the results. The keyboard's search action and the
 * search button both call performSearch, which shows the progress bar and sends the query through
 * ServiceApi. The listener passes a successful response to handleSearchResult, which parses it
 * into the articles field and builds a new ArticleListAdapter over it. The item click listener
 * reads that same field by position, so the list must stay in step with the adapter's rows.
 */
package net.brivolia.android.kurir;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.adapters.ArticleListAdapter;
import net.brivolia.android.kurir.model.Article;
import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.server.ServiceResponseListener;
import net.brivolia.android.kurir.utils.CategoryManager;
import net.brivolia.android.kurir.utils.ScreenManager;
import net.brivolia.android.kurir.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFragmentActivity extends SherlockFragmentActivity {
	
	private View progressBar;
	private ListView listResults;
	private EditText txtSearch;
	
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	
	/**
	 * Null until the first search returns at least one article. A non-empty result replaces it
	 * with a new list, and an empty result clears it.
	 */
	private List<Article> articles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.kurir_logo);
		
		// Keeps the soft keyboard hidden when the window gains focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		listResults = (ListView) findViewById(R.id.search_list_result);
		listResults.setDividerHeight(0);
		
		progressBar = findViewById(R.id.progressbar);
		
		txtSearch = (EditText) findViewById(R.id.search_txt_input);
		txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returns true only for the keyboard's search action, which consumes it; other
				// editor actions get default handling.
				boolean result = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					performSearch();
					result = true;
		        }
		        return result;
			}
		});
		
		ImageButton btnSearch = (ImageButton) findViewById(R.id.search_btn_search);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				performSearch();
			}
		});
		
		listResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
				// The position indexes the articles list behind the current adapter. The image URL
				// is sent under the extraArticleUrls key along with the id and category alias.
				Article article = articles.get(position);
				
				Intent intent = new Intent(getBaseContext(), SingleArticleFragmentActivity.class);
				intent.putExtra("article_id", article.getId());
				intent.putExtra("category_alias", article.getCategoryAlias());
				intent.putExtra("extraArticleUrls", article.getImageUrl());
		        startActivity(intent);
			}
		});
		// Pauses image loading while the list scrolls or flings.
		listResults.setOnScrollListener(new PauseOnScrollListener(mImageLoader, true, true));
	}

	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button closes this screen and every other item goes to the shared
        // Utils handler; in both cases the superclass result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Utils.onOptionsItemSelected(this, item);
        }
        return super.onOptionsItemSelected(item);
    }
    
    
    /**
     * Perform Server Search request
     */
    private void performSearch() {
    	// The progress bar is hidden again after a response is parsed without an exception, or when the request fails.
    	progressBar.setVisibility(View.VISIBLE);
    	String searchText = txtSearch.getText().toString();
    	
    	// Fixed image width and title length limits, passed to the search request as strings.
    	String width = "640";
    	String titleMaxLength = "128";
    	
    	ServiceApi.requestSearch(searchText, width, titleMaxLength, new ServiceResponseListener() {
			@Override
			public void onResponse(JSONObject response) {				
				handleSearchResult(response);
			}
			
			@Override
			public void onError(VolleyError error) {
				// On failure the keyboard is dismissed, the progress bar is hidden and a short
				// toast is shown, while the previous results stay on screen.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(txtSearch.getWindowToken(), 0);
				progressBar.setVisibility(View.INVISIBLE);
				Toast.makeText(SearchFragmentActivity.this, "Pretraga nije uspela.", Toast.LENGTH_SHORT).show();
			}
		});
    }
    
    /**
     * Hadle search request result and display data.
     */
    private void handleSearchResult(final JSONObject result) {
		try {
			// A status other than OK leaves the list unchanged but still reaches the keyboard and
			// progress bar hiding below.
			String status = result.getString("status");
			
			//if everything is ok
			if (status.equals("OK")) {
				JSONArray resulArticles = result.getJSONArray("data");
				
				// With zero results and no earlier list (articles still null), nothing on screen
				// changes. With an earlier list, that list is cleared and the existing adapter is
				// notified.
				if (resulArticles.length() > 0) {
				
					// A non-empty result replaces the list object itself, so a new adapter is
					// built for it instead of notifying the old one.
					articles = new ArrayList<Article>();
					
					for (int i = 0; i < resulArticles.length(); i++) {
						JSONObject article = resulArticles.getJSONObject(i);
						
						Integer colorId = 1;
						String categoryAlias = "";
						
						// Both fields fall back together. If color_id is 5 but category_alias is
						// missing, the exception resets colorId to 1 as well as setting the alias
						// to empty.
						try {
							colorId = article.getInt("color_id");
							categoryAlias = article.getString("category_alias");
						} catch (Exception e) {
							colorId = 1;
							categoryAlias = "";
						}
						
						// A missing category_short_name, image_url, thumb_url or constructor field
						// throws to the outer catch and aborts the whole result.
						String categoryName = CategoryManager.getInstance().formatCategoryName(article.getString("category_short_name"));
						
						
						Article parsedArticle = new Article(article.getString("article_id"), article.getString("title"),
								 categoryName, categoryAlias, article.getLong("publish_ts"), article.getString("image_id"),
								 article.getString("num_comments"), article.getString("num_fb"), colorId);
						
						parsedArticle.setImageUrl(article.getString("image_url"));
						parsedArticle.setThumbImageUrl(article.getString("thumb_url"));
						
						articles.add(parsedArticle);
					}
					
					listResults.setAdapter(new ArticleListAdapter(this, R.layout.article_list_row, 
							articles, ScreenManager.getInstance(this).convertDpToPixel(64), mImageLoader));
				} else if (articles != null) {
					//nothing found, empty list
					articles.clear();
					((BaseAdapter)listResults.getAdapter()).notifyDataSetChanged();
				}
			}
		} catch(Exception e) {
			// Any parse failure returns here and leaves the previously shown results and adapter
			// in place.
			e.printStackTrace();
			return;
		}
		
		//hide virtual keyboard
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(txtSearch.getWindowToken(), 0);

		progressBar.setVisibility(View.INVISIBLE);
	}
}
