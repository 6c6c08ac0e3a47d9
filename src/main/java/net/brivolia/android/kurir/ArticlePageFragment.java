/*
 * Shows one article as a pager page. onActivityCreated reads the arguments set by newInstance and
 * requests the article JSON through ServiceApi; handleRequestResult then fills the header views,
 * builds a WebView for the HTML body with a JavaScript bridge for videos, loads the lead image,
 * stores gallery and comment data, adds video buttons and broadcasts "messagePagerInfo". Scrolling
 * and taps hide or reveal the activity's tab widget and footer overlay through hideChrome and
 * showChrome, and the hidden flag tracks which state was last requested. A local receiver on
 * "messagePagerLaunch" lets the host open this page's gallery or reapply text settings; it is
 * registered in onActivityCreated and unregistered in onDestroy.
 */
package net.brivolia.android.kurir;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.brivolia.android.kurir.listeners.ScrollViewListener;
import net.brivolia.android.kurir.model.Article;
import net.brivolia.android.kurir.server.ServerConfiguration;
import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.server.ServiceResponseListener;
import net.brivolia.android.kurir.utils.DateManager;
import net.brivolia.android.kurir.utils.FontHolder;
import net.brivolia.android.kurir.utils.ScreenManager;
import net.brivolia.android.kurir.utils.Utils;
import net.brivolia.android.kurir.views.HideShowAnimationListener;
import net.brivolia.android.kurir.views.ObservableScrollView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements ScrollViewListener so the observable scroll view reports to onScrollChanged; the
 * OnClickListener method is attached to the root view but has an empty body.
 */
public class ArticlePageFragment extends SherlockFragment implements ScrollViewListener, OnClickListener {

    private static final String TAG = "ArticlePageFragment";

    /**
     * Name under which WebViewBridge is exposed to the page's JavaScript, so article HTML calls
     * its methods through an object of this name.
     */
    private static final String WEBVIEW_BRIDGE_NAME = "nativeBridge";

    /**
     * Set to true by hideChrome and false by showChrome; scroll and tap handlers read it to decide
     * which animation to start, so it must follow every chrome change.
     */
    boolean hidden = false;
    FrameLayout frameLayoutWebContainer;

    /**
     * Pager index from the arguments; the receiver compares it with broadcast positions, it is
     * sent back in messagePagerInfo, and a value of -1 removes the top frame padding.
     */
    int position;
    String articleId;
    String categoryAlias;
    int categoryPosition;

    // fields
    TextView tvSupertitle;
    TextView tvTitle;
    TextView tvIntro;
    TextView tvDateTime;
    TextView tvNumFacebookShares;
    TextView tvNumComments;
    ImageView ivComments;
    ImageView imageView;
    ImageView imageIsGallery;
    TextView imageText;
    FrameLayout imageProgressBar;
    RelativeLayout imageCaptionContainer;

    /**
     * Receives one generated button per video URL and is made visible only when the article has at
     * least one.
     */
    LinearLayout youtubeVideoHolder;

    /**
     * Screen width taken from ScreenManager in onActivityCreated.
     */
    int width;
    /**
     * Stays null until a successful response creates it, which is why loadDataToWebView and
     * onDestroyView test it first.
     */
    WebView wvContent;
    View topFrame;

    // globals needed for footer
    TabHost parentHost;
    /**
     * The footer overlay and its shadow are activity views, not page views, so every page in the
     * pager animates the same pair.
     */
    LinearLayout overlayShadow;
    LinearLayout overlay;

    // Needed for gallery and comments
    String[] galleryImagesId;

    ObservableScrollView scroll;

    boolean firstRunRelated;

    // list of related articles (currently not in use)
    JSONArray jsonRelatedArticles;

    ActionBar bar;
    Article thisArticle;
    /**
     * Built from the base URL and the article's SEO URL in handleRequestResult; onCreateView
     * resets both to empty strings until then.
     */
    String commentsUrl;
    String commentsAddUrl;
    String articleUrl;
    String mImageURL;
    /**
     * Comment count as text; the comments icon compares it with "0", and it stays null before the
     * response.
     */
    String numComments;

