package net.brivolia.android.kurir;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.brivolia.android.kurir.model.Article;
import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.utils.Utils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static state shared by every widget instance, the broadcast handler and UpdateService. It lasts
 * only as long as the app process, and after a restart articles is null until UpdateService fills
 * it.
 */
public class WidgetProvider extends AppWidgetProvider {
	static volatile ArrayList<Article> articles;
	static volatile int currentPosition = 0;

	/**
	 * updateAppWidget replaces all that the launcher keeps of the widget, so each update carries
	 * the Next and refresh handlers and, once there is one, the shown article's title, category
	 * and tap handler.
	 */
	static RemoteViews buildViews(Context context, int appWidgetId, Article article) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);

		// register intent for go to next title
		Intent ni = new Intent("WIDGET_SWITCH_DATA_NEXT");
		ni.putExtra("appWidgetId", appWidgetId);
		ni.putExtra("extrasWidgetSwitchData", 1);
		PendingIntent pendingNextIntent = PendingIntent.getBroadcast(context, appWidgetId, ni, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.widget_btn_next, pendingNextIntent);

		// register intent for refresh widget content
		Intent pi = new Intent("WIDGET_SWITCH_DATA_REFRESH");
		pi.putExtra("appWidgetId", appWidgetId);
		PendingIntent pendingPreviousIntent = PendingIntent.getBroadcast(context, appWidgetId, pi, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.widget_btn_refresh, pendingPreviousIntent);

		if (article != null) {
			remoteViews.setTextViewText(R.id.widget_text, article.getTitle());
			remoteViews.setTextViewText(R.id.widget_category, article.getCategory().toUpperCase());

			// register intent for open activity when user click on widget
			Intent main = new Intent(context, SingleArticleFragmentActivity.class);
			// Required when starting an activity from a non-activity context such as a receiver.
			main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			main.putExtra("article_id", article.getId());
			main.putExtra("category_alias", article.getCategoryAlias());
			PendingIntent articleIntent = PendingIntent.getActivity(context, appWidgetId, main, PendingIntent.FLAG_UPDATE_CURRENT);
			remoteViews.setOnClickPendingIntent(R.id.widget_text, articleIntent);
			remoteViews.setOnClickPendingIntent(R.id.widget_image, articleIntent);
		}
		return remoteViews;
	}

	/**
	 * The article the widget shows now, or null until UpdateService has filled the list.
	 */
	static Article shownArticle() {
		ArrayList<Article> list = articles;
		int position = currentPosition;
		return (list != null && position < list.size()) ? list.get(position) : null;
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Every system update restarts the rotation from the first article.
		currentPosition = 0;
		
		// iterate widget ids
		for (int i=0; i<appWidgetIds.length; i++) {
            int appWidgetId = appWidgetIds[i];
            
            ////////////////////////////////////////////////////////////////////////////////
            // call the update service, it contain the request for data, and intent to start
            // when data was received we update widget
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra("id", appWidgetId);
            context.startService(intent);
            ////////////////////////////////////////////////////////////////////////////////
            
            // register updated view for widget
            RemoteViews remoteViews = buildViews(context, appWidgetId, null);
            
            // Tell the AppWidgetManager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// register intent for go to next title
		if ("WIDGET_SWITCH_DATA_NEXT".equals(intent.getAction())) {
			
			// check if we have data for show
			ArrayList<Article> list = articles;
			if (list == null || list.size() < 1) {
				// Next does nothing until UpdateService has filled the list.
				return;
			}
			
			// get widget id from intent extra
			int widgetId = intent.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
			
			// check for valid widget id
			if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
				return;
			}
			
			// get how to article we go
			int moveStep = intent.getIntExtra("extrasWidgetSwitchData", 0);
			
			// Increment current title position
			currentPosition += moveStep;
			
			// if position is greater then array size we reset current position
			if (currentPosition >= list.size()) {
				currentPosition = 0;
			}
			
			Article article = list.get(currentPosition);
			
            // register updated view for widget
            RemoteViews remoteViews = buildViews(context, widgetId, article);
	        
			// hide image for visibility
			remoteViews.setViewVisibility(R.id.widget_image, View.INVISIBLE);
			// visible loading
			remoteViews.setViewVisibility(R.id.widget_main_image_progress, View.VISIBLE);
	        
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			appWidgetManager.updateAppWidget(widgetId, remoteViews);
			
			// The widget id tells ImageService which widget gets the bitmap. The image id travels
			// as a string and is parsed to a long there.
			Intent intentImageLoader = new Intent(context, ImageService.class);
            intentImageLoader.putExtra("id", widgetId);
            intentImageLoader.putExtra("imageId", article.getImageId());
	        context.startService(intentImageLoader);
            
		} else if ("WIDGET_SWITCH_DATA_REFRESH".equals(intent.getAction())) {
            // get widget id from intent extra
            int widgetId = intent.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
            
            // register updated view for widget
            RemoteViews remoteViews = buildViews(context, widgetId, shownArticle());
			// The refresh button stays hidden and its spinner shown until getDataFromService
			// restores them: on an OK response, or on a failure with nothing loaded.
			remoteViews.setViewVisibility(R.id.widget_btn_refresh, View.INVISIBLE);
			remoteViews.setViewVisibility(R.id.widget_image_progress, View.VISIBLE);
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			appWidgetManager.updateAppWidget(widgetId, remoteViews);

			Intent intentDataUpdate = new Intent(context, UpdateService.class);
            intentDataUpdate.putExtra("id", widgetId);
            
			context.startService(intentDataUpdate);
		} else {
			// Standard widget broadcasts, including updates, go to the base class, which
			// dispatches them to onUpdate.
			super.onReceive(context, intent);
		}
	}

	// Intent Service that is responsible for fetching data from API
	public static class UpdateService extends IntentService {
		
		/**
		 * IntentService handles queued intents one at a time on a worker thread with this name.
		 */
		public UpdateService() {
			super("KurirWidgetService");
		}
		
		// get all data from API
		private void getDataFromService(String url, int appWidgetId, boolean isFeatured) {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			JSONObject jsonObject = null;

			try {
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();
				String jsonString = Utils.convertStreamToString(is);
				jsonObject = new JSONObject(jsonString);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			httpclient.getConnectionManager().shutdown();
			try {
				// Any network or parse failure above leaves jsonObject null and ends here. With nothing
				// loaded yet, the refresh button comes back. A missing status key throws and is
				// caught below.
				if (jsonObject == null || !jsonObject.getString("status").equals("OK") ) {
					if (articles.isEmpty()) {
						RemoteViews remoteViews = buildViews(getApplicationContext(), appWidgetId, null);
						remoteViews.setViewVisibility(R.id.widget_btn_refresh, View.VISIBLE);
						remoteViews.setViewVisibility(R.id.widget_image_progress, View.INVISIBLE);
						AppWidgetManager.getInstance(getApplicationContext()).updateAppWidget(appWidgetId, remoteViews);
					}
					return;
				}

				JSONArray dataJsonArray = jsonObject.getJSONArray("data");
				
				// j counts the articles added by this call. The slider call stops after 3, while
				// the featured call keeps every entry; for example, 2 featured and 10 slider items
				// give a list of 5.
				int j = 0;
				for (int i = 0; i < dataJsonArray.length(); i++) {
					// if it is featured we go get all articles
					if (isFeatured == false && j >= 3) {
						break;
					}
					
					JSONObject o = dataJsonArray.getJSONObject(i);

					String id = o.getString("article_id");
					String title = o.getString("title");
					String imageId = o.getString("image_id");
					String categoryAlias = o.getString("category_short_name");
					
					
					Article article = new Article(id, title, categoryAlias);
					article.setImageId(imageId);
					
					if (articles == null) {
						articles = new ArrayList<Article>();
					}
					
					ArrayList<Article> updated = new ArrayList<Article>(articles);
					updated.add(article);
					articles = updated;
					
					j++;
				}
				
				// Each call redraws the widget with the first article in the shared list, so after
				// the slider call the first featured article is still the one shown.
				if (articles.isEmpty()) {
					return;
				}
				Article article = articles.get(0);
				
	            // register updated view for widget
	            RemoteViews remoteViews = buildViews(getApplicationContext(), appWidgetId, article);
		        
				// show refresh button
				remoteViews.setViewVisibility(R.id.widget_btn_refresh, View.VISIBLE);
				remoteViews.setViewVisibility(R.id.widget_image_progress, View.INVISIBLE);
	            
				// The image stays hidden behind its spinner until ImageService sets the new bitmap
				// and swaps the two back.
				remoteViews.setViewVisibility(R.id.widget_image, View.INVISIBLE);
				remoteViews.setViewVisibility(R.id.widget_main_image_progress, View.VISIBLE);
				
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
				appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
				
				Intent intentImageLoader = new Intent(getApplicationContext(), ImageService.class);
	            intentImageLoader.putExtra("id", appWidgetId);
	            intentImageLoader.putExtra("imageId", article.getImageId());
		        getApplicationContext().startService(intentImageLoader);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onHandleIntent(Intent intent) {
			// Without a widget id there is nothing to update, so no request is made.
			int appWidgetId = intent.getIntExtra("id", AppWidgetManager.INVALID_APPWIDGET_ID);
			
			if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
				return;
			}
			
			// Clears the shared list and position before both fetches. The featured call runs
			// first, so its articles take the front of the list, and the slider articles are
			// appended after them.
			articles = new ArrayList<Article>();
			currentPosition = 0;
			
			/////////////////////////////////////////////////////////////////////////////
			// featured article
			////////////////////////////////////////////////////////////////////////
			Map<String, String> params = new HashMap<String, String>();
			params.put("type", "main");
			
			String url = ServiceApi.buildUrl("app_category", params);
			
			getDataFromService(url, appWidgetId, true);
			
			/////////////////////////////////////////////////////////////////////////////
			// slider articles
			////////////////////////////////////////////////////////////////////////
			params = new HashMap<String, String>();
			params.put("type", "slider");
			
			url = ServiceApi.buildUrl("app_category", params);
			
			getDataFromService(url, appWidgetId, false);
			
		}
	}
	
	// Intent Service that is responsible for fetching image data from API
	public static class ImageService extends IntentService {
		
		public ImageService() {
			super("KurirWidgetImageService");
		}

		@Override
		protected void onHandleIntent(Intent intent) {
			int appWidgetId = intent.getIntExtra("id", AppWidgetManager.INVALID_APPWIDGET_ID);
			
			if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID)
                return;
			
			long imageId = Long.parseLong(intent.getStringExtra("imageId"));
			
			// An image id of 0 ends here without a request, leaving the widget views as they were
			// last set.
			if (imageId == 0) {
				return;
			}
			
			HttpClient httpclient = new DefaultHttpClient();
			
			// image width
			int wt_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					70, getResources().getDisplayMetrics());
	
			Map<String, String> params = new HashMap<String, String>();
			
			params.put("id", String.valueOf(imageId));
			params.put("w", String.valueOf(wt_px));
			
			String url = ServiceApi.buildUrl("app_image", params);
			
			// create post request
			HttpPost httppost = new HttpPost(url);
	
			HttpResponse response;
			JSONObject jsonObject = null;
			
			try {
				response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();
	
				String jsonString = Utils.convertStreamToString(is);
				jsonObject = new JSONObject(jsonString);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			httpclient.getConnectionManager().shutdown();
			try {
				if (jsonObject != null && jsonObject.getString("status").equals("OK") ) {
					// On OK the data field holds the image URL, which is downloaded next.
					String imgUrl = jsonObject.getString("data");
					
		            RemoteViews remoteViews = buildViews(getApplicationContext(), appWidgetId, shownArticle());
					
					// getImageBitmap returns null when the download throws an IOException.
					remoteViews.setImageViewBitmap(R.id.widget_image, getImageBitmap(imgUrl));
		            
					remoteViews.setViewVisibility(R.id.widget_image, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.widget_main_image_progress, View.INVISIBLE);
					
					AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
					appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
		  /**
		   * Downloads and decodes on the calling IntentService worker thread and returns null on
		   * IOException.
		   */
		  private Bitmap getImageBitmap(String url) {
		        Bitmap bm = null;
		        try {
		            URL aURL = new URL(url);
		            URLConnection conn = aURL.openConnection();
		            conn.connect();
		            InputStream is = conn.getInputStream();
		            BufferedInputStream bis = new BufferedInputStream(is);
		            bm = BitmapFactory.decodeStream(bis);
		            bis.close();
		            is.close();
		        } catch (IOException e) {
		            // on failure the bitmap stays null
		        }
		        return bm;
		    }

	};
	
}
