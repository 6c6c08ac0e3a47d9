/*
 * Adapts a list of articles for the ticker, showing each title in a row. removeItem and addItem
 * change the held list directly and do not notify the list themselves, so the caller must call
 * notifyDataSetChanged afterwards for the change to appear.
 */
package net.brivolia.android.kurir.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.model.Article;
import net.brivolia.android.kurir.utils.FontHolder;

public class TickerAnimatedListAdapter extends ArrayAdapter<Article> {
	
	Context context; 
	int textViewResourceId;
	
	private ArrayList<Article> objects;
	Animation animation = null;	
	
	int currentPosition;
	
	public TickerAnimatedListAdapter(Context context, int textViewResourceId,
			ArrayList<Article> objects, Animation animation) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.objects = objects;
		this.textViewResourceId = textViewResourceId;
		this.animation = animation;
	}
	
	@Override
	public int getCount() {
	    // Counts the held list reference, so the result reflects removeItem and addItem
	    // immediately.
	    return objects.size();
	}

	 @Override    
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        View row = convertView;
	        
	        if(row == null) {
	        	
	            LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            row = li.inflate(textViewResourceId, parent, false);
	            // The animation is attached only when rows 0 or 1 are first inflated, not when a
	            // row is recycled. It starts right away, and both rows share the same Animation
	            // object.
	            if (position == 0 || position == 1){
	            	row.setAnimation(animation);
	            	animation.start();
	            }
	        }

	        TextView tvTitle = (TextView) row.findViewById(R.id.ticker_text);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                // Below HONEYCOMB_MR2 the title gets the regular custom font.
                tvTitle.setTypeface(FontHolder.getInstance().getRegular(context));
            }

	        Article article = objects.get(position);

	        tvTitle.setText(article.getTitle());
	        	        
	        return row;
	    }
	 
	 public Article removeItem(int index){
		 // Removes the article at that index and returns it; an index outside the list throws
		 // IndexOutOfBoundsException.
		 return objects.remove(index);
	 }
	 
	 public void addItem(Article item){
		 objects.add(item);
	 }
	 
	 /**
	  * Only stores the value; getView does not read it.
	  */
	 public void setCurrentPosition(int pos){
		 currentPosition = pos;
	 }
}
