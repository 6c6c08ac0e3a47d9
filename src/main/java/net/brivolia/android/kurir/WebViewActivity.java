/*
 * A plain activity that shows one page in a WebView. Callers build the intent with getIntent,
 * which stores the URL under EXTRA_URL. onCreate sets up the action bar and the WebView and loads
 * whatever url() returns. A subclass can change only where the URL comes from;
 * BannerFragmentActivity, for one, reads a different extra. Up closes the screen, and onDestroy
 * destroys the WebView.
 */
package net.brivolia.android.kurir;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * Shows one web page (a link from an article, the Stil widget or the flash news) in a WebView;
 * links on it open in the same WebView.
 */
public class WebViewActivity extends SherlockFragmentActivity {

    private static final String EXTRA_URL = "extra_url";

    private WebView webView;

    /**
     * The only place that writes EXTRA_URL, which url() reads back.
     */
    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar bar = getSupportActionBar();
        // Clears only the use-logo flag, so the icon set below, the logo, is shown with an up
        // arrow.
        bar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO);
        bar.setDisplayShowTitleEnabled(false);
        bar.setHomeButtonEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setIcon(R.drawable.kurir_logo);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // Loaded after setContentView, through the overridable url().
        webView.loadUrl(url());
    }

    protected String url() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Returns true so the home item counts as handled and is not passed on.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy(), while the activity is still valid; webView is always
        // set in onCreate.
        webView.destroy();
        super.onDestroy();
    }
}
