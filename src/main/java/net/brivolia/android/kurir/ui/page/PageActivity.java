/*
 * Shows a server-provided HTML page, picked by the intent's action key, in a WebView. onCreate
 * finds the views, then sets the title and screen tracking from the key. It then builds a
 * PagePresenter from the request service, the IO and main-thread schedulers and the visibility
 * stream, subscribes it and starts the load. Visibility changes from the base activity are pushed
 * into a BehaviorSubject that the presenter reads. The presenter answers through showResponse or
 * handleError.
 */
package net.brivolia.android.kurir.ui.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.analytics.FirebaseAppTracker;
import net.brivolia.android.kurir.data.models.CustomPageResponse;
import net.brivolia.android.kurir.data.network.RestApi;
import net.brivolia.android.kurir.ui.common.BaseActivity;
import net.brivolia.android.kurir.ui.common.CustomToolbar;

import org.koin.java.KoinJavaComponent;

public class PageActivity extends BaseActivity implements CustomToolbar, Contract.View {

    /**
     * Intent extra key whose value is expected to be a Contract.Page key. Any other value leaves
     * the title unset and skips screen tracking, but the page is still requested with it.
     */
    public static final String ACTION = "action";

    public Contract.Presenter presenter;

    public View contentHolder;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public WebView webView;

    /**
     * Starts at false and replays its latest value to each new subscriber, so the presenter built
     * in onCreate sees the current visibility at once.
     */
    public final BehaviorSubject<Boolean> visibleSubject = BehaviorSubject.createDefault(false);

    /**
     * Resolved from the Koin container when the activity object is constructed, before onCreate
     * runs.
     */
    public FirebaseAppTracker appTracker = KoinJavaComponent.get(FirebaseAppTracker.class);

    @Override
    public void handleError(Throwable error) {
        // Gives the base handler reloadData as its callback, which reruns presenter.loadData for
        // the same page key.
        super.handleError(error, contentHolder, this::reloadData);
    }

    @Override
    public void markScreenAsInvisible() {
        super.markScreenAsInvisible();
        // Pushing false keeps the presenter from tracking while the screen is hidden.
        visibleSubject.onNext(false);
    }

    @Override
    public void markScreenAsVisible() {
        super.markScreenAsVisible();
        // Pushing true lets the presenter send the page's analytics data if the response has
        // already arrived.
        visibleSubject.onNext(true);
    }

    public final void trackPage(String action) {
        String screenViewName = "";
        // A switch on a null String throws NullPointerException, which happens when the intent has
        // no action extra.
        switch (action) {
            case Contract.Page.TERMS:
                screenViewName = getString(R.string.analytics_terms_of_service);
                break;
            case Contract.Page.IMPRESSUM:
                screenViewName = getString(R.string.analytics_marketing);
                break;
            default:
                break;
        }

        // An unknown key leaves the name empty, so no screen view is sent.
        if (!TextUtils.isEmpty(screenViewName)) {
            trackScreenView(screenViewName);
        }
    }

    public final void reloadData() {
        presenter.loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);

        contentHolder = findViewById(R.id.content_holder);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        webView = findViewById(R.id.webview);

        setupActionBar(toolbar);
        setupWebview();

        String action = getIntent().getStringExtra(ACTION);
        setupTitle(action);
        trackPage(action);

        // hide() gives the presenter a read-only view of the subject, so it can observe visibility
        // but not push values.
        presenter = new PagePresenter(this, visibleSubject.hide(), RestApi.getCommonService(), appTracker, action, Schedulers.io(), AndroidSchedulers.mainThread());
        // Subscribing before loadData means visible already holds the subject's replayed value
        // when the response arrives.
        presenter.createSubscriptions();

        presenter.loadData();
    }

    /**
     * The cast is needed because Contract.Presenter does not declare dispose. It holds because
     * onCreate always assigns a PagePresenter. dispose runs before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        ((PagePresenter) presenter).dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in setupActionBar closes this screen.
            case android.R.id.home: {
                finish();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setupActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called. The
        // built-in title is hidden, and toolbarTitle shows the title instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupTitle(String action) {
        // Putting the constant first in equals makes a null action a no-op. Any other key leaves
        // the title text from the layout.
        if (Contract.Page.TERMS.equals(action)) {
            toolbarTitle.setText(getString(R.string.nav_terms));

        } else if (Contract.Page.IMPRESSUM.equals(action)) {
            toolbarTitle.setText(getString(R.string.nav_impressum));
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebview() {
        final WebSettings webSettings;

        webView.getSettings().setBuiltInZoomControls(false);

        webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDatabaseEnabled(false);
        webSettings.setSupportZoom(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public void showResponse(CustomPageResponse customPageResponse) {
        webView.loadDataWithBaseURL("file:///android_asset/", customPageResponse.getText(), "text/html", "utf-8", null);
    }
}
