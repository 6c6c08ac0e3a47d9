/*
 * Shows one web page: it loads the URL passed in EXTRA_URL into a NestedWebView below a toolbar.
 * The toolbar has a close icon in place of the up arrow, an optional logo and no title.
 */
package net.brivolia.android.kurir.ui.common;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.widget.NestedWebView;

public class WebviewActivity extends BaseActivity implements CustomToolbar {

    public static String SHOW_LOGO = "show_logo";
    public static String EXTRA_URL = "extra_url";

    public Toolbar toolbar;
    public ImageView toolbarLogo;
    public TextView toolbarTitle;

    public NestedWebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Views are looked up before setupActionBar, which reads toolbarLogo and toolbarTitle.
        toolbar = findViewById(R.id.toolbar);
        toolbarLogo = findViewById(R.id.toolbar_logo);
        toolbarTitle = findViewById(R.id.toolbar_title);
        webView = findViewById(R.id.webview);

        setupActionBar(toolbar);

        String url = getIntent().getStringExtra(EXTRA_URL);
        webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // The close icon is the home button, so tapping it finishes the activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupActionBar(Toolbar toolbar) {
        // The logo shows unless the intent sets SHOW_LOGO to false.
        boolean showLogo = getIntent().getBooleanExtra(SHOW_LOGO, true);

        this.setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
        // Both the action bar's own title and the custom title view are hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (showLogo) {
            toolbarLogo.setVisibility(View.VISIBLE);
        } else {
            toolbarLogo.setVisibility(View.GONE);
        }
        toolbarTitle.setVisibility(View.GONE);
    }
}
