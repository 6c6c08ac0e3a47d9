/*
 * Feeds a tabbed ListView of city weather. Each of four tabs holds a map of region names to city
 * lists, read in insertion order as one run of positions. The TabHost listener picks which map
 * getCount, getItem and getRegionName read. zeroPositions keeps running totals of region sizes per
 * tab, which getView uses to put a region header above each region's first city. Tapping a row
 * opens that city's detail screen, and tapping its star stores it as the current city and reloads
 * the current fragment.
 */
package net.brivolia.android.kurir.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import net.brivolia.android.kurir.KurirApp;
import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.WeatherCurrentFragment;
import net.brivolia.android.kurir.WeatherDetailFragmentActivity;
import net.brivolia.android.kurir.model.Weather;
import net.brivolia.android.kurir.utils.FontHolder;

public class WeatherPageAdapter extends BaseAdapter {
	
	Context context; 
	int textViewResourceId;   
	/**
	 * Maps for tabs 0 to 3 in getListTab order; setZeroPositions reads all four in the
	 * constructor, so none may be null.
	 */
	LinkedHashMap<String, List<Weather>> weatherPoiListSerbia;
	LinkedHashMap<String, List<Weather>> weatherPoiListRegion;
	LinkedHashMap<String, List<Weather>> weatherPoiListEurope;
	LinkedHashMap<String, List<Weather>> weatherPoiListWorld;
	TabHost tabHost;
	int tabSelected;
	/**
	 * One list per tab of cumulative region sizes; for region sizes 3 and 2 it holds [3, 5].
	 */
	List<List<Integer>> zeroPositions;
	SharedPreferences preferences;
	WeatherCurrentFragment currentFragment;
	/**
	 * City id shown with the active star; it starts from the stored preference and changes when a
	 * star is tapped.
	 */
	int currentCity;
	

