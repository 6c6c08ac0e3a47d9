/*
 * Lists string options in a dialog and marks the option at index selected with darker text and a
 * darker background.
 */
package net.brivolia.android.kurir.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import net.brivolia.android.kurir.R;

public class DialogAdapter extends ArrayAdapter<String> {
    SherlockFragmentActivity activity; 
    int textViewResourceId;   
    String objects[] = null;
    int selected;
    
    public DialogAdapter(SherlockFragmentActivity activity, int textViewResourceId, String[] objects, int selected) {
        super(activity, textViewResourceId, objects);
        this.activity = activity;
        this.textViewResourceId = textViewResourceId;
        this.objects = objects;
        this.selected = selected;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        
        // Recycled rows are reused as they are; every row then has its colors set in both
        // branches, so a row that was highlighted before is reset.
        if(row == null) {
            row = activity.getLayoutInflater().inflate(
                    textViewResourceId, parent, false);

        }
        TextView dialogText = (TextView) row.findViewById(R.id.divider_text);
        LinearLayout dividerHolder = (LinearLayout) row.findViewById(R.id.divider_row_holder);
        // selected is fixed at construction; a value outside the range of positions leaves every
        // row in the plain colors.
        if (position == selected){
        	dialogText.setTextColor(Color.parseColor("#222222"));
        	dividerHolder.setBackgroundColor(Color.parseColor("#e5e5e5"));
        }else{
        	dialogText.setTextColor(Color.parseColor("#555555"));
        	dividerHolder.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
        dialogText.setText(objects[position]);

        return row;
    }
    
}
