package net.brivolia.android.kurir;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.adapters.CategoryPageAdapter;
import net.brivolia.android.kurir.model.Article;
import net.brivolia.android.kurir.model.Category;
import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.server.ServiceResponseListener;
import net.brivolia.android.kurir.utils.CategoryManager;
import net.brivolia.android.kurir.utils.ScreenManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryPageFragment extends SherlockFragment {
	private static final String TAG = "CategoryPageFragment";

	View tickerrow;

	CategoryPageAdapter adapter;

	int categoryPosition;
	
	// initialize your ImageLoader
    private ImageLoader mImageLoader = ImageLoader.getInstance();
	
	int connectionCounter;
	int otherConnectionCounter;
	Boolean isRefreshing;
	// Control of refresh around other tabs, don't if refresh was recently done.
	private Boolean shouldRefreshOtherTabs;
	ArrayList<Article> topNews;
	ArrayList<Article> featuredNews;
	ArrayList<Article> mostRead;
	ArrayList<Article> facebook;
	String categoryId;
	// Lists to keep the width of images for each content type for the screen
	// size (needed when getting images with the correct size on the
	// server-side, by using the width param)
	List<Integer> listWidths;
	List<Integer> featureWidths;

	PullToRefreshListView listView;

	View progressBar;

	public static CategoryPageFragment newInstance(Category category, int position) {
        CategoryPageFragment fragment = new CategoryPageFragment();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putString("category_id", category.getAlias());
        args.putInt("category_position", position);
       
        fragment.setArguments(args);

        return fragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.category_page, null);
        
        progressBar = v.findViewById(R.id.progressbar);

		listView = (PullToRefreshListView) v.findViewById(R.id.pull_to_refresh_listview);
		
		listView.setLoadingDrawable(getSherlockActivity().getResources().getDrawable(
				R.drawable.ic_refresh));
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {

				refresh(true);
			}
		});

		adapter = new CategoryPageAdapter(getSherlockActivity(), mImageLoader);
		listView.getRefreshableView().setAdapter(adapter);
		listView.getRefreshableView().setItemsCanFocus(true);
		
		listView.setOnScrollListener(new PauseOnScrollListener(mImageLoader, true, true));
		return v;
    }
    
    @Override
    public void onDestroyView() {
    	// clear the article lists
    	topNews.clear();
    	featuredNews.clear();
    	facebook.clear();
    	mostRead.clear();
    	super.onDestroyView();
    }
    
    
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		

		connectionCounter = 0;

		isRefreshing = false;
		shouldRefreshOtherTabs = true;
		

		categoryId = (String) getArguments().get("category_id");
		// Unboxed from the Bundle, so the argument set in newInstance must be present.
		categoryPosition = (Integer) getArguments().get("category_position");

		topNews = new ArrayList<Article>();
		featuredNews = new ArrayList<Article>();
		mostRead = new ArrayList<Article>();
		facebook = new ArrayList<Article>();

		initWidths();
		
		Log.i(TAG, "Calling refresh on page on categoryId = " + categoryId + " and category position: " + categoryPosition);
		refresh(false);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		tickerrow = null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		tickerrow = null;
	}


	private void initWidths() {
		ScreenManager screenManager = ScreenManager
				.getInstance(getSherlockActivity());
		int screenWidth = screenManager.getScreenWidth();

		// screens 240px wide and below are the smallest
		listWidths = new ArrayList<Integer>();
		featureWidths = new ArrayList<Integer>();

		// Example: a 480px screen not on Wi-Fi gets feature widths 360 and 180, sent as "360,180".
		// An 800px screen gets 400 and 200. A 240px screen or any Wi-Fi connection gets the full
		// width and half of it.
		if (isUserOnWifi() || screenWidth <= 240) {
			// network is wifi or screen is small - whole width for main
			// images
			featureWidths.add(screenWidth);
			featureWidths.add((int) (screenWidth / 2.0));
			listWidths.add(screenManager.convertDpToPixel(64));
		} else if (screenWidth > 240 && screenWidth <= 480) {
			// slow network and better screen
			featureWidths.add((int) (screenWidth * 0.75));
			featureWidths.add((int) (screenWidth * 0.75 * 0.5));

			// TODO: set per content-type predefined width
			listWidths.add(screenManager.convertDpToPixel(64));
		} else {
			// slow network and best screen
			featureWidths.add((int) (screenWidth * 0.5));
			featureWidths.add((int) (screenWidth * 0.5 * 0.5));

			// TODO: set per content-type predefined width
			listWidths.add(screenManager.convertDpToPixel(64));
		}
	}

	private boolean isUserOnWifi() {
		ConnectivityManager connManager = (ConnectivityManager) getSherlockActivity().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Decides on whether a Wi-Fi network is connected; devices without Wi-Fi report none.
		return mWifi != null && mWifi.isConnected();
	}

	/**
	 * Ignored while a refresh is running. isCacheIgnored is accepted but not read here; pulling to
	 * refresh passes true and the first load passes false.
	 */
	public void refresh(Boolean isCacheIgnored) {
		if (!isRefreshing) {
			// The reset must come before the two calls below, since each one increments the
			// counter, leaving it at 2.
			connectionCounter = 0;
			// Fresh lists are created rather than cleared, because each request's callback keeps
			// the list it was given. The adapter only sees the new lists once parseData hands them
			// over.
			topNews = new ArrayList<Article>();
			featuredNews = new ArrayList<Article>();
			mostRead = new ArrayList<Article>();
			facebook = new ArrayList<Article>();
			isRefreshing = true;
			shouldRefreshOtherTabs = true;
			adapter.prepareAdapter();
			createAsyncGetData(featuredNews, "main", featureWidths);
			createAsyncGetData(topNews, "slider", listWidths);
		}
	}

	/**
	 * Gets article information for the most read and Facebook tabs
	 * separately.
	 */
	private void getOtherTabData() {
		// Guards against starting a second "views"/"facebook" pair while one is pending. The flag
		// is set back to true when both responses are parsed, when either request fails, or when a
		// new refresh starts.
		if (shouldRefreshOtherTabs) {
			shouldRefreshOtherTabs = false;
			createAsyncGetOtherData(mostRead, "views", listWidths);
			createAsyncGetOtherData(facebook, "facebook", listWidths);
			// TODO: add here call for TABS "Najnovije" and "Najcitanije"
		}

	}

	/**
	 * Goes through values of list and adds them to a StringBuilder, adding
	 * commas, and then creates and returns a string. Used to create comma
	 * separated string for images width, to be sent as a GET query param to the
	 * server api.
	 * 
	 * @param widths
	 * @return comma separated widths
	 */
	private String createUrlWidthParameter(List<Integer> widths) {
		StringBuilder url = new StringBuilder();
		for (Integer w : widths) {
			url.append(w);
			url.append(",");
		}
		// Drops the trailing comma, so [360, 180] becomes "360,180". Every branch of initWidths
		// adds at least one width to each list, so there is always a comma to remove.
		url.replace(url.length() - 1, url.length(), "");
		return url.toString();
	}

	/**
	 * Creates get request, fetches articles from server and parses the response
	 * with {@link CategoryPageFragment#parseData(JSONObject, ArrayList)} to
	 * fill an ArrayList of Article objects.
	 * 
	 * @param articleList
	 * @param contentType
	 *            'main', 'slider',...
	 * @param widths
	 *            list of widths in pixels for the images to obtain, depending
	 *            on their type
	 */
	private void createAsyncGetData(final ArrayList<Article> articleList,
			final String contentType, final List<Integer> widths) {
		connectionCounter++;
		
		ServiceApi.requestCategoryList(categoryId, contentType, 
				createUrlWidthParameter(widths),
				new ServiceResponseListener() {
					
			@Override
			public void onResponse(JSONObject response) {
				parseData(response, articleList);			
			}
			
			@Override
			public void onError(VolleyError error) {
				Log.e(TAG, "Request for page on categoryId = " + categoryId + " and category position: " + categoryPosition );
				connectionCounter--;
				if (connectionCounter == 0) {
					getOtherTabData();
					isRefreshing = false;
					listView.onRefreshComplete();
					progressBar.setVisibility(View.INVISIBLE);
				}
			}
			
		});
	}

	private void parseData(JSONObject result, ArrayList<Article> articleList) {
		Log.i(TAG, "Data fetched ENTER for page on categoryId = " + categoryId + " and category position: " + categoryPosition );
		try {
			if (result == null) {
				
				Log.i(TAG, "dataFetched result is = NULL");
			}else {
				
				Log.i(TAG, "dataFetched result is not null");
			}
			// Any status other than "OK" adds no articles, but the adapter is still updated and
			// the counter still decremented below.
			if (!result.getString("status").equals("OK")) {
			} else {
				JSONArray data = result.getJSONArray("data");
				// parse data in response
				for (int i = 0; i < data.length(); i++) {
					JSONObject article = data.getJSONObject(i);
					Article newArticle;
					String categoryName = CategoryManager.getInstance().formatCategoryName(article.getString("category_short_name"));
					Log.i(TAG, "Parsing category data for article in category with name: " + categoryName);

                    newArticle = new Article(
						article.getString("article_id"), article
								.getString("title"), categoryName,
						article.getString("category_alias"), article
								.getLong("publish_ts"), article
								.getString("image_id"), article
								.getString("num_comments"), article
								.getString("num_fb"), article.getInt("color_id")
						);
		
					
					newArticle.setImageUrl(article.getString("image_url"));

					articleList.add(newArticle);
				}
			}
		} catch (Exception e) {
			Log.i(TAG, "Exception catched " + e.getMessage());
			e.printStackTrace();
		}
		
		Log.i(TAG, "Before setting adapter");
		if(adapter == null) {
			Log.e(TAG, "adapter was NULL, createing NEW adapter");
			adapter = new CategoryPageAdapter(getSherlockActivity(), mImageLoader);
		}
		// All four lists are handed over on every response, so whichever of the two responses
		// arrives last completes the view.
		adapter.setupAdapterData(featuredNews, topNews, mostRead, facebook, categoryPosition);
		adapter.notifyDataSetChanged();
		Log.i(TAG, "After setting adapter");
		connectionCounter--;
		// Both the "main" and "slider" requests must reach this point before the other tabs are
		// fetched and the refresh UI is closed. connectionCounter counts requests still waiting
		// for a response; the other-tab requests, which are only started once it reaches zero,
		// keep their own count.
		if (connectionCounter == 0) {
			Log.i(TAG, "calling: getOtherTabData()");
			getOtherTabData();
			isRefreshing = false;
			listView.onRefreshComplete();
			progressBar.setVisibility(View.INVISIBLE);
		}
	}
	
	
	/**
	 * Creates get request, fetches articles from server and parses the response
	 * with {@link CategoryPageFragment#parseOtherData(JSONObject, ArrayList)} to
	 * fill an ArrayList of Article objects.
	 * 
	 * @param articleList
	 * @param contentType
	 *            'views', 'facebook'
	 * @param widths
	 *            list of widths in pixels for the images to obtain, depending
	 *            on their type
	 */
	private void createAsyncGetOtherData(final ArrayList<Article> articleList,
			final String contentType, final List<Integer> widths) {
		otherConnectionCounter++;
		
		ServiceApi.requestCategoryList(categoryId, contentType,
				createUrlWidthParameter(widths), 
				new ServiceResponseListener() {
					
			@Override
			public void onResponse(JSONObject response) {
				parseOtherData(response, articleList);
				
			}
			
			@Override
			public void onError(VolleyError error) {
				Log.e(TAG, "Request for OTHER DATA page on categoryId = " + categoryId + " and category position: " + categoryPosition );
				shouldRefreshOtherTabs = true;
			}
		});
		
	}

	private void parseOtherData(JSONObject result, ArrayList<Article> articleList) {
		try {
			if (!result.getString("status").equals("OK")) {
			} else {
				JSONArray data = result.getJSONArray("data");
				Article newArticle;
				// parse data in response
				for (int i = 0; i < data.length(); i++) {
					JSONObject article = data.getJSONObject(i);

					String categoryName = CategoryManager.getInstance().formatCategoryName(article.getString("category_short_name"));
					newArticle = new Article(
							article.getString("article_id"), article
									.getString("title"), categoryName,
							article.getString("category_alias"), article
									.getLong("publish_ts"), article
									.getString("image_id"), article
									.getString("num_comments"), article
									.getString("num_fb"), article.getInt("color_id")
							);
			
						
					newArticle.setImageUrl(article.getString("image_url"));

					
					articleList.add(newArticle);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		otherConnectionCounter--;
		if (otherConnectionCounter == 0) {
			// Both other-tab responses have been parsed, so a later call to getOtherTabData may
			// fetch them again.
			shouldRefreshOtherTabs = true;

			
		}
	}
}