	public WeatherPageAdapter(Context context, WeatherCurrentFragment currentFragment, TabHost th, int textViewResourceId, 
								LinkedHashMap<String, List<Weather>> weatherPoiListSerbia, LinkedHashMap<String, List<Weather>> weatherPoiListRegion,
								LinkedHashMap<String, List<Weather>> weatherPoiListEurope, LinkedHashMap<String, List<Weather>> weatherPoiListWorld) {
		this.context = context;
		this.textViewResourceId = textViewResourceId;		
		this.currentFragment = currentFragment;
		tabHost = th;
		preferences = PreferenceManager.getDefaultSharedPreferences(KurirApp.getAppContext());
		currentCity = preferences.getInt("currentCity", 13274);
		
		this.weatherPoiListSerbia = weatherPoiListSerbia;
		this.weatherPoiListRegion = weatherPoiListRegion;
		this.weatherPoiListEurope = weatherPoiListEurope;
		this.weatherPoiListWorld = weatherPoiListWorld;
				
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// Keeps tabSelected in step with the TabHost, so the position-based methods read
				// the new tab's map when the list asks for rows again.
				int pos = tabHost.getCurrentTab();
				tabSelected = pos;
				notifyDataSetChanged();				
			}
		});
		
		tabSelected = 0;
		
		zeroPositions = new ArrayList<List<Integer>>();
		setZeroPositions();
	}

	/**
	 * For each of the four tabs, stores the cumulative item counts at which a new region starts.
	 */
	private void setZeroPositions() {
		LinkedHashMap<String, List<Weather>> objects;		
		Integer count;
		Set<String> keys;
		List<Weather> list;
		
		for (int i = 0; i < 4; i++) {
			objects = getListTab(i);			
			count = 0;
			keys = objects.keySet();
			
			List<Integer> zeroPosition = new ArrayList<Integer>();
			
			for(String key : keys){				
				list = objects.get(key);
				
				// Running total, so each entry is one past the region's last city, which is also
				// the first position of the next region.
				count += Integer.valueOf(list.size());
				zeroPosition.add(count);
			}				
			
			zeroPositions.add(zeroPosition);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;		
		
		
		if (row == null) {
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
			row = li.inflate(textViewResourceId, null);
			row.setTag(position);
		}
		
		
		final TextView txtCityName  = (TextView) row.findViewById(R.id.wpl_city_name);
		TextView txtTemperature = (TextView) row.findViewById(R.id.wpl_temperature);
		
		ImageView imgStatus = (ImageView) row.findViewById(R.id.wpl_status_image);	
		ImageView favoriteCity = (ImageView) row.findViewById(R.id.wpl_favorite);
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {			
			txtCityName.setTypeface(FontHolder.getInstance().getRegular(context));
			txtTemperature.setTypeface(FontHolder.getInstance().getRegular(context));			
		}
		
		final Weather weather = (Weather) getItem(position);		
		
		txtCityName.setText(weather.getCityName());		
		txtTemperature.setText(weather.getCurrentTemperature().toString() + "\u00baC");
		
		// Finds a drawable whose name is built from the status value; getIdentifier returns 0 when
		// no resource has that name.
		int imageResourceId = context.getResources().getIdentifier("weather_status_list_"+weather.getStatus().toString(), "drawable", context.getPackageName());
		imgStatus.setImageResource(imageResourceId);
		
		if (weather.getCityId() == currentCity) {

			favoriteCity.setImageResource(R.drawable.ic_weather_favorites_active);
		} else {
			
			favoriteCity.setImageResource(R.drawable.ic_weather_favorites);
		}
		
		
		final TextView txtRegion = (TextView) row.findViewById(R.id.wpl_region_name);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {			
			txtRegion.setTypeface(FontHolder.getInstance().getRegular(context));			
		}
		
		final View divider = row.findViewById(R.id.wpl_divider);
		
		// A header shows at position 0 and at each stored total. With sizes 3 and 2, positions 0
		// and 3 get headers, while the last total, 5, equals getCount and is never a row position.
		if (zeroPositions.get(tabSelected).contains(position) || position == 0) {			
			String region = getRegionName(position);						
			txtRegion.setText(region.toUpperCase());			
			txtRegion.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);			
		} else {
			txtRegion.setVisibility(View.GONE);	
			divider.setVisibility(View.GONE);
		}
		
		// Listeners are set on every call, replacing those of a recycled row, so each click uses
		// the weather for the row's current position.
		row.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WeatherDetailFragmentActivity.class);
							
				int cityId = weather.getCityId();
				intent.putExtra("extraCityId", cityId);
				
				context.startActivity(intent);
			}
		});
    
        favoriteCity.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {     	
            	int cityId = weather.getCityId();
        		// commit writes the preference synchronously before the fragment reloads;
        		// currentCity is updated too, so the redraw moves the active star to this row.
        		preferences.edit().putInt("currentCity", cityId).commit();  
        		
        		currentFragment.getData(cityId);
        		currentCity = cityId;
        		
        		notifyDataSetChanged();
            }
        });
		
		return row;
	}
	
	/**
	 * Walks the selected tab's regions, adding up their sizes; the first region whose running
	 * total passes position owns it. For example, sizes 3 and 2 give the second key for position
	 * 3, and an empty string past the last region.
	 */
	private String getRegionName(int position) {
		int count = 0;
		LinkedHashMap<String, List<Weather>> objects = getListTabSelected();
		Set<String> keys = objects.keySet();
		List<Weather> list;
		
		for (String key : keys) {			
			list = objects.get(key);				

			count += list.size();
			
			if (count > position) {				
				return key;
			}			
		}
		
		return "";
	}
	

	@Override
	public int getCount() {
		int count = 0;
		LinkedHashMap<String, List<Weather>> objects = getListTabSelected();
		Set<String> keys = objects.keySet();
		List<Weather> list;
		
		for (String key : keys) {			
			list = objects.get(key);				

			count += list.size();
		}		
		
		return count;
	}

	@Override
	public Object getItem(int position) {
		int count = 0;
		LinkedHashMap<String, List<Weather>> objects = getListTabSelected();
		Set<String> keys = objects.keySet();
		List<Weather> list;
		Weather weather;
		
		for (String key : keys) {			
			list = objects.get(key);				

			count += list.size();
			
			if (count > position) {
				int zeroIndex = count-list.size();
				int index = position - zeroIndex;
				weather = list.get(index);
				
				return weather;
			}			
		}
		
		return null;		
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Tab indexes 0 to 3 each select a map; any other index gives null.
	 */
	public LinkedHashMap<String, List<Weather>> getListTab(int position) {
		LinkedHashMap<String, List<Weather>> weatherList;
		
		switch (position) {		
			case 0:				
				weatherList = weatherPoiListSerbia;
				break;
			case 1:
				weatherList = weatherPoiListRegion;
				break;
			case 2:
				weatherList = weatherPoiListEurope;
				break;
			case 3:
				weatherList = weatherPoiListWorld;
				break;
			default:
				weatherList = null; 
		}

		return weatherList;
	}
	
	public LinkedHashMap<String, List<Weather>> getListTabSelected() {
		return getListTab(tabSelected);
	}
}
