/*
 * Shows a TickerView and wires its two callbacks. The more button opens
 * TickerListFragmentActivity, and tapping a news item opens TickerPagedFragmentActivity with that
 * item's JSON and its position.
 */
package net.brivolia.android.kurir;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockActivity;

import net.brivolia.android.kurir.views.TickerView;

public class TestActivity extends SherlockActivity implements TickerView.TickerListClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.test_activity);
		
		TickerView ticker = (TickerView)findViewById(R.id.ticker);
		ticker.setMoreButtonClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), TickerListFragmentActivity.class);
				startActivity(intent);
			}
		});
		// The activity itself receives item taps through onTickerNewsClicked.
		ticker.setTickerListClickListener(this);
	}
	

	@Override
	public void onTickerNewsClicked(String jsonNews, int currentPosition) {
	
		Intent intent = new Intent(getApplicationContext(), TickerPagedFragmentActivity.class);
		// The paged activity reads these under "flashNews" and "flashNewsPosition".
		intent.putExtra("flashNews", jsonNews);
		intent.putExtra("flashNewsPosition", currentPosition);
		
		startActivity(intent);
	}

}
