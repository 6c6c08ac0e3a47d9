package net.brivolia.android.kurir;

/**
 * Opens the page a tapped banner links to (extra "bannerClickedUrl") in a WebView.
 */
public class BannerFragmentActivity extends WebViewActivity {

    @Override
    protected String url() {
        return getIntent().getStringExtra("bannerClickedUrl");
    }
}
