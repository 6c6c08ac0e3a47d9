/*
 * Static helpers used by screens: reading a stream into a string or an int, sizing a ListView to
 * its full content, inflating tab views and picking tab drawables and colors by id, and routing
 * options-menu taps. The menu handler sends the home, printed, joke, weather and currency items
 * through launchKurir with a position code, and opens the search, UgcFragmentActivity, about and
 * settings screens directly.
 */
package net.brivolia.android.kurir.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.brivolia.android.kurir.AboutApplicationFragmentActivity;
import net.brivolia.android.kurir.CategoryPagedFragmentActivity;
import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.SearchFragmentActivity;
import net.brivolia.android.kurir.SettingsFragmentActivity;
import net.brivolia.android.kurir.UgcFragmentActivity;

public class Utils {

	public static final String IMAGE_CACHE_DIR = "images";

	// Set memory cache size as a fraction of app memory
	public static final float IMAGE_MEMORY_PERCENT = 0.3f; 

	public static String convertStreamToString(InputStream inputStream) {
		// Both buffers hold 8000 units: bytes for the stream, characters for the reader.
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				new BufferedInputStream(inputStream, 8000)), 8000);
		StringBuilder stringBuilder = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// Every line gets "\n" appended, so the result ends with a newline even when the
				// input did not, and "\r\n" line ends become "\n".
				stringBuilder.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closes the stream passed in whether or not reading failed; the reader wraps that
				// same stream.
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return stringBuilder.toString();
	}

	public static int convertStreamToInt(InputStream inputStream) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				new BufferedInputStream(inputStream, 8000)), 8000);
		int result = 5;

		String line = null;
		try {
			// Only the first line is parsed: "42" gives 42, while " 42" or an empty stream
			// (readLine returns null) makes parseInt throw NumberFormatException, leaving result
			// at 5.
			line = reader.readLine();
			result = Integer.parseInt(line);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			// Missing or non-numeric content keeps the default value
			e.printStackTrace();
		}

		return result;
	}

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		if (listView == null)
			return;

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int numberOfItems = listAdapter.getCount();
			// Get total height of all items.
			int totalItemsHeight = 0;
			int desiredWidth = MeasureSpec.makeMeasureSpec(listView.getWidth(),
					MeasureSpec.AT_MOST);
			for (int itemPos = 0; itemPos < listAdapter.getCount(); itemPos++) {
				// Each row is built fresh with a null convertView and measured with unbounded
				// height, so every row's full height counts.
				View item = listAdapter.getView(itemPos, null, listView);
				item.measure(desiredWidth, MeasureSpec.UNSPECIFIED);
				totalItemsHeight += item.getMeasuredHeight();
			}
			// Get total height of all item dividers.
			int totalDividersHeight = listView.getDividerHeight()
					* (numberOfItems - 1);
			// Set list height.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalItemsHeight + totalDividersHeight;
			listView.setLayoutParams(params);
			listView.requestLayout();
		}
	}

	public static View createTabView(Context context, int layoutId,
			int bacgroundId, String title) {
		View view = LayoutInflater.from(context).inflate(layoutId, null);
		TextView tx = (TextView) view.findViewById(R.id.content_tabs_text);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.tabsLayout);
		// -1 means keep the layout's own background; the three-argument overload passes -1 for
		// that reason.
		if (bacgroundId != -1) {
			layout.setBackgroundResource(bacgroundId);
		}
		// Below API level 13 the tab text gets the typeface from FontHolder; on later levels the
		// layout's font is kept.
		if (Build.VERSION.SDK_INT < 13) {
			tx.setTypeface(FontHolder.getInstance().getRegular(context));
		}
		tx.setText(title);

		return view;
	}

	public static View createTabView(Context context, int layoutId, String title) {
		return createTabView(context, layoutId, -1, title);
	}

	public static int getBacgroundResId(int id) {
		// Any id without a case, such as 1 or 100, keeps the news selector.
		int resId = R.drawable.tab_selector_news;
		switch (id) {
		case 2:
			resId = R.drawable.tab_selector_stars;
			break;
		case 3:
			resId = R.drawable.tab_selector_sport;
			break;
		case 4:
			resId = R.drawable.tab_selector_crna_kronika;
			break;
		case 5:
			resId = R.drawable.tab_selector_sex;
			break;
		case 6:
			resId = R.drawable.tab_selector_planeta;
			break;
		case 7:
			resId = R.drawable.tab_selector_zabava;
			break;
		// 101, 102 and 103 equal Globals.kColorIdCurrency, kColorIdWeather and kColorIdJoke.
		case 101:
			resId = R.drawable.tab_selector_kursna_lista;
			break;
		case 102:
			resId = R.drawable.tab_selector_vremenska;
			break;
		case 103:
			resId = R.drawable.tab_selector_vic;
			break;
		default:
			break;
		}

		return resId;
	}

	public static int getBacgroundColor(int id) {
		// Ids other than 2 to 7, including 101 to 103, end in the default branch and get the same
		// red.
		int resId = Color.parseColor("#db0000");
		switch (id) {
		case 2:
			// Zvezde
			resId = Color.parseColor("#c90e7e");
			break;
		case 3:
			// Sport
			resId = Color.parseColor("#009744");
			break;
		case 4:
			// Crna kronika
			resId = Color.parseColor("#3f3f57");
			break;
		case 5:
			// Seks
			resId = Color.parseColor("#a41291");
			break;
		case 6:
			// Planeta
			resId = Color.parseColor("#4088aa");
			break;
		case 7:
			// Stil
			resId = Color.parseColor("#c88d38");
			break;
		default:
			// Najnovije
			resId = Color.parseColor("#db0000");

		}
		return resId;
	}

	public static void onOptionsItemSelected(Context context, MenuItem item) {
		// Home launches position 0; the printed, joke, weather and currency items launch -1 to -4.
		// An id matching no branch does nothing.
		if (item.getItemId() == android.R.id.home) {
			// A problem may occur here because we don't know what is the
			// previous
			// state of the app.
			launchKurir(context, 0);
		} else if (item.getItemId() == R.id.menu_search) {
			Intent intent = new Intent(context, SearchFragmentActivity.class);
			context.startActivity(intent);
		} else if (item.getItemId() == R.id.menu_ugc) {
			Intent intentUgc = new Intent(context, UgcFragmentActivity.class);
			context.startActivity(intentUgc);
		} else if (item.getItemId() == R.id.menu_printed) {
			int pos = -1;
			launchKurir(context, pos);
		} else if (item.getItemId() == R.id.menu_joke) {
			int pos = -2;
			launchKurir(context, pos);
		} else if (item.getItemId() == R.id.menu_weather) {
			int pos = -3;
			launchKurir(context, pos);

		} else if (item.getItemId() == R.id.menu_currency) {
			int pos = -4;
			launchKurir(context, pos);

		} else if (item.getItemId() == R.id.menu_about) {
			Intent aboutIntent = new Intent(context,
					AboutApplicationFragmentActivity.class);
			context.startActivity(aboutIntent);
		} else if (item.getItemId() == R.id.menu_settings) {
			Intent settingsIntent = new Intent(context,
					SettingsFragmentActivity.class);
			context.startActivity(settingsIntent);
		}
	}

	public static void launchKurir(Context context, int pos) {
		// The position goes under Globals.kExtrasArticlePosition; FLAG_ACTIVITY_CLEAR_TOP closes
		// any activities above an existing CategoryPagedFragmentActivity in the task instead of
		// stacking a new copy on top of them.
		Intent intent = new Intent(context, CategoryPagedFragmentActivity.class);
		intent.putExtra(Globals.kExtrasArticlePosition, pos);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
}
