package net.brivolia.android.kurir;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockFragment;

import net.brivolia.android.kurir.data.network.ServerSetting;
import net.brivolia.android.kurir.utils.Globals;

/**
 * The Stil tab: the Stil site (Globals.STIL_HOME_URL) in a WebView, browsed in place. Back first
 * goes back in the WebView's history (navigateBack).
 */
public class StilPageFragment extends SherlockFragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getSherlockActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ServerSetting.url(Globals.STIL_HOME_URL));
        return webView;
    }

    /**
     * Goes one page back and returns true, or returns false when there is no page to go back to.
     */
    public boolean navigateBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
