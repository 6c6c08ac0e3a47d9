/*
 * Shows a multi-day forecast for one city. onCreate reads the city id from the launching intent,
 * asks the current-weather fragment to load that city, and requests the forecast through
 * ServiceApi. The anonymous listener passes each response to handleRespon, which inflates one row
 * per forecast entry and appends it to the holder inside rootView, so rootView has to be set in
 * onCreate before the request is sent. onError does nothing, so a failed request leaves the
 * forecast area without rows.
 */
package net.brivolia.android.kurir;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.server.ServiceResponseListener;
import net.brivolia.android.kurir.utils.DateManager;
import net.brivolia.android.kurir.utils.FontHolder;
import net.brivolia.android.kurir.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherDetailFragmentActivity extends SherlockFragmentActivity {

	WeatherCurrentFragment currentFragment;

	View rootView;
	
	/**
	 * Passed to requestWeatherPoi. Only successful responses reach handleRespon; errors are
	 * dropped silently.
	 */
	private ServiceResponseListener mResponseListener = new ServiceResponseListener() {
		
		@Override
		public void onResponse(final JSONObject response) {
			handleRespon(response);
		}
		
		@Override
		public void onError(final VolleyError error) {}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_detail);

		ActionBar bar = getSupportActionBar();
		bar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO);
		bar.setDisplayShowTitleEnabled(false);
		bar.setHomeButtonEnabled(true);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setIcon(R.drawable.kurir_logo);

		rootView = (View)findViewById(R.id.wd_root_view);

		currentFragment = (WeatherCurrentFragment)getSupportFragmentManager().findFragmentById(R.id.wd_current_fragment); 

		// A value of -1 skips both the forecast request and the current-fragment load, leaving the
		// screen without data.
		int cityId = this.getIntent().getExtras().getInt("extraCityId");
		
		if (cityId != -1) {
			ServiceApi.requestWeatherPoi(String.valueOf(cityId), mResponseListener);
			
			currentFragment.getData(cityId);
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not return to the previous activity through the default path; it hands control
		// to Utils.launchKurir with -3 instead.
		Utils.launchKurir(this, -3);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up finishes this activity, and any other item goes to Utils.onOptionsItemSelected. In
		// both cases the superclass result is what gets returned.
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else {
			Utils.onOptionsItemSelected(this, item);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Expects {"status":"OK","data":{"forecast":[...]}}, and any other status does nothing. A
	 * single try covers the whole loop, so a missing key or bad date aborts the remaining entries
	 * while rows already added stay on screen.
	 */
	@SuppressLint("SimpleDateFormat")
	private void handleRespon(final JSONObject result) {
		try { 
			if (result.getString("status").equals("OK")) {  
				JSONObject topData = result.getJSONObject("data");
				
				JSONArray forecasts = topData.getJSONArray("forecast");
				
				LayoutInflater li = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				for (Integer i = 0; i < forecasts.length(); ++i) {
					JSONObject item = forecasts.getJSONObject(i);
					
					// Inflated without a parent; the row is attached by addView at the end of this
					// iteration.
					View forecastView = li.inflate(R.layout.weather_forecast_day, null);
					
					TextView txtDayName = (TextView)forecastView.findViewById(R.id.wd_forecast_day_name);
					TextView txtDate = (TextView)forecastView.findViewById(R.id.wd_forecast_date);
					TextView txtMinTemp = (TextView)forecastView.findViewById(R.id.wd_forecast_min_temp);
					TextView txtMaxTemp = (TextView)forecastView.findViewById(R.id.wd_forecast_max_temp);
					TextView txtPressure = (TextView)forecastView.findViewById(R.id.wd_forecast_pressure);
					TextView txtWindSpeed = (TextView)forecastView.findViewById(R.id.wd_forecast_wind_speed);
					TextView txtWindDirection = (TextView)forecastView.findViewById(R.id.wd_forecast_wind_direction);
					
					ImageView imgStatus = (ImageView)forecastView.findViewById(R.id.wd_forecast_status);
					
					// Below API 13 the regular font is set on each text view explicitly.
					if (Build.VERSION.SDK_INT < 13) {
						txtDayName.setTypeface(FontHolder.getInstance().getRegular(this));
						txtMinTemp.setTypeface(FontHolder.getInstance().getRegular(this));
						txtMaxTemp.setTypeface(FontHolder.getInstance().getRegular(this));
						txtPressure.setTypeface(FontHolder.getInstance().getRegular(this));
						txtWindSpeed.setTypeface(FontHolder.getInstance().getRegular(this));
						txtWindDirection.setTypeface(FontHolder.getInstance().getRegular(this));
					}
					
					String stringDate = item.getString("date");
					// The date must be in yyyy-MM-dd form. Any other shape makes parse throw,
					// which ends the loop through the outer catch.
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					Date forecastDate = formatter.parse(stringDate);
					
					txtDayName.setText(DateManager.getDayName(forecastDate, this));
					txtDate.setText(DateManager.getDateFormatted(forecastDate,"dd.MM.yyyy."));
					txtMinTemp.setText(item.getString("temp_min") + "\u00baC");
					txtMaxTemp.setText(item.getString("temp_max") + "\u00baC");
					txtPressure.setText(item.getString("pressure") + "hPa");
					txtWindSpeed.setText(item.getString("windspeed") + "m/s");
					txtWindDirection.setText(item.getString("winddir"));
					
					// Picks the drawable by name, so symbol 3 looks up weather_status_list_3.
					// getIdentifier returns 0 when no drawable has that name.
					int imageResourceId = this.getResources().getIdentifier("weather_status_list_" + item.getInt("symbol"), "drawable",  this.getPackageName());
					
					imgStatus.setImageResource(imageResourceId);
					
					// Looked up again on each pass. Rows are appended in the same order as the
					// forecast array.
					LinearLayout container = ((LinearLayout)rootView.findViewById(R.id.wd_forecast_holder));
					
					container.addView(forecastView);
				}	  			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
