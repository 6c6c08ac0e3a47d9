/*
 * A looping news ticker filled from flash-news JSON. The JSON is either fetched through ServiceApi
 * or reused from SharedPreferences when it was stored less than two minutes ago. Fresh responses
 * are saved with a timestamp and then parsed into Article items, and an adapter is installed that
 * shares an endlessly repeating slide-up animation. On each repeat the top row moves to the end,
 * currentPosition advances, and the time label follows the new top row.
 */
package net.brivolia.android.kurir.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Calendar;

import net.brivolia.android.kurir.KurirApp;
import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.adapters.TickerAnimatedListAdapter;
import net.brivolia.android.kurir.model.Article;
import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.server.ServiceResponseListener;
import net.brivolia.android.kurir.utils.CategoryManager;
import net.brivolia.android.kurir.utils.FontHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TickerView extends LinearLayout {
	public static final String TAG = "TickerView";
	private TickerListClickListener mListener;
	private ListView tickerList;
	private TextView txtTime;
	private String jsonNews;
	private ArrayList<Article> news;
	private Animation animation;
	private LinearLayout btnMore;
	private SharedPreferences pref;
	/**
	 * Index of the article currently at the top, counted modulo the row count. A tap on a row
	 * sends this index to the listener.
	 */
	private int currentPosition;

	private Animation.AnimationListener animListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			// Any failure here is logged and swallowed, so the animation keeps repeating.
			try {
				// rotate the first item to the end so the ticker loops
				TickerAnimatedListAdapter lAdapter = (TickerAnimatedListAdapter) tickerList
						.getAdapter();
				Article item = lAdapter.removeItem(0);
				lAdapter.addItem(item);
				// With 5 rows and currentPosition 4, the next repeat gives (4 + 1) % 5 = 0, which
				// matches the rotation returning to the first article.
				currentPosition = (currentPosition + 1) % lAdapter.getCount();
				txtTime.setText(lAdapter.getItem(0).getTime());
				lAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			}

		}

		@Override
		public void onAnimationEnd(Animation animation) {
		}
	};

	private ServiceResponseListener mResponseListener = new ServiceResponseListener() {

		@Override
		public void onResponse(JSONObject response) {
			handleResponse(response);
		}

		// Errors are ignored, so after a failed request the list gets no adapter.
		@Override
		public void onError(VolleyError error) {
		}
	};

	public TickerView(Context context) {
		super(context);
		initializeView();
	}

	public TickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView();
	}

	public void setMoreButtonClickListener(OnClickListener listener) {
		this.btnMore.setOnClickListener(listener);
	}

	public void setTickerListClickListener(TickerListClickListener listener) {
		mListener = listener;
	}

	private void initializeView() {
		// The layout is inflated with the application context and no parent. The tree is added as
		// this view's child only at the end.
		Context context = KurirApp.getAppContext();
		String infService = android.content.Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater) context.getSystemService(infService);
		View v = li.inflate(R.layout.ticker, null);

		tickerList = (ListView) v.findViewById(R.id.tck_list);
		tickerList.setDividerHeight(0);
		tickerList.setFocusable(false);

		txtTime = (TextView) v.findViewById(R.id.ticker_time);
		btnMore = (LinearLayout) v.findViewById(R.id.tck_right_section);
		TextView txtMore = (TextView) v.findViewById(R.id.tck_txt_more);

		if (Build.VERSION.SDK_INT < 13) {
			txtMore.setTypeface(FontHolder.getInstance().getRegular(context));
		}

		pref = PreferenceManager.getDefaultSharedPreferences(context);
		currentPosition = 0;

		createAnimation();

		// With no stored timestamp the default 0 makes timeDiff the whole current epoch time,
		// which is far over two minutes, so a request is made.
		Calendar lastUpdate = Calendar.getInstance();
		lastUpdate.setTimeInMillis(pref.getLong("tickerDataTS", 0));
		Calendar currentDate = Calendar.getInstance();
		long timeDiff = currentDate.getTimeInMillis()
				- lastUpdate.getTimeInMillis();

		// cached ticker data is reused for two minutes
		if (timeDiff > 2 * 60 * 1000) {
			ServiceApi.requestFlashNews(mResponseListener);
		} else {
			try {
				// This branch reads the data that handleResponse saved together with the
				// timestamp.
				JSONObject result = new JSONObject(pref.getString("tickerData",
						null));
				parseData(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		this.addView(v);
	}

	/**
	 * Each cycle waits 2500 ms, then moves the animated view up by its own height over 500 ms, and
	 * repeats forever. Each repeat triggers the row rotation in animListener.
	 */
	private void createAnimation() {
		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -1f);

		animation.setDuration(500);
		animation.setStartOffset(2500);
		animation.setRepeatCount(Animation.INFINITE);

		animation.setAnimationListener(animListener);
	}

	/**
	 * Null responses are skipped. Otherwise the raw JSON and the current time are saved before
	 * parsing, so a ticker created within the next two minutes reads the cache instead of sending
	 * a request.
	 */
	private void handleResponse(final JSONObject response) {
		if (response != null) {
			SharedPreferences.Editor e = pref.edit();
			e.putString("tickerData", response.toString());
			e.putLong("tickerDataTS", Calendar.getInstance().getTimeInMillis());
			e.commit();
			parseData(response);
		}
	}

	/**
	 * Items are built only when status is "OK". Any exception stops parsing and is printed,
	 * leaving the previous adapter in place.
	 */
	private void parseData(final JSONObject result) {
		// The whole response is kept as a string so that a tap can hand the full ticker data to
		// the listener.
		jsonNews = result.toString();
		try {
			if (result.getString("status").equals("OK")) {
				news = new ArrayList<Article>();
				// Reading JSON data
				JSONArray articleData = result.getJSONArray("data");

				for (int i = 0; i < articleData.length(); i++) {
					JSONObject c = articleData.getJSONObject(i);

					String articleTitle = c.getString("title");
					// Titles of length 0 or 1 are skipped, so a list index can differ from the
					// index in the data array.
					if (articleTitle.length() > 1) {
						String articleId = c.getString("article_id");
						String articleCategory = CategoryManager.getInstance().formatCategoryName(c.getString("category_short_name"));
						String articleCategoryAlias = c.getString("category_alias");
						int articleColorId = 1;

						Article item = new Article(articleId, articleTitle, articleCategory, articleCategoryAlias, articleColorId);
						item.setPublishTs(c.getLong("input_ts"));

						news.add(item);
					}
				}

				if (news.get(0) != null) {
					txtTime.setText(news.get(0).getTime());
				}

				// The handler ignores which row was tapped and reports currentPosition instead.
				tickerList
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								if (mListener != null){
									mListener.onTickerNewsClicked(jsonNews, currentPosition);
								}
							}
						});

				TickerAnimatedListAdapter adapter = new TickerAnimatedListAdapter(
						KurirApp.getAppContext(), R.layout.ticker_row, news,
						animation);
				tickerList.setAdapter(adapter);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public interface TickerListClickListener {
		public void onTickerNewsClicked(final String tickerData,
				final int clickedIndex);
	}
}
