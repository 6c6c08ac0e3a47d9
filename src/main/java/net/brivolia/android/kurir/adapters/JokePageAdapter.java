/*
 * Lists jokes with their date and text, both sized from the jokeFontSize preference. Each row has
 * a share button that sends the joke text plus a link built from its publish date through a
 * chooser. Rows are recycled, and every bind re-sets the texts, sizes and share listener for the
 * current position.
 */
package net.brivolia.android.kurir.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.model.Joke;
import net.brivolia.android.kurir.server.ServerConfiguration;
import net.brivolia.android.kurir.utils.DateManager;
import net.brivolia.android.kurir.utils.FontHolder;

public class JokePageAdapter extends ArrayAdapter<Joke> {
    Context context; 
    int textViewResourceId;   
    List<Joke> objects = null;
    
    public JokePageAdapter(Context context, int textViewResourceId, List<Joke> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.objects = objects;
        this.textViewResourceId = textViewResourceId;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        
        if(row == null) {
        	
            LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = li.inflate(textViewResourceId, null);
            // The tag records the position the row was first inflated for and is not refreshed
            // when the row is recycled.
            row.setTag(position);
        }
 
        
        Date publishDate = objects.get(position).getPublishDate();
        
        String dayName = DateManager.getDayName(publishDate, context);
        // The date line reads as the day name, a comma, then the date in dd.MM.yyyy form.
        String date = DateManager.getDateFormatted(publishDate, "dd.MM.yyyy",  false);
        
        // Read from default shared preferences on every bind, so a changed size applies as rows
        // are redrawn. FontHolder's default size is used when nothing is stored.
        int fontSize = PreferenceManager.getDefaultSharedPreferences(context).getInt("jokeFontSize", FontHolder.getInstance().getDefaultFontSize());
        
        
        TextView txtDate = (TextView)row.findViewById(R.id.jr_txt_date);
        TextView txtJokeText = (TextView)row.findViewById(R.id.jr_txt_joke);

        // Below HONEYCOMB_MR2 the date and the joke text get the regular custom font.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            txtDate.setTypeface(FontHolder.getInstance().getRegular(context));
            txtJokeText.setTypeface(FontHolder.getInstance().getRegular(context));
        }
 
        txtJokeText.setTextSize(fontSize);
        
        txtDate.setText(dayName + ", " + date);
        txtJokeText.setText(objects.get(position).getText());
        
        // The date uses the same size as the joke text.
        txtDate.setTextSize(fontSize);
        
        ImageView btnShare = (ImageView)row.findViewById(R.id.jr_btn_share);
        
        // A new listener is set on each bind and captures this bind's position, so a recycled
        // row's button shares the joke that row currently shows.
        btnShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String jokeText = objects.get(position).getText();
	    		Date pd = objects.get(position).getPublishDate();
	    		
	    		String date = DateManager.getDateFormatted(pd, "yyyy-MM-dd", false);
	    		// The link is the server base URL, then /vic/, then the publish date as
	    		// yyyy-MM-dd, then a trailing slash.
	    		String url = ServerConfiguration.getBaseURL()+"/vic/"+date+"/";
				
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, jokeText+" "+url+"");
				
				// The chooser lets the user pick the app that receives the plain-text share.
				context.startActivity(Intent.createChooser(shareIntent, "Podeli putem"));
			}
		});
        
        return row;
    }
    
}
