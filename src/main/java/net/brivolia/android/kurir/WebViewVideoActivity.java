/*
 * Opens a URL in a WebView with JavaScript and plugins enabled. Callers build the launch intent
 * with the static getIntent(Context, String). onCreate finishes right away if the URL extra is
 * missing; otherwise it sets up the action bar and loads the page with an extra request header. Up
 * closes the activity, and onDestroy releases the WebView.
 */
package net.brivolia.android.kurir;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.HashMap;
import java.util.Map;

public class WebViewVideoActivity extends SherlockActivity {

    private static final String EXTRA_EXTERNAL_URL = "extra_external_url";

    private String mUrl;

    private WebView mWebView;

    private FrameLayout mWebContainer;

    /**
     * This static overload is separate from Activity's instance getIntent(), which onCreate uses
     * to read the extra back.
     */
    public static final Intent getIntent(Context activityContext, String url) {
        Intent intent = new Intent(activityContext, WebViewVideoActivity.class);
        intent.putExtra(EXTRA_EXTERNAL_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_video_activity);

        // Without the extra the activity finishes before initWebView runs, leaving mWebView null
        // for onDestroy to skip.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_EXTERNAL_URL)) {
            mUrl = getIntent().getExtras().getString(EXTRA_EXTERNAL_URL);

            ActionBar bar = getSupportActionBar();
            bar.setDisplayShowTitleEnabled(false);
            bar.setHomeButtonEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);

            initWebView();
        }
        else {
            finish();
        }
    }

    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // A plain WebViewClient makes links load inside this WebView rather than opening another
        // app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        // This header goes only with this first request; pages the WebView navigates to afterwards
        // are loaded without it.
        Map<String, String> extraWebViewHeaderParams = new HashMap<String, String>();
        extraWebViewHeaderParams.put("X-App-Identifier", "net.brivolia.kurir.android");
        mWebView.loadUrl(mUrl, extraWebViewHeaderParams);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Up is consumed here and returns true, while every other item falls through to the
            // superclass.
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when onCreate finished early without calling initWebView.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }
	
}
