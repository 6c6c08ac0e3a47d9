package net.brivolia.android.kurir;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockFragment;

import net.brivolia.android.kurir.server.ServerConfiguration;

/**
 * The printed-edition tab: the server's page of the printed edition's front page (the path is the
 * tab's alias, "stampano-izdanje") in a WebView.
 */
public class PrintEditionPageFragment extends SherlockFragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getSherlockActivity());
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ServerConfiguration.getBaseURL() + "/" + getArguments().getString("category_id"));
        return webView;
    }
}
