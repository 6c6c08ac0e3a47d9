/*
 * Shows the push notification setting as a single toggle. The toggle starts from the stored
 * preference. Each click swaps its on/off background through setToggleState and writes the new
 * checked state back through SharedPrefUtils.
 */
package net.brivolia.android.kurir;

import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import net.brivolia.android.kurir.utils.SharedPrefUtils;
import net.brivolia.android.kurir.utils.Utils;

public class SettingsFragmentActivity extends SherlockFragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		
		ActionBar bar = getSupportActionBar();
		bar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO);
		bar.setDisplayShowTitleEnabled(false);
		bar.setHomeButtonEnabled(true);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setIcon(R.drawable.kurir_logo);
		
		ToggleButton pushSwitchButton = (ToggleButton) findViewById(R.id.settings_push_switch);
		// The checked state must be set before setToggleState, so that the first background
		// matches the stored value.
		pushSwitchButton.setChecked(SharedPrefUtils.arePushNotificationsEnabled());
		setToggleState(pushSwitchButton);
		pushSwitchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// When this listener runs, the button has already toggled itself, so isChecked
				// returns the new state, and that state is saved.
				setToggleState((ToggleButton) v);
				SharedPrefUtils.setPushNotificationsEnabled(((ToggleButton) v).isChecked());
			}
		});
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Every menu item, including home, goes to the shared Utils handler.
    	Utils.onOptionsItemSelected(this, item);
        return super.onOptionsItemSelected(item);
    }
    
    private void setToggleState(ToggleButton toggleButton) {
    	boolean state = toggleButton.isChecked();
    	if (state) {
    		toggleButton.setBackgroundResource(R.drawable.push_notif_on);
    	} else {
    		toggleButton.setBackgroundResource(R.drawable.push_notif_off);
    	}
    }
}
