/*
 * Shows each currency in a fixed array as a row containing its flag, its code and its rate in
 * dinars.
 */
package net.brivolia.android.kurir.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.model.Currency;
import net.brivolia.android.kurir.utils.FontHolder;

public class CurencyPageAdapter extends ArrayAdapter<Currency> {
    Context context; 
    int textViewResourceId;   
    Currency objects[] = null;
    
    public CurencyPageAdapter(Context context, int textViewResourceId, Currency[] objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.textViewResourceId = textViewResourceId;
        this.objects = objects;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        
        // A row is tagged with the position it was first inflated for; the tag is not updated when
        // the row is recycled for another position.
        if(row == null) {
        	
            LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = li.inflate(textViewResourceId, null);
            row.setTag(position);
        }
 
        
        ImageView flag = (ImageView) row.findViewById(R.id.cl_row_flag);
        TextView currency = (TextView) row.findViewById(R.id.cl_row_currency);
        TextView rate = (TextView) row.findViewById(R.id.cl_row_rate);

        // Below HONEYCOMB_MR2 the currency and rate texts get the regular custom font.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            currency.setTypeface(FontHolder.getInstance().getRegular(context));
            rate.setTypeface(FontHolder.getInstance().getRegular(context));
        }

        currency.setText(objects[position].getCurrency());
        // The rate is shown with the suffix " DIN" appended.
        rate.setText(objects[position].getRate()+" DIN");
       
        
        // The flag drawable is found by name at run time, so currency EUR maps to flag_eur.
        // getIdentifier returns 0 when no drawable has that name.
        int flagres = context.getResources().getIdentifier("flag_"+objects[position].getCurrency().toLowerCase(), "drawable", context.getPackageName());

        flag.setImageResource(flagres);
        
        return row;
    }
    
}
