/*
 * Shows an article's comment page in a WebView under an action bar that carries the app logo and
 * an up button. The page address comes from the starting intent and is made absolute against the
 * server base address when needed. A missing address closes the screen. The options menu is
 * handled through Utils, except the home button, which just closes the activity.
 */
package net.brivolia.android.kurir;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import net.brivolia.android.kurir.server.ServerConfiguration;
import net.brivolia.android.kurir.utils.Utils;

public class CommentsFragmentActivity extends SherlockFragmentActivity {

    WebView webView;
    View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comments);
        ActionBar supportBar = getSupportActionBar();
        supportBar.setDisplayOptions(0,ActionBar.DISPLAY_USE_LOGO);
        supportBar.setDisplayShowTitleEnabled(false);
        supportBar.setHomeButtonEnabled(true);
        supportBar.setDisplayHomeAsUpEnabled(true);
        supportBar.setIcon(R.drawable.kurir_logo);
        
        progressBar = (View)findViewById(R.id.progressbar);
        webView = (WebView) findViewById(R.id.comments_web_view);
        // The user agent and JavaScript are set before any page loads, so the very first request
        // already carries them.
        webView.getSettings().setUserAgentString("net.brivolia.smartphone.kurir");
        webView.getSettings().setJavaScriptEnabled(true);
        // retrieve comments url; relative paths are resolved against the base url
        
        String commentsUrl = (String) getIntent().getExtras().getString("articlesCommentsUrls");
        // Without an address there is nothing to show, so the activity closes, and the return
        // keeps the rest of onCreate from running.
        if (commentsUrl == null) {
            finish();
            return;
        }
        // Addresses that do not already start with the base are treated as relative: with base B
        // and extra c/7 the page loaded is B/c/7.
        if (!commentsUrl.startsWith(ServerConfiguration.getBaseURL()))
        {
            commentsUrl = ServerConfiguration.getBaseURL() + "/"
                    + commentsUrl;
        }
        // Setting any WebViewClient keeps link clicks inside this WebView instead of handing them
        // to an outside browser; the override only defers to the default.
        WebViewClient webViewClient = new WebViewClient(){
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(commentsUrl);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home)
            finish();
        else
            Utils.onOptionsItemSelected(this, item);
        return super.onOptionsItemSelected(item);
    }

}
