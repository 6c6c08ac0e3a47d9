/*
 * Shows one article page from the server in a WebView, addressed by the base URL plus the relative
 * path given in the "articlesUrl" extra. JavaScript is enabled and a fixed user agent string is
 * sent. While the server configuration is in test mode, HTTP authentication challenges are
 * answered with the test credentials.
 */
package net.brivolia.android.kurir;

import android.os.Bundle;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import net.brivolia.android.kurir.server.ServerConfiguration;
import net.brivolia.android.kurir.utils.Utils;

public class ArticleWebViewFragment extends SherlockFragmentActivity {

    private static final String TAG = "ArticleWebViewFragment";

    WebView webView;
    View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.article_web);

        ActionBar bar = getSupportActionBar();
        bar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO);
        bar.setDisplayShowTitleEnabled(false);
        bar.setHomeButtonEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setIcon(R.drawable.kurir_logo);

        progressBar = findViewById(R.id.progressbar);
        webView = (WebView) findViewById(R.id.article_web_view);

        // Replaces the WebView's default user agent for every request this view makes.
        webView.getSettings().setUserAgentString("net.brivolia.smartphone.kurir");
        webView.getSettings().setJavaScriptEnabled(true);

        Bundle extras = getIntent().getExtras();
        String extrasUrl = extras.getString("articlesUrl");
        // The intent must carry extras, and the relative path is joined to the base URL with "/".
        String webViewUrl = ServerConfiguration.getBaseURL() + "/" + extrasUrl;

        // Set before loadUrl so the authentication handling already covers the first request.
        webView.setWebViewClient(new MyWebViewClient());

        webView.loadUrl(webViewUrl);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is
        // present.
        getSupportMenuInflater().inflate(R.menu.menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike the pager activity, this does not handle the Up button itself, and every item
        // goes to Utils.
        Utils.onOptionsItemSelected(this, item);
        return super.onOptionsItemSelected(item);
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedHttpAuthRequest(WebView view,
                                              HttpAuthHandler handler,
                                              String host, String realm) {

            // Answers the challenge with the test username and password only when
            // ServerConfiguration reports test mode.
            if (ServerConfiguration.inOnTest()) {
                handler.proceed(ServerConfiguration.getTestUsername(),
                        ServerConfiguration.getTestPassword());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns the WebViewClient default of false, so links load inside this WebView
            // instead of being passed to another app.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
