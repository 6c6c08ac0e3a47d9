/*
 * Shows one month's jokes in a list, with a calendar button that picks a recent month and a font
 * button that picks the text size. onCreateView builds the views and requests the current month;
 * getData sends the request and handleResponse turns the JSON array into Joke objects behind a new
 * JokePageAdapter. Both dialogs save their chosen index in the default SharedPreferences. The
 * calendar dialog turns its label back into a month and year through getMonthYear before calling
 * getData again, and the font dialog saves the new size and asks the list adapter to redraw.
 */
package net.brivolia.android.kurir;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.adapters.DialogAdapter;
import net.brivolia.android.kurir.adapters.JokePageAdapter;
import net.brivolia.android.kurir.model.Joke;
import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.server.ServiceResponseListener;
import net.brivolia.android.kurir.utils.DateManager;
import net.brivolia.android.kurir.utils.FontHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JokePageFragment extends SherlockFragment {

	ListView listView;
	View progressBar;

	/**
	 * Set in onCreateView; both dialogs and changeFontSize read it, so they must not run before
	 * the view exists.
	 */
	SharedPreferences preferences;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.joke, container, false);

		// get views
		listView = (ListView)v.findViewById(R.id.j_list);
		listView.setDividerHeight(0);

		preferences = PreferenceManager.getDefaultSharedPreferences(getSherlockActivity());

		progressBar = v.findViewById(R.id.progressbar);

		final ImageView imgFont = (ImageView)v.findViewById(R.id.j_font);
		final ImageView imgCalendar = (ImageView)v.findViewById(R.id.j_calendar);

		imgCalendar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				createDialogCalendar();
			}
		});

		imgFont.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				createDialogFontSize();
			}
		});

		this.registerForContextMenu(imgCalendar);
		this.registerForContextMenu(imgFont);

		// get current month & year and fetch data
		final int month = DateManager.getCurrentMonth();
		final int year = DateManager.getCurrentYear();

		// The first request starts at once; the progress bar is hidden whether it succeeds or
		// fails.
		getData(month, year);

		return v;
	}

	// --- UTILITY METHODS ---
	private void handleResponse(final JSONObject result) {

		try {
			if (result.getString("status").equals("OK")) {

				// The fragment can be detached while a request is in flight, and the adapter below
				// needs an activity.
				if (getSherlockActivity() == null) {
					return;
				}

				final JSONArray jsonJokes = result.getJSONArray("data");

				final List<Joke> jokes = new ArrayList<Joke>();

				for (int i = 0; i < jsonJokes.length(); i++) {
					final JSONObject jsonJoke = jsonJokes.getJSONObject(i);
					final Joke joke = new Joke();

					// A missing "text" throws JSONException, which aborts the whole response and
					// leaves the list unchanged.
					joke.setText(jsonJoke.getString("text"));

					try {
						// A missing or non-numeric "publish_ts" becomes 0 instead of dropping the
						// joke.
						joke.setPublishDate(jsonJoke.getLong("publish_ts"));
					} catch (final Exception e) {
						joke.setPublishDate(0L);
					}

					jokes.add(joke);
				}

				// display jokes in a list view
				if (getSherlockActivity() != null) {

					// Each response installs a new adapter, replacing the previous month's list.
					listView.setAdapter(new JokePageAdapter(getSherlockActivity(), R.layout.joke_row, jokes));

				}
			}
			// catch error
		} catch (final JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Takes a zero-based month, as getMonthYear returns, and adds 1 for the request; month 0 is
	 * sent as "1".
	 */
	private void getData(final int month, final int year) {
		// perform request for given date and pass response to handler
		ServiceApi.requestJoke(String.valueOf(year), String.valueOf(month + 1), new ServiceResponseListener() {
			@Override
			public void onResponse(final JSONObject response) {
				handleResponse(response);

				if (progressBar != null) {
					progressBar.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onError(final VolleyError error) {
				if (progressBar != null) {
					progressBar.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	/**
	 * Parses a label built by createDialogCalendar: the month is the index of the matching name in
	 * the months array, or 0 if none matches. Names must not contain spaces, or items[1] is not
	 * the year and parseInt throws.
	 */
	private MonthYearHolder getMonthYear(final CharSequence charSequence) {
		// first item is month name, second is year
		final String[] items = charSequence.toString().split(" ");

		final MonthYearHolder monthYear = new MonthYearHolder();

		final String[] months = getResources().getStringArray(R.array.months);

		for (int i = 0; i < months.length; i++) {
			if (months[i].contentEquals(items[0])) {
				monthYear.month = i;
				break;
			}
		}

		monthYear.year = Integer.parseInt(items[1]);
		return monthYear;
	}

	/**
	 * commit writes both values before the adapter is told to redraw its rows.
	 */
	private void changeFontSize(final int newFontSize, final int position) {

		// save new values in shared preferences
		final SharedPreferences.Editor editor = preferences.edit();

		editor.putInt("jokeFontSize", newFontSize);
		editor.putInt("jokeFontSelected", position);
		editor.commit();

		// cast list adapter to JokePageAdapter and notify of data change
		final JokePageAdapter adapter = (JokePageAdapter)listView.getAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	// --- POPUPS ---
	public void createDialogFontSize() {

		// get string array from font holder, retrieve current position of list item
		final FontHolder fontHolder = FontHolder.getInstance();
		final String[] fonts = fontHolder.getFontDisplayNamesArray();
		// Index 1 is highlighted when no font has been saved yet.
		final int selected = preferences.getInt("jokeFontSelected", 1);

		final AlertDialog.Builder builder = new AlertDialog.Builder(getSherlockActivity());

		final ArrayAdapter<String> adapter = new DialogAdapter(getSherlockActivity(), R.layout.dialog_row, fonts, selected);

		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				// The dialog's row index maps to an actual size through FontHolder.
				final int size = fontHolder.getFontSize(which);
				changeFontSize(size, which);
			}
		});

		final AlertDialog alert = builder.create();
		alert.show();
	}

	public void createDialogCalendar() {

		// retrieve current month & year to fill the array
		int month = DateManager.getCurrentMonth();
		int year = DateManager.getCurrentYear();
		final String[] months = getResources().getStringArray(R.array.months);
		// Labels run backwards from the current month, newest first, wrapping into the previous
		// year.
		final String[] date = new String[months.length];

		for (int i = 0; i < months.length; i++) {
			// With 12 months and a current month of 1: i=0 gives months[1], i=1 gives months[0],
			// i=2 sets month to 13 and takes one off the year, giving months[11], and i=3 gives
			// months[10]; after the wrap, month - i stays non-negative.
			if (month - i < 0) {
				month = months.length - 1 + i;
				year--;
			}
			date[i] = months[month - i] + " " + year;
		}

		// The saved value is a row position counted from the current month, so the same index
		// names a different month once the month changes.
		final int selected = preferences.getInt("jokeMonthSelected", 0);

		final AlertDialog.Builder builder = new AlertDialog.Builder(getSherlockActivity());

		final ArrayAdapter<String> adapter = new DialogAdapter(getSherlockActivity(), R.layout.dialog_row, date, selected);

		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, final int which) {

				// save selected month index
				preferences.edit().putInt("jokeMonthSelected", which).commit();

				// convert date to month and year ints
				final MonthYearHolder monthYear = getMonthYear(date[which]);

				// fetch data
				getData(monthYear.month, monthYear.year);
			}
		});

		final AlertDialog alert = builder.create();
		alert.show();
	}

	// --- UTILITY CLASS ---
	private class MonthYearHolder {
		/**
		 * Zero-based index into the months string array.
		 */
		public int month;
		public int year;
	}

}
