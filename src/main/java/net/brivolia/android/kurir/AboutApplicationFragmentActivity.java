/*
 * The About screen, an activity that builds its one view in code: a padded TextView with the about
 * text, followed by the app's version name. The action bar shows the logo as its icon with an up
 * arrow; up closes the screen. Every other menu item, from the shared menu, is handed to Utils.
 */
package net.brivolia.android.kurir;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import net.brivolia.android.kurir.utils.Utils;

/**
 * About screen: what the app offers and its version.
 */
public class AboutApplicationFragmentActivity extends SherlockFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar bar = getSupportActionBar();
        // The mask clears only DISPLAY_USE_LOGO, so the bar shows its icon, which setIcon below
        // sets to the logo.
        bar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO);
        bar.setDisplayShowTitleEnabled(false);
        bar.setHomeButtonEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setIcon(R.drawable.kurir_logo);

        // If the package lookup fails, the version stays empty and the text ends with "Verzija "
        // and nothing after it.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView text = new TextView(this);
        // Converts 16 dp to pixels; for example, density 2.0 gives 32 px. setTextSize(16) is
        // already in sp.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setTextSize(16);
        text.setText(getString(R.string.about_text) + "\n\nVerzija " + version);
        setContentView(text);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Utils.onOptionsItemSelected(this, item);
        }
        // Both branches fall through to super's result; the home branch has already called
        // finish().
        return super.onOptionsItemSelected(item);
    }
}
