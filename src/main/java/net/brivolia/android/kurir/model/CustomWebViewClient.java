/*
 * Shows a ProgressBar while a WebView loads and hides it when loading finishes, driven by the
 * progress values the WebView reports.
 */
package net.brivolia.android.kurir.model;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Chrome client that shows the progress bar while a page loads.
 */
public class CustomWebViewClient extends WebChromeClient {
    ProgressBar progressBar;
    String htmlContent;

    public CustomWebViewClient(ProgressBar progressBar, String htmlContent) {
        this.progressBar = progressBar;
        this.htmlContent = htmlContent;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Values from 1 to 99 change nothing, so the bar keeps whatever state the last boundary
        // value set.
        if (newProgress < 1) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (newProgress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