    // css type for loading content converted to HTML
    String css;

    // image loading
    private DisplayImageOptions displayImageOptions;

    /**
     * Shared ImageLoader singleton used for the lead image.
     */
    private ImageLoader mImageLoader = ImageLoader.getInstance();

    /**
     * Packs the arguments read back in onActivityCreated; the articleUrls value is stored as
     * mImageURL and used as the lead image URL, and when it is null the image URL is requested
     * from the server.
     */
    public static ArticlePageFragment newInstance(String articleId, String categoryAlias, int position,
            String articleUrls) {
        ArticlePageFragment f = new ArticlePageFragment();

        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putString("article_id", articleId);
        args.putString("category_alias", categoryAlias);
        args.putInt("position", position);
        args.putString("extraArticleUrls", articleUrls);
        f.setArguments(args);

        return f;
    }

    /**
     * Order matters here: the text views must be looked up before textChange runs, because
     * textChange calls setTextSize on them.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        commentsUrl = "";
        commentsAddUrl = "";

        // load the selected article CSS
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getSherlockActivity());
        // "styleNormal.css" is used when the preference was never set.
        css = prefs.getString("articleFontCss", "styleNormal.css");

        View v = inflater.inflate(R.layout.article, container, false);
        v.setOnClickListener(this);

        // Fetched from the activity, not from this page's layout, and may be null if the activity
        // has no such view.
        parentHost = (TabHost) getSherlockActivity().findViewById(R.id.fake_tab);

        tvSupertitle = (TextView) v.findViewById(R.id.article_supertitle);
        tvTitle = (TextView) v.findViewById(R.id.article_title);
        tvIntro = (TextView) v.findViewById(R.id.article_intro);
        tvDateTime = (TextView) v.findViewById(R.id.article_date);
        tvNumFacebookShares = (TextView) v.findViewById(R.id.article_num_facebook);
        tvNumComments = (TextView) v.findViewById(R.id.article_num_comments);
        ivComments = (ImageView) v.findViewById(R.id.article_comments);
        imageView = (ImageView) v.findViewById(R.id.article_image);
        imageIsGallery = (ImageView) v.findViewById(R.id.article_is_gallery);
        imageText = (TextView) v.findViewById(R.id.article_image_text);
        frameLayoutWebContainer = (FrameLayout) v.findViewById(R.id.article_web_view_container);
        youtubeVideoHolder = (LinearLayout) v.findViewById(R.id.article_youtube_holder);

        // footer
        overlay = (LinearLayout) getSherlockActivity().findViewById(R.id.article_overlay_footer);
        overlayShadow = (LinearLayout) getSherlockActivity().findViewById(R.id.article_overlay_shadow_background);

        // other
        scroll = (ObservableScrollView) v.findViewById(R.id.article_scroll);

        imageProgressBar = null;
        imageCaptionContainer = (RelativeLayout) v.findViewById(R.id.article_image_text_container);
        topFrame = v.findViewById(R.id.article_top_frame);

        // Applies the stored font scale and stylesheet before any content arrives.
        textChange();

        // Starts the page at the top.
        scroll.fullScroll(ScrollView.FOCUS_UP);

        return v;
    }

    // What to do when the activity finished loading and is created
    @Override
    public void onActivityCreated(Bundle sis) {
        super.onActivityCreated(sis);

        Bundle args = getArguments();
        articleId = args.getString("article_id");
        categoryAlias = args.getString("category_alias");
        mImageURL = args.getString("extraArticleUrls");

        Log.v(TAG, "url " + mImageURL);

        position = args.getInt("position");
        // newInstance does not put "category_position", so getInt returns Bundle's default of 0
        // here unless a caller adds it.
        categoryPosition = args.getInt("category_position");

        // A position of -1 removes the top frame's padding.
        if (position == -1) {
            topFrame.setPadding(0, 0, 0, 0);
        }

        // Below API 13 the regular typeface from FontHolder is set on six header text views; from
        // 13 on, the layout's own typeface stays.
        if (Build.VERSION.SDK_INT < 13) {
            Typeface regularTypeFace = FontHolder.getInstance().getRegular(getSherlockActivity());
            tvNumComments.setTypeface(regularTypeFace);
            tvSupertitle.setTypeface(regularTypeFace);
            tvTitle.setTypeface(regularTypeFace);
            tvIntro.setTypeface(regularTypeFace);
            tvDateTime.setTypeface(regularTypeFace);
            tvNumFacebookShares.setTypeface(regularTypeFace);
        }

        // request load article
        ServiceApi.requestArticleData(articleId, mResponseListener);

        ScreenManager screenMan = ScreenManager.getInstance(getSherlockActivity());
        width = screenMan.getScreenWidth();

        // Set before the receiver is registered so its length check never meets a null array.
        galleryImagesId = new String[0];

        // Registration is paired with unregisterReceiver in onDestroy.
        LocalBroadcastManager.getInstance(getSherlockActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("messagePagerLaunch"));
        scroll.setScrollViewListener(this);

        // A tap on the scroll view toggles the chrome according to the hidden flag.
        scroll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (hidden) {
                    showChrome();
                } else {
                    hideChrome();
                }
            }
        });

        ivComments.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Comments open only after the response has set a count other than "0".
                if (numComments != null && !numComments.equals("0")) {
                    launchComments();
                }

            }
        });

        // The gallery icon is made visible only when the article has entities, so this click
        // follows a filled galleryImagesId.
        imageIsGallery.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                launchGallery();
            }
        });

        // If another page left the shared footer invisible, it is shown again, which also resets
        // hidden to false.
        if (overlay != null) {
            if (overlay.getVisibility() == View.INVISIBLE) {
                showChrome();
            }
        }

    }

    /**
     * The WebView is removed from its container before destroy so it is detached from the
     * hierarchy; wvContent keeps a reference to the destroyed view.
     */
    public void onDestroyView() {
        if (frameLayoutWebContainer != null) {
            frameLayoutWebContainer.removeAllViews();
        }

        if (wvContent != null) {
            wvContent.destroy();
        }

        super.onDestroyView();
    }

