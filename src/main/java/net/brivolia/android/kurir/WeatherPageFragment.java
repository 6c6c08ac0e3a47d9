/*
 * Builds the weather list page: a ListView whose header holds four region tabs, above the
 * current-weather fragment loaded for the city saved in preferences. onActivityCreated fires four
 * ServiceApi list requests. Each has its own listener, which parses into its own LinkedHashMap and
 * then calls onRequestFinished. Only after all four have answered, by success or error, is a
 * WeatherPageAdapter built over the four maps, the tab host and the current fragment, and the
 * progress bar hidden. The listeners rely on the views that onCreateView sets, and the fragment
 * lifecycle runs it before onActivityCreated.
 */
package net.brivolia.android.kurir;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;

import com.actionbarsherlock.app.SherlockFragment;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.brivolia.android.kurir.adapters.WeatherPageAdapter;
import net.brivolia.android.kurir.model.Weather;
import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.server.ServiceResponseListener;
import net.brivolia.android.kurir.utils.TabFactory;
import net.brivolia.android.kurir.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherPageFragment extends SherlockFragment {
	/**
	 * Must match the number of requestWeatherList calls in onActivityCreated. If it were larger,
	 * the adapter would never be set; if smaller, the adapter would be built before the last map
	 * is filled.
	 */
	private static final int TOTAL_REQUEST_COUNT = 4;

	List<AsyncTask<?, ?, ?>> downloads;
	View progressBar;
	WeatherCurrentFragment currentFragment;
	ListView listView;
	LinearLayout header;
	TabHost tabHost;

	/**
	 * Nothing resets this counter, so the equality in onRequestFinished can hold once per fragment
	 * instance.
	 */
	private int currentRequestFinishedCount = 0;

	/**
	 * One map per request. Keys are the "region" strings from the response, kept in response order
	 * by LinkedHashMap. A repeated region name replaces the earlier list but keeps its original
	 * position.
	 */
	LinkedHashMap<String, List<Weather>> weatherPoiListSerbia = new LinkedHashMap<String, List<Weather>>();
	LinkedHashMap<String, List<Weather>> weatherPoiListRegion = new LinkedHashMap<String, List<Weather>>();
	LinkedHashMap<String, List<Weather>> weatherPoiListEurope = new LinkedHashMap<String, List<Weather>>();
	LinkedHashMap<String, List<Weather>> weatherPoiListWorld = new LinkedHashMap<String, List<Weather>>();

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.weather_page, null);

		listView = (ListView) v.findViewById(R.id.pull_to_refresh_listview);
		listView.setDividerHeight(0);

		progressBar = v.findViewById(R.id.progressbar);

		// Inflated against listView with attachToRoot false, so it gets list layout params but is
		// attached only by addHeaderView below.
		header = (LinearLayout) getSherlockActivity().getLayoutInflater().inflate(R.layout.weather_list_header, listView, false);

		currentFragment = (WeatherCurrentFragment) getSherlockActivity().getSupportFragmentManager().findFragmentById(R.id.wl_poi_list_current_fragment);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getSherlockActivity());

		// When no "currentCity" has been saved, the fixed id 13274 is loaded.
		currentFragment.getData(preferences.getInt("currentCity", 13274));

		tabHost = (TabHost) header.findViewById(android.R.id.tabhost);
		// setup() is required before addTab when the TabHost is found by id rather than hosted by
		// a TabActivity.
		tabHost.setup();

		// The four tabs are added in the same order as the four maps given to the adapter. Each
		// tab's content comes from its own TabFactory.
		TabHost.TabSpec spec = tabHost.newTabSpec("region_serbia").setIndicator(Utils.createTabView(getSherlockActivity(), R.layout.content_tabs, "SRBIJA")).setContent(new TabFactory(getSherlockActivity()));

		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("region_region").setIndicator(Utils.createTabView(getSherlockActivity(), R.layout.content_tabs, "REGIJA")).setContent(new TabFactory(getSherlockActivity()));

		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("region_europe").setIndicator(Utils.createTabView(getSherlockActivity(), R.layout.content_tabs, "EVROPA")).setContent(new TabFactory(getSherlockActivity()));

		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("region_world").setIndicator(Utils.createTabView(getSherlockActivity(), R.layout.content_tabs, "SVET")).setContent(new TabFactory(getSherlockActivity()));

		tabHost.addTab(spec);

		// Added here, before any adapter exists, because older ListView versions reject
		// addHeaderView after setAdapter. The adapter arrives later, in onRequestFinished.
		listView.addHeaderView(header);

		return v;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		progressBar.setVisibility(View.VISIBLE);

		// The Serbia list is requested with an empty region name, while the other three requests
		// pass a named region.
		ServiceApi.requestWeatherList("", mResponseListenerSerbia);
		ServiceApi.requestWeatherList("regija", mResponseListenerRegion);
		ServiceApi.requestWeatherList("evropa", mResponseListenerEurope);
		ServiceApi.requestWeatherList("svet", mResponseListenerWorld);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Only when the pager drops this page, whose next view declares the fragment again (a
		// duplicate id while it is still added); a destroyed activity's fragments go with it.
		// commitAllowingStateLoss lets the removal go through even after the activity state has
		// been saved, where commit() would throw.
		if (isRemoving()) {
			getSherlockActivity().getSupportFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
		}
	}

	/**
	 * Parses before counting, so this map is already filled if this is the fourth completion that
	 * builds the adapter. Errors are counted too, so one failed request cannot leave the progress
	 * bar showing forever.
	 */
	private ServiceResponseListener mResponseListenerSerbia = new ServiceResponseListener() {

		@Override
		public void onResponse(JSONObject response) {

			parseResponse(response, weatherPoiListSerbia);
			
			onRequestFinished();
		}

		@Override
		public void onError(VolleyError error) {
			onRequestFinished();
		}
	};

	private ServiceResponseListener mResponseListenerRegion = new ServiceResponseListener() {

		@Override
		public void onResponse(JSONObject response) {
			parseResponse(response, weatherPoiListRegion);			
			
			onRequestFinished();
		}

		@Override
		public void onError(VolleyError error) {
			onRequestFinished();
		}
	};

	private ServiceResponseListener mResponseListenerEurope = new ServiceResponseListener() {

		@Override
		public void onResponse(JSONObject response) {
			parseResponse(response, weatherPoiListEurope);			

			onRequestFinished();
		}

		@Override
		public void onError(VolleyError error) {
			onRequestFinished();
		}
	};

	private ServiceResponseListener mResponseListenerWorld = new ServiceResponseListener() {

		@Override
		public void onResponse(JSONObject response) {
			parseResponse(response, weatherPoiListWorld);
			
			onRequestFinished();
		}

		@Override
		public void onError(VolleyError error) {
			onRequestFinished();			
		}
	};

	// Shows the list once every region request has completed or failed.
	private synchronized void onRequestFinished() {
		// synchronized makes the increment and the comparison a single step, so exactly one
		// completion sees the count equal the total.
		currentRequestFinishedCount++;

		if (currentRequestFinishedCount == TOTAL_REQUEST_COUNT) {
			// For example, if three requests succeed and World fails, the count still reaches 4
			// and the adapter gets three filled maps plus an empty World map.
			listView.setAdapter(new WeatherPageAdapter(getSherlockActivity(), currentFragment, tabHost, R.layout.weather_list_row, weatherPoiListSerbia, weatherPoiListRegion, weatherPoiListEurope, weatherPoiListWorld));

			progressBar.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Expects status OK and a data array of {region, data:[cities]}. A missing key or wrong type
	 * throws and is caught here. Regions parsed before the error stay in the map, while the
	 * failing region and all later ones are dropped.
	 */
	private void parseResponse(JSONObject result, LinkedHashMap<String, List<Weather>> regionMap) {
		try {
			if (result.getString("status").equals("OK")) {  
				JSONArray data = result.getJSONArray("data");

				for (int i = 0; i < data.length(); i++) {
					JSONObject regionData = null;

					regionData = data.getJSONObject(i);

					String region = regionData.getString("region");

					JSONArray reagionWeatherData = regionData.getJSONArray("data");

					ArrayList<Weather> regionWeather = new ArrayList<Weather>();

					for (int j = 0; j < reagionWeatherData.length(); j++) {
						JSONObject item = reagionWeatherData.getJSONObject(j);

						Weather weather = new Weather();

						weather.setCityId(item.getInt("city_id"));
						weather.setCityName(item.getString("name"));
						weather.setCurrentTemperature(item.getInt("temperature"));
						weather.setWindSpeed(item.getInt("windspeed"));
						weather.setPressure(item.getInt("pressure"));
						weather.setHumidity(item.getInt("humidity"));
						weather.setStatus(item.getInt("symbol"));

						regionWeather.add(weather);
					}

					// Put only after every city in the region has parsed, so a region never
					// appears half-filled.
					regionMap.put(region, regionWeather);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
