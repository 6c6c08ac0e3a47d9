/*
 * Shows the current weather for one city in a fragment view. After onCreateView, the host calls
 * getData with a city id, which shows a spinner and asks ServiceApi for weather data. The response
 * listener passes the JSON to handleResponse, which fills the labels, picks a status icon and
 * hides the spinner. Tapping anywhere on the view opens WeatherDetailFragmentActivity for the last
 * requested city.
 */
package net.brivolia.android.kurir;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.android.volley.VolleyError;

import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.server.ServiceResponseListener;
import net.brivolia.android.kurir.tracking.TrackingManager;
import net.brivolia.android.kurir.utils.FontHolder;

import org.json.JSONObject;

public class WeatherCurrentFragment extends SherlockFragment{

	View progressBar; 
	TextView txtCity;
	TextView txtCurrentTemp;
	TextView txtMinTemp;
	TextView txtMaxTemp;
	TextView txtHumidity;
	TextView txtPressure;
	TextView txtWindSpeed;
	ImageView imgStatus;
	/**
	 * City of the last getData call; it is 0 until then and is passed to the detail screen on
	 * click.
	 */
	int cityId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.current_weather, container, false);

		txtCity = (TextView) v.findViewById(R.id.cw_city);
		txtCurrentTemp = (TextView) v.findViewById(R.id.cw_current_temp);
		txtMinTemp = (TextView) v.findViewById(R.id.cw_min_temp);
		txtMaxTemp = (TextView) v.findViewById(R.id.cw_max_temp);
		txtHumidity = (TextView) v.findViewById(R.id.cw_humidity);
		txtPressure = (TextView) v.findViewById(R.id.cw_pressure);
		txtWindSpeed = (TextView) v.findViewById(R.id.cw_wind);
		imgStatus = (ImageView) v.findViewById(R.id.cw_weather_status_image);
		TextView lblHumidity = (TextView) v.findViewById(R.id.cw_lbl_humidity);
		TextView lblPressure = (TextView) v.findViewById(R.id.cw_lbl_pressure);
		TextView lblWind = (TextView) v.findViewById(R.id.cw_lbl_wind);
		progressBar = v.findViewById(R.id.progressbar);

		// Below API level 13, the FontHolder typefaces are set in code on every value and label.
		if(Build.VERSION.SDK_INT < 13){

			txtCity.setTypeface(FontHolder.getInstance().getRegularBold(getSherlockActivity()));
			txtCurrentTemp.setTypeface(FontHolder.getInstance().getRegular(getSherlockActivity()));
			txtMinTemp.setTypeface(FontHolder.getInstance().getRegular(getSherlockActivity()));
			txtMaxTemp.setTypeface(FontHolder.getInstance().getRegular(getSherlockActivity()));
			txtHumidity.setTypeface(FontHolder.getInstance().getRegular(getSherlockActivity()));
			txtPressure.setTypeface(FontHolder.getInstance().getRegular(getSherlockActivity()));
			txtWindSpeed.setTypeface(FontHolder.getInstance().getRegular(getSherlockActivity()));
			
			lblHumidity.setTypeface(FontHolder.getInstance().getRegular(getSherlockActivity()));
			lblPressure.setTypeface(FontHolder.getInstance().getRegular(getSherlockActivity()));
			lblWind.setTypeface(FontHolder.getInstance().getRegular(getSherlockActivity()));
		}
		
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getSherlockActivity(), WeatherDetailFragmentActivity.class);
				// cityId is read at click time, so a click opens whichever city was requested
				// last.
				intent.putExtra("extraCityId", cityId);
				startActivity(intent);
			}
		});

		return v;
	}

	/**
	 * Must be called after onCreateView because it uses progressBar; the response arrives later
	 * through mResponseListener.
	 */
	public void getData(int cityId){

		this.cityId = cityId;

		progressBar.setVisibility(View.VISIBLE);

		ServiceApi.requestWeatherPoi(String.valueOf(cityId), mResponseListener);
	}

	/**
	 * Only a "status" of "OK" updates the view. Current values come from the first element of
	 * data.observations, and min and max come from the first element of data.forecast. A missing
	 * key or an empty array throws and is logged, and fields set before that point keep their new
	 * values. The spinner is hidden in every case.
	 */
	private void handleResponse(JSONObject result){

		try {

			if(result.getString("status").equals("OK")){

				JSONObject topData = result.getJSONObject("data");

				JSONObject currentWeather = topData.getJSONArray("observations").getJSONObject(0);
				txtCity.setText(currentWeather.getString("name"));
				txtCurrentTemp.setText(currentWeather.getString("temperature")+"\u00baC");
				txtWindSpeed.setText(currentWeather.getString("windspeed")+" m/s ");
				txtHumidity.setText(currentWeather.getString("humidity")+"%");
				txtPressure.setText(currentWeather.getString("pressure")+" hPa");

				Context context = getSherlockActivity();
				// The icon is looked up by name, "weather_status_" followed by the symbol value,
				// among this package's drawables.
				int imgId = context.getResources().getIdentifier("weather_status_"+currentWeather.getString("symbol"),"drawable", context.getPackageName());

				imgStatus.setImageResource(imgId);

				JSONObject forecast = topData.getJSONArray("forecast").getJSONObject(0);

				txtMinTemp.setText(forecast.getString("temp_min")+"\u00baC");
				txtMaxTemp.setText(forecast.getString("temp_max")+"\u00baC");
				// The screen is tracked only after every field has been filled.
				TrackingManager.getInstance().trackScreen("vremenska-prognoza/"+currentWeather.getString("name")+"/");
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		if(progressBar != null){

			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	private ServiceResponseListener mResponseListener = new ServiceResponseListener(){

		@Override
		public void onResponse(JSONObject result) {

			handleResponse(result);
		}

		@Override
		public void onError(VolleyError error) {

			// On a network error the old values stay on screen and only the spinner is hidden.
			progressBar.setVisibility(View.INVISIBLE);
		}	        
	};
}