    // overriding onDestroy to unregister receiver
    public void onDestroy() {
        // Matches the registration in onActivityCreated.
        LocalBroadcastManager.getInstance(getSherlockActivity()).unregisterReceiver(mMessageReceiver);

        super.onDestroy();
    }

    /**
     * Attached to the root view in onCreateView; the body does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Dereferences thisArticle, so it is called only from paths that run after a successful
     * response: the gallery icon and the receiver's non-empty check.
     */
    public void launchGallery() {
        Intent i = new Intent(getSherlockActivity(), GalleryFragmentActivity.class);
        i.putExtra("articleGalleryImages", galleryImagesId);
        i.putExtra("articlesAddComentsUrls", commentsAddUrl);
        i.putExtra("articlesCommentsUrls", commentsUrl);
        i.putExtra("articlesNumComments", numComments);
        i.putExtra("articlesUrls", thisArticle.getUrl());
        i.putExtra("articlesTitles", thisArticle.getTitle());
        startActivity(i);
    }

    /**
     * "articlesCommentsUrls" carries the full comments URL, as in launchGallery.
     */
    public void launchComments() {
        // Only the comments URL is passed; before the response it is the empty string set in
        // onCreateView.
        Intent i = new Intent(getSherlockActivity(), CommentsFragmentActivity.class);

        Log.d("TEST", "Article url is: " + articleUrl);

        i.putExtra("articlesCommentsUrls", commentsUrl);
        startActivity(i);
    }

