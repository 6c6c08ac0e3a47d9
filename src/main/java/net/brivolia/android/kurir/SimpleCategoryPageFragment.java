/*
 * Shows one of two special article feeds as a list, chosen by the category_id argument:
 * fotogalerija requests the photo gallery and komentar-dana the comments of the day, while any
 * other id sends no request. Each request is tagged with the class name plus this instance's hash
 * code, so onDestroyView cancels only this fragment's requests. Parsed articles go into one list
 * created in onCreate. The adapter and the click listener set up in onActivityCreated share that
 * list, so entries are only appended to it.
 */
package net.brivolia.android.kurir;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockListFragment;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.util.ArrayList;

import net.brivolia.android.kurir.adapters.ArticleListAdapter;
import net.brivolia.android.kurir.listeners.OnArticleClick;
import net.brivolia.android.kurir.model.Article;
import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.server.ServiceResponseListener;
import net.brivolia.android.kurir.utils.CategoryManager;
import net.brivolia.android.kurir.utils.ScreenManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimpleCategoryPageFragment extends SherlockListFragment {
	
	private static final String TAG = "SimpleCategoryPageFragment";

	private int categoryPosition;
	private ArrayList<Article> articles;
	
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	
	private ServiceResponseListener mResponseListener = new ServiceResponseListener() {
		@Override
		public void onResponse(JSONObject data) {
			handleRequestResult(data);
		}
		
		@Override
		public void onError(VolleyError error) {
			// A failed request still installs an adapter over whatever articles are held, possibly
			// none, as long as the fragment is attached.
			if (getSherlockActivity() != null) {
				setListAdapter(new ArticleListAdapter(getSherlockActivity(), R.layout.article_list_row, articles, ScreenManager.getInstance(getSherlockActivity()).convertDpToPixel(64), mImageLoader));
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String id = getArguments().getString("category_id");
		categoryPosition = getArguments().getInt("category_position");
		articles = new ArrayList<Article>();
		
		if (id.equals("fotogalerija")) {
			ServiceApi.requestPhotoGallery(TAG + hashCode(), getMainWidths(), getThumbWidth(), mResponseListener);
		} else if (id.equals("komentar-dana")) {
			ServiceApi.requestCommentsOfTheDay(TAG + hashCode(), getMainWidths(), getThumbWidth(), mResponseListener);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		getListView().setOnItemClickListener(new OnArticleClick(getSherlockActivity(), articles, categoryPosition));
		getListView().setDividerHeight(0);
		getListView().setOnScrollListener(new PauseOnScrollListener(mImageLoader, true, true));
	}
	
	@Override
	public void onDestroyView() {
		// Cancelling before the view goes away keeps a pending response for this instance from
		// being delivered after the view is gone.
		ServiceApi.cancelRequests(TAG + hashCode());
		super.onDestroyView();
	}
	
	/**
	 * Check if a Wi-Fi network is available
	 */
	private boolean isUserOnWifi() {
		ConnectivityManager cm = (ConnectivityManager) getSherlockActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null on devices without Wi-Fi, which counts as not being on Wi-Fi.
		NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mWifi != null && mWifi.isConnected()) {
		    return true;
		} else {
			return false;
		}
	}
	
	private String getMainWidths() {
		String mainWidths;
		ScreenManager screenManager = ScreenManager.getInstance(getSherlockActivity());
		int screenWidth = screenManager.getScreenWidth();
		
		//if user is on wifi return max available picture width, else crop image based on mechine constraints
		if (!isUserOnWifi() && screenWidth > 240) {
			if (screenWidth > 240 && screenWidth <= 480) {
				mainWidths = String.valueOf(screenWidth * 0.75);
			} else {
				mainWidths = String.valueOf(screenWidth * 0.5);
			}
		} else {
			mainWidths = String.valueOf(screenWidth);
		}
		
		return mainWidths;
	}
	
	private String getThumbWidth() {
		// 64 dp converted to pixels, the same value the adapter receives.
		return String.valueOf(ScreenManager.getInstance(getSherlockActivity()).convertDpToPixel(64));
	}
	
	private void handleRequestResult(final JSONObject result) {
		try {
			String status = result.getString("status");
			
			//if everything is ok and fragment is still attached
			if (status.equals("OK") && getSherlockActivity() != null) {
				JSONArray resulArticles = result.getJSONArray("data");
				
				
				for (int i = 0; i < resulArticles.length(); i++) {
					// Each article is parsed in its own try, so a malformed entry is logged and
					// skipped while the rest are kept. Unlike in search results, color_id and
					// category_alias are required here.
					try {
					JSONObject article = resulArticles.getJSONObject(i);
					String categoryName;
					try {
						categoryName = article.getString("category_short_name");
					} catch (Exception e) {
						// Falls back to the root category name. If both names are missing, the
						// article is skipped.
						categoryName = article.getString("root_category_name");
					}
					categoryName = CategoryManager.getInstance().formatCategoryName(categoryName);
					
					
					Article a = new Article(article.getString("article_id"), article.getString("title"),
							 categoryName, article.getString("category_alias"), article.getLong("publish_ts"), article.getString("image_id"),
							 article.getString("num_comments"), article.getString("num_fb"), article.getInt("color_id"));
					
					// Image URLs are optional: a missing one leaves the article without it instead
					// of dropping the article.
					try {
						a.setImageUrl(article.getString("image_url"));
					} catch (Exception e) {}
					
					try {
						a.setThumbImageUrl(article.getString("thumb_url"));
					} catch (Exception e) {}
					
					articles.add(a);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch(Exception e) {
			// Reached when status or data cannot be read. No adapter is set in that case.
			e.printStackTrace();
			return;
		}
		
		if (getSherlockActivity() != null) {
			// Each response builds a new adapter over the same articles list.
			ArticleListAdapter adapter = new ArticleListAdapter(getSherlockActivity(), R.layout.article_list_row, articles, ScreenManager.getInstance(getSherlockActivity()).convertDpToPixel(64), mImageLoader);
			setListAdapter(adapter);
		}
	}
}
