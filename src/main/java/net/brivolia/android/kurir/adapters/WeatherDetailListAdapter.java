/*
 * Adapts a list of Weather objects to ListView rows. It inflates the row layout from the stored
 * resource id when no recycled view is passed in, then looks up the row's temperature, pressure,
 * wind and status views.
 */
package net.brivolia.android.kurir.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.model.Weather;

public class WeatherDetailListAdapter extends ArrayAdapter<Weather> {
	
	/**
	 * Kept so getView can reach the inflater service and inflate the row layout itself.
	 */
	Context context; 
	int textViewResourceId;   
	List<Weather> objects;  
	
	public WeatherDetailListAdapter(Context context, int textViewResourceId, List<Weather> objects) {
		super(context, textViewResourceId, objects);	
		this.context = context;
		this.objects = objects;
		this.textViewResourceId = textViewResourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView is a row this method returned before, so it is reused instead of
		// inflating a new one; null means the list has nothing to recycle.
		View row = convertView;		
		
		if (row == null) {
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
			row = li.inflate(textViewResourceId, null);			
		}
		
		TextView txtMinTemp = (TextView) row.findViewById(R.id.wd_lr_txt_min_temp);
		TextView txtMaxTemp = (TextView) row.findViewById(R.id.wd_lr_txt_max_temp);
		TextView txtPressure = (TextView) row.findViewById(R.id.wd_lr_txt_pressure);
		TextView txtWindSpeed = (TextView) row.findViewById(R.id.wd_lr_txt_wind_speed);
		TextView txtWindDirection = (TextView) row.findViewById(R.id.wd_lr_txt_wind_direction);
		
		ImageView imgStatus = (ImageView) row.findViewById(R.id.wd_lr_status_image);	
		
		return row;
	}

}