    /**
     * Multiplies fixed base sizes by the stored scale, e.g. scale 1.2 gives title 26.4 and
     * supertitle 15.6; the re-read css only reaches the page when loadDataToWebView runs next, as
     * the receiver does after calling this.
     */
    public void textChange() {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getSherlockActivity());

        float scale = settings.getFloat("articleFontSize", 1f);
        tvSupertitle.setTextSize(13 * scale);
        tvTitle.setTextSize(22 * scale);
        tvIntro.setTextSize(15 * scale);
        tvDateTime.setTextSize(13 * scale);
        tvNumFacebookShares.setTextSize(13 * scale);

        // reset css value as it may have changed
        css = settings.getString("articleFontCss", "styleNormal.css");
    }

    /**
     * Prepends a stylesheet link to the article HTML; it does nothing until both the article and
     * the WebView exist.
     */
    public void loadDataToWebView() {
        if (thisArticle != null) {
            if (wvContent != null) {
                String htmlDataWithCss = "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + css + "\" />"
                        + thisArticle.getHtmlContent();

		/*
         * handle correct baseURL so that we get images - this is tied to CSS
		 * baseURL used here needs to be the one used in CSS file otherwise it
		 * would not load
		 */
                wvContent.loadDataWithBaseURL(ServerConfiguration.getBaseURL() + "/", htmlDataWithCss,
                        "text/html", "utf-8", null);
            }
        }
    }

    /**
     * Shows the chrome near the top (y below 40) or within 5 px of the bottom, otherwise hides it;
     * e.g. container height 3000 and view height 800 give a limit of 2195, so y 2196 shows and y
     * 500 hides.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

        LinearLayout scroll_container = (LinearLayout) scrollView.findViewById(R.id.scroll_container);

        if (y < 40 || y > scroll_container.getMeasuredHeight() - scrollView.getHeight() - 5) {
            // Checking hidden first keeps each scroll event from restarting an animation already
            // applied.
            if (hidden) {
                showChrome();
            }
        } else {

            if (!hidden) {
                hideChrome();
            }
        }
    }

    /**
     * Slides the tab widget up and the footer down; HideShowAnimationListener gets mode 2 here and
     * 1 in showChrome, and the footer listener also receives the shadow view.
     */
    void hideChrome() {
        if (parentHost != null) {
            Animation animation = AnimationUtils.loadAnimation(getSherlockActivity(), R.anim.hide_up);
            animation.setAnimationListener(new HideShowAnimationListener(parentHost.getTabWidget(), 2));
            parentHost.getTabWidget().startAnimation(animation);
        }

        Animation animationDown = AnimationUtils.loadAnimation(getSherlockActivity(), R.anim.hide_down);
        animationDown
                .setAnimationListener(new HideShowAnimationListener(overlay, 2, overlayShadow));
        overlay.startAnimation(animationDown);
        // The flag changes when the animation starts, not when it ends.
        hidden = true;
    }

    void showChrome() {
        if (parentHost != null) {
            Animation animation = AnimationUtils.loadAnimation(getSherlockActivity(), R.anim.show_up);
            animation.setAnimationListener(new HideShowAnimationListener(parentHost.getTabWidget(), 1));
            parentHost.getTabWidget().startAnimation(animation);
        }

        // Same steps as hideChrome with the show animations and mode 1.
        Animation animationDown = AnimationUtils.loadAnimation(getSherlockActivity(), R.anim.show_down);
        animationDown.setAnimationListener(
                new HideShowAnimationListener(overlay, 1, overlayShadow));
        overlay.startAnimation(animationDown);
        hidden = false;
    }

    /**
     * Every broadcast, whatever its type, ends by reloading the WebView content so a new
     * stylesheet takes effect.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle data = intent.getExtras();

            if (data.getString("messageLaunchWhat").equals("gallery")) {
                // The gallery opens only on the page whose position equals the broadcast position
                // and only when it has gallery ids.
                if (data.getInt("messageLaunchPosition") == position) {
                    if (galleryImagesId.length != 0) {
                        launchGallery();
                    }
                }
            }

            if (data.getString("messageLaunchWhat").equals("textChange")) {
                // Reacts when messageLaunchPosition is at least position - 1 and the "position"
                // extra is at most position + 1; e.g. for position 5 these are 4 and 6.
                if (data.getInt("messageLaunchPosition") >= position - 1
                        && data.getInt("position") <= position + 1) {
                    textChange();
                }
            }

            loadDataToWebView();
        }
    };

    // back from article data request
    private ServiceResponseListener mResponseListener = new ServiceResponseListener() {
        @Override
        public void onResponse(JSONObject response) {
            handleRequestResult(response);
        }

        @Override
        public void onError(VolleyError error) {
        }
    };

    private class WebViewBridge {
        private static final String YOUTUBE_APP_PACKAGE_NAME = "com.google.android.youtube";

        @JavascriptInterface
        public void openYoutubeVideo(String url) {
            Timber.d("openYoutubeVideo: " + url);

            // Scans installed applications for the YouTube package; if present, the URL is opened
            // with ACTION_VIEW, otherwise the in-app WebViewVideoActivity shows it.
            PackageManager packageManager = getActivity().getPackageManager();
            List<ApplicationInfo> listPackages = packageManager.getInstalledApplications(0);
            for (ApplicationInfo packageInfo : listPackages) {
                if (packageInfo.packageName.equals(YOUTUBE_APP_PACKAGE_NAME)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return;
                }
            }

            startActivity(WebViewVideoActivity.getIntent(getActivity(), url));
        }

        @JavascriptInterface
        public void openWebVideo(String url) {
            Timber.d("openWebVideo: " + url);
            // Always routes to WebViewVideoActivity.
            startActivity(WebViewVideoActivity.getIntent(getActivity(), url));
        }

        @JavascriptInterface
        public void streamVideo(String url) {
            Timber.d("streamVideo: " + url);
            // Routes to VideoPlayerFragmentActivity for direct playback.
            startActivity(VideoPlayerFragmentActivity.getIntent(getActivity(), url));
        }
    }

    /**
     * Handles the article data response.
     *
     * @param result
     */
    private void handleRequestResult(JSONObject result) {

        // Any exception, including a missing JSON key, stops the rest of the filling and skips the
        // final scroll, leaving views already set as they are; a status other than "OK" changes
        // nothing but the scroll.
        try {
            String reportStatus = result.getString("status");
            final boolean isGallery;

            if (reportStatus.equals("OK")) {
                JSONObject articleInfo = result.getJSONObject("data");

                // Every key is read with a throwing getter, so one missing field aborts the whole
                // response through the catch below.
                thisArticle = new Article(articleInfo.getString("article_id"),
                        articleInfo.getString("title"),
                        articleInfo.getString("supertitle"),
                        articleInfo.getString("intro"),
                        articleInfo.getString("seo_url"),
                        articleInfo.getString("html_modified"),
                        articleInfo.getLong("publish_ts"),
                        articleInfo.getString("image_id"),
                        articleInfo.getString("image_caption"),
                        articleInfo.getString("num_comments"),
                        articleInfo.getString("num_fb"),
                        articleInfo.getString("category_alias"),
                        articleInfo.getInt("color_id"));

                // An empty supertitle, title or intro hides its view instead of showing blank
                // text.
                if (!thisArticle.getSupertitle().equals("")) {
                    tvSupertitle.setText(thisArticle.getSupertitle());
                    tvSupertitle.setBackgroundColor(Utils.getBacgroundColor(thisArticle.getColorId()));
                } else {
                    tvSupertitle.setVisibility(View.GONE);
                }

                if (!thisArticle.getTitle().equals("")) {
                    tvTitle.setText(thisArticle.getTitle());
                } else {
                    tvTitle.setVisibility(View.GONE);
                }

                if (!thisArticle.getIntro().equals("")) {
                    tvIntro.setText(thisArticle.getIntro());
                } else {
                    tvIntro.setVisibility(View.GONE);
                }
                tvNumFacebookShares.setText(thisArticle.getNumFacebookShares());
                tvNumComments.setText(thisArticle.getNumComments());

                // publish_ts is in seconds and Date needs milliseconds, e.g. 1,000,000,000 becomes
                // 1,000,000,000,000; a value of 0 or less shows "-".
                long ts = thisArticle.getPublishTs() * 1000;

                if (ts > 0) {
                    tvDateTime.setText(DateManager.getDateFormatted(new Date(ts), "dd.MM.yyyy. / HH:mm"));
                } else {
                    tvDateTime.setText("-");
                }

                // The header frame becomes visible only once data has been filled.
                topFrame.setVisibility(View.VISIBLE);

                // A new WebView is built with the application context for each successful response
                // and placed into the container.
                wvContent = new WebView(KurirApp.getAppContext());
                frameLayoutWebContainer.addView(wvContent);
                // Every link navigation inside the page opens WebViewActivity instead; returning
                // true stops the WebView loading that URL itself.
                wvContent.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        startActivity(WebViewActivity.getIntent(getActivity(), url));
                        return true;
                    }

                });

                // The bridge and JavaScript are set up before loadDataToWebView, so the page can
                // call nativeBridge from the moment it loads.
                wvContent.addJavascriptInterface(new WebViewBridge(), WEBVIEW_BRIDGE_NAME);
                wvContent.setFocusable(false);
                wvContent.getSettings().setJavaScriptEnabled(true);
                wvContent.getSettings().setPluginState(WebSettings.PluginState.ON);
                wvContent.setWebChromeClient(new WebChromeClient());
                loadDataToWebView();

                imageView.setFocusable(false);

                // if we received an image url use that to show image
                if (mImageURL != null) {
                    // The URL passed in newInstance is shown directly, with no server round trip.
                    mImageLoader.displayImage(mImageURL, imageView, displayImageOptions);
                } else {
                    // Request image URL from server, when it is received onResponse will show
                    // that image
                    ServiceApi.requestImageInfo(thisArticle.getImageId(), "640", new ServiceResponseListener() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try{
                                // A JSON failure or network error leaves the image view empty
                                // without affecting the rest of the page.
                                mImageURL = response.getString("data");
                                mImageLoader.displayImage(mImageURL, imageView,
                                        displayImageOptions);
                            } catch (JSONException ex) {
                                // when we get error on image this behavior is dandy
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            // when we get error on image this behavior is dandy
                        }
                    });
                }

                String imageText = thisArticle.getImageCaption();
                articleUrl = thisArticle.getUrl();
                // Comment URLs are built from the SEO URL, e.g. "a-b" gives base +
                // "/komentari/a-b" and, with "/dodaj" appended, the add URL.
                commentsUrl = ServerConfiguration.getBaseURL() + "/komentari/" + thisArticle.getUrl();
                commentsAddUrl = commentsUrl + "/dodaj";
                numComments = thisArticle.getNumComments();

                JSONArray galleryImages = articleInfo.getJSONArray("arr_entities");
                if (galleryImages.length() != 0) {
                    // One slot per entity; type 1 stores entity_id, type 2 stores video_image_id,
                    // and any other type leaves its slot null.
                    galleryImagesId = new String[galleryImages.length()];
                    for (int m = 0; m < galleryImages.length(); m++) {
                        JSONObject image = galleryImages.getJSONObject(m);
                        int entityType = 1;
                        try {
                            // A missing or non-integer entity_type keeps the default of 1.
                            entityType = image.getInt("entity_type");
                        } catch (Exception e) {
                        }
                        if (entityType == 1) {
                            galleryImagesId[m] = image.getString("entity_id");
                        } else if (entityType == 2) {
                            galleryImagesId[m] = image.getString("video_image_id");
                        }
                    }
                }

                // Any non-empty arr_entities counts as a gallery, whatever its entity types.
                if (galleryImages.length() != 0) {
                    isGallery = true;
                } else {
                    isGallery = false;
                }

                // The caption container is shown when there is a caption or a gallery; with
                // neither, it keeps its layout visibility.
                if (!imageText.equals("") || isGallery) {
                    imageCaptionContainer.setVisibility(View.VISIBLE);
                    if (!imageText.equals("")) {
                        this.imageText.setText(imageText);
                    }

                    if (isGallery) {
                        imageIsGallery.setVisibility(View.VISIBLE);
                    } else {
                        imageIsGallery.setVisibility(View.INVISIBLE);
                    }
                }

                JSONArray youtubeUrlsJArray = articleInfo.getJSONArray("arr_videos");
                ArrayList<String> youtubeUrlsArray = new ArrayList<String>();
                for (int i = 0; i < youtubeUrlsJArray.length(); i++) {
                    // Each element is cast to String; a non-string element throws and the outer
                    // catch ends the processing.
                    youtubeUrlsArray.add((String) youtubeUrlsJArray.get(i));

                    // add youtube Buttons programatically
                    ImageButton btnYoutube = new ImageButton(getActivity());
                    // Buttons are 180 dp tall with a 10 dp top margin, converted to pixels through
                    // ScreenManager.
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenManager
                            .getInstance(getActivity()).convertDpToPixel(180));
                    params.setMargins(0, ScreenManager.getInstance(getActivity()).convertDpToPixel(10), 0, 0);
                    params.gravity = Gravity.CENTER;
                    btnYoutube.setLayoutParams(params);
                    btnYoutube.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.video)); // set
                    // res
                    // for
                    // this
                    // button
                    final String youtubeUrl = (String) youtubeUrlsJArray.get(i);
                    btnYoutube.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            String video_path = youtubeUrl;
                            Uri newUri = Uri.parse(video_path);
                            // Only the "v" query parameter is kept, e.g. a watch URL with v=abc
                            // becomes "vnd.youtube:abc"; without it the id is null.
                            String id = newUri.getQueryParameter("v");
                            newUri = Uri.parse("vnd.youtube:" + id);
                            Intent intent = new Intent(Intent.ACTION_VIEW, newUri);

                            // Verify it resolves
                            PackageManager packageManager = getActivity().getPackageManager();
                            // The activity starts only if at least one installed activity resolves
                            // the intent; otherwise a toast is shown.
                            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
                            boolean isIntentSafe = activities.size() > 0;

                            // Start an activity if it's safe
                            if (isIntentSafe) {
                                startActivity(intent);
                            } else {
                                Toast.makeText(getActivity(), "Nema video pregledinka.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    youtubeVideoHolder.addView(btnYoutube);
                }
                // The collected video URLs are stored on the article object.
                thisArticle.setYoutubeUrls(youtubeUrlsArray);
                if (youtubeUrlsArray.size() > 0) {
                    youtubeVideoHolder.setVisibility(View.VISIBLE);
                }

                // Tells the host which page this is and carries the same comment, gallery, URL and
                // title data that launchGallery passes.
                Intent messagePagerInfo = new Intent("messagePagerInfo");
                messagePagerInfo.putExtra("articlesAddComentsUrls", commentsAddUrl);
                messagePagerInfo.putExtra("articlesCommentsUrls", commentsUrl);
                messagePagerInfo.putExtra("position", position);
                messagePagerInfo.putExtra("articlesNumComments", numComments);
                messagePagerInfo.putExtra("articleIsGallery", isGallery);
                messagePagerInfo.putExtra("articlesUrls", thisArticle.getUrl());
                messagePagerInfo.putExtra("articlesTitles", thisArticle.getTitle());

                LocalBroadcastManager.getInstance(getSherlockActivity()).sendBroadcast(messagePagerInfo);

            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Returns to the top after the content has changed the layout height.
        scroll.fullScroll(ScrollView.FOCUS_UP);
    }
}
