/*
 * Hosts a swipeable pager of article pages under a row of category tabs, with a full-screen banner
 * page inserted at a fixed interval while the "bannerFullscreenShouldLoad" preference is on.
 * onCreate builds the pages and a strip of thin bars, one per pager page, from the intent extras,
 * then opens the requested article. Pages report their title, URLs, comment count and gallery flag
 * through the local "messagePagerInfo" broadcast. The receiver stores these in maps keyed by pager
 * index, tracks the screen view and refreshes the overlay. Overlay buttons read those maps for the
 * page on screen, or send a "messagePagerLaunch" broadcast that names an action for that page.
 */
package net.brivolia.android.kurir;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brivolia.android.kurir.adapters.ArticlePagerAdapter;
import net.brivolia.android.kurir.adapters.DialogAdapter;
import net.brivolia.android.kurir.model.Category;
import net.brivolia.android.kurir.server.ServerConfiguration;
import net.brivolia.android.kurir.tracking.TrackingManager;
import net.brivolia.android.kurir.utils.CategoryManager;
import net.brivolia.android.kurir.utils.FontHolder;
import net.brivolia.android.kurir.utils.Globals;
import net.brivolia.android.kurir.utils.ScreenManager;
import net.brivolia.android.kurir.utils.TabFactory;
import net.brivolia.android.kurir.utils.Utils;
import net.brivolia.android.kurir.views.ObservableScrollView;

/**
 * The activity is its own pager and tab listener, so a swipe recolours the bar strip and refreshes
 * the overlay, and a tab tap leaves for the chosen category.
 */
@SuppressLint("NewApi")
public class ArticlePagedFragmentActivity extends SherlockFragmentActivity
        implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

    private static final String TAG = "ArticlePagedFA";

    /**
     * currentPosition is refreshed from the pager in registerPageView. lastTrackedPosition is the
     * last pager index sent to tracking, and -1 when none has been sent or a banner has just
     * reported.
     */
    Integer currentPosition, lastTrackedPosition;
    ArticlePagerAdapter pagerAdapter;
    View progressBar;
    /**
     * Per-page data filled by the receiver and keyed by pager index, banner pages included. Each
     * map is created on the first broadcast, so it is null until then, and an index has no entry
     * until its page has reported.
     */
    Map<Integer, String> articleTitles, articleUrls;
    ImageView ivOverlayShare, ivOverlayGallery, ivOverlayComments;

    Map<Integer, String> articleAddCommentUrl;
    ImageView ivOverlayAddComment;

    Map<Integer, String> articleCommentUrl;
    Map<Integer, String> articleNumComments;
    Map<Integer, Boolean> articleIsGallery;
    TextView tvOverlayNumComments;
    List<ImageView> overlayViews;
    SharedPreferences preferences;
    TabHost tabHost;
    ObservableScrollView scroll;
    Runnable tabSelector;
    ActionBar bar;

    ImageView ivOverlayTextSize;
    /**
     * Lets the anonymous listeners below pass the activity as the Context for the font dialog.
     */
    SherlockFragmentActivity activity = this;

    int categoryPosition;

    ViewPager viewPager;

    View ivOverlayGalleryDivider;

    // Tracking
    TrackingManager mTrackingManager = TrackingManager.getInstance();

    String articlesUrls[];
    String articlesNumComments[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentPosition = 0;
        lastTrackedPosition = -1;

        bar = getSupportActionBar();
        // Clearing DISPLAY_USE_LOGO makes the bar show the icon set below rather than a logo.
        bar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO);
        bar.setDisplayShowTitleEnabled(false);
        bar.setHomeButtonEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setIcon(R.drawable.kurir_logo);

        setContentView(R.layout.article_pager);

        scroll = (ObservableScrollView) findViewById(R.id.article_scroll);
        progressBar = findViewById(R.id.progressbar);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabHost = (TabHost) findViewById(R.id.fake_tab);
        // setup() must run before tabs are added when the TabHost is looked up by id rather than
        // hosted by a TabActivity.
        tabHost.setup();
        // setMeasureWithLargestChildEnabled added in API level 11
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            tabHost.getTabWidget().setMeasureWithLargestChildEnabled(false);
        }

        ivOverlayShare = (ImageView) findViewById(R.id.article_overlay_share);
        ivOverlayGallery = (ImageView) findViewById(R.id.article_overlay_gallery);
        ivOverlayComments = (ImageView) findViewById(R.id.article_overlay_comments);
        ivOverlayAddComment = (ImageView) findViewById(R.id.article_overlay_add_comment);
        ivOverlayTextSize = (ImageView) findViewById(R.id.article_overlay_text_size);
        tvOverlayNumComments = (TextView) findViewById(R.id.article_overlay_num_comments);
        ivOverlayGalleryDivider = (View) findViewById(R.id.article_overlay_gallery_divider);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        List<Category> categories = CategoryManager.getInstance().getCategories();

        for (net.brivolia.android.kurir.model.Category category : categories) {
            // Adds one tab per category, tagged with the category id. Tab index follows list
            // order, and both animateToTab(categoryPosition) and onTabChanged treat it as the
            // category index.
            tabHost.addTab(tabHost.newTabSpec(category.getId())
                    .setIndicator(Utils.createTabView(ArticlePagedFragmentActivity.this, R.layout.tabs, category.getBacgroundResId(), category.getName()))
                    .setContent(new TabFactory(this)));
        }

        // The intent must carry extras: parallel id, category alias and image URL arrays with at
        // least size entries, the article count, the index of the article to open and the category
        // tab index.
        Bundle extras = getIntent().getExtras();
        String articlesId[] = extras.getStringArray("articlesId");
        String articlesCategory[] = extras.getStringArray("articlesCategory");
        String articlesImageURLs[] = extras.getStringArray("extraArticleUrls");
        int size = extras.getInt("size");
        int position = extras.getInt("position");
        categoryPosition = extras.getInt("categoryPosition");

        LinearLayout overlayPos = (LinearLayout) findViewById(R.id.article_overlay_item_position);

        int width = ScreenManager.getInstance(this).getScreenWidth();
        int height = ScreenManager.getInstance(this).convertDpToPixel(8);

        overlayViews = new ArrayList<ImageView>();

        pagerAdapter = new ArticlePagerAdapter(this);

        boolean shouldLoadBanner = preferences.getBoolean("bannerFullscreenShouldLoad", true);

        int j = 0;
        Integer numArticles = 0;
        if (shouldLoadBanner) {
            // One banner goes after every (kBannerOnPage - 1) articles, and integer division
            // already floors. For example, if kBannerOnPage were 5, size 8 gives 8 + 8 / 4 = 10
            // pages.
            numArticles = size + (int) Math.floor(size / (Globals.kBannerOnPage - 1));
        } else {
            numArticles = size;
        }

        // inicijalizacija pagera
        for (int i = 0; i < numArticles; i++) {
            // A page is a banner when its one-based number is a multiple of kBannerOnPage. With 5
            // and 10 pages that is indices 4 and 9, and the other 8 pages take articles 0 to 7 in
            // order through j, which counts only article pages.
            if (shouldLoadBanner && (i + 1) % Globals.kBannerOnPage == 0 && !(i == 0)) {
                Bundle bannerArgs = new Bundle();
                bannerArgs.putInt("position", i);
                pagerAdapter.addBanner(bannerArgs);

            } else {
                Bundle args = new Bundle();
                args.putString("article_id", articlesId[j]);
                args.putString("category_alias", articlesCategory[j]);
                args.putString("extraArticleUrls", articlesImageURLs[j]);
                args.putInt("position", i);
                // The size handed to each page is the total page count, banners included.
                args.putInt("size", numArticles);
                args.putInt("category_position", categoryPosition);

                pagerAdapter.addPage(args);

                j++;
            }

            ImageView view = new ImageView(this);
            int numChildren = numArticles;

            // Splits the screen width across the bars after reserving 2 px per bar for the 1 px
            // side margins. The division is integer, so ceil changes nothing and the +1 offsets
            // the truncation. For example, width 480 and 10 pages give (480 - 20) / 10 = 46, plus
            // 1 = 47 px.
            Integer w = (int) Math.ceil((width - numChildren * 2) / numChildren) + 1;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, height);
            params.setMargins(1, 0, 1, 0);
            view.setLayoutParams(params);

            // Bars after the opening article's index get the pale colour and the others the tinted
            // one. The bar of the page actually opened is set to the strongest colour further
            // down.
            if (i > position) {
                view.setBackgroundColor(Color.parseColor("#e5e5e5"));
            } else {
                view.setBackgroundColor(Color.parseColor("#d2a0a0"));
            }

            overlayPos.addView(view);
            overlayViews.add(view);
        }

        // ako je globalna banner opcija aktivna moramo dodati offset za bannere
        Integer offset = 0;
        if (shouldLoadBanner) {
            // Converts the article index into a pager index by adding the banners that come before
            // it. With kBannerOnPage 5, article 4 gets offset 4 / 4 = 1 and opens on page 5, just
            // after the banner at page 4.
            offset = (int) Math.floor(position / (Globals.kBannerOnPage - 1));
        }

        // From here numArticles holds the target pager index, not a count.
        numArticles = position + offset;

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);

        if (numArticles < overlayViews.size()) {
            ImageView current = overlayViews.get(numArticles);
            current.setBackgroundColor(Color.parseColor("#a60000"));
        }


        if (numArticles < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(numArticles);

            // animateToTab selects the tab before the tab listener is registered below, so this
            // first selection does not reach onTabChanged and relaunch a category.
            animateToTab(categoryPosition);
        }

        tabHost.setOnTabChangedListener(this);

        ivOverlayShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The page on screen. Its title and URL stay null until its broadcast has arrived.
                if (articleTitles == null || articleUrls == null || articleTitles.get(viewPager.getCurrentItem()) == null || articleUrls.get(viewPager.getCurrentItem()) == null) {
                    return;
                }
                String articleTitle = articleTitles.get(viewPager.getCurrentItem());
                // The stored URL is a path relative to the server base, joined with "/". Title and
                // link form one line of shared text.
                String articleUrl = ServerConfiguration.getBaseURL() + "/" + articleUrls.get(viewPager.getCurrentItem());

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, articleTitle + " " + articleUrl);
                startActivity(Intent.createChooser(shareIntent, "Podeli putem"));
            }
        });

        ivOverlayGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                launchIntent("gallery");
            }
        });

        ivOverlayComments.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The comment list opens only when the count for the page on screen is known and
                // is not "0".
                Integer position = viewPager.getCurrentItem();

                if (articleNumComments != null && articleNumComments.get(position) != null && !articleNumComments.get(position).equals("0")) {
                    Intent intent = new Intent(getApplicationContext(), CommentsFragmentActivity.class);
                    // The comments and add-comment buttons open the same screen under the same
                    // extra key. This one passes the comment list URL, the other passes the
                    // add-comment URL.
                    intent.putExtra("articlesCommentsUrls", articleCommentUrl.get(position));
                    startActivity(intent);
                }
            }
        });

        ivOverlayAddComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Integer position = viewPager.getCurrentItem();

                if (articleAddCommentUrl != null && articleAddCommentUrl.get(position) != null) {

                    Intent intent = new Intent(getApplicationContext(), CommentsFragmentActivity.class);
                    intent.putExtra("articlesCommentsUrls", articleAddCommentUrl.get(position));
                    startActivity(intent);

                } else {
                    Log.w(TAG, "Article add comment URL for this postion is null, not fetched yet");
                }
            }
        });

        ivOverlayTextSize.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final FontHolder fontHolder = FontHolder.getInstance();

                final String[] array = fontHolder.getFontDisplayNamesArray();
                // The highlighted row is the saved selection index, which defaults to 1 when
                // nothing has been saved.
                int selected = preferences.getInt("articleFontSelected", 1);

                // setup the alert builder
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                ArrayAdapter<String> adapter = new DialogAdapter(activity, R.layout.dialog_row, array, selected);

                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row index, and FontHolder maps it to a scale and a
                        // CSS string.
                        float scale = fontHolder.getFontScale(which);
                        String css = fontHolder.getFontCss(which);

                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putFloat("articleFontSize", scale);
                        editor.putString("articleFontCss", css);
                        editor.putInt("articleFontSelected", which);
                        // commit() returns after the write, so the new values are stored before
                        // the textChange broadcast is sent.
                        editor.commit();

                        launchIntent("textChange");
                    }
                });

                AlertDialog alert = builder.create();

                alert.show();
            }
        });

        // Registered last, and matched by the unregister call in onDestroy.
        registerBroadcastListener();
    }

    @Override
    protected void onDestroy() {
        // Stops local broadcasts from reaching the receiver of this finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    // ImageLoader instance
    private ImageLoader mImageLoader = ImageLoader.getInstance();

    /**
     * Returns the ImageLoader singleton held by this activity.
     */
    public ImageLoader getImageDownloader() {
        return mImageLoader;
    }

    /**
     * Sends at most one screen view per visit, and reads the pager's current item as the page to
     * track. It returns early when that index was the last one tracked, is negative, or has no URL
     * yet. An exception during these checks is printed and ends the call.
     */
    private void registerPageView(Integer position) {
        try {
            currentPosition = viewPager.getCurrentItem();

            // Already tracked
            if (currentPosition == lastTrackedPosition || currentPosition <= -1) {
                return;
            }

            if (articleUrls.get(currentPosition) == null) {
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // Tracks the relative path with a leading slash. lastTrackedPosition advances only
            // when trackScreen returns normally, and a failure is ignored, so the next report
            // retries the same page.
            String url = "/" + articleUrls.get(currentPosition);
            mTrackingManager.trackScreen(url);
            lastTrackedPosition = currentPosition;
        } catch (Exception e) {
        }
    }

    private void registerBroadcastListener() {
        // Only the "messagePagerInfo" action reaches mMessageReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("messagePagerInfo"));
    }

    /**
     * Sends the pager index on screen and an action name to any "messagePagerLaunch" receiver.
     * This class sends "gallery" and "textChange".
     */
    public void launchIntent(String what) {
        Intent intent = new Intent("messagePagerLaunch");
        intent.putExtra("messageLaunchPosition", viewPager.getCurrentItem());
        intent.putExtra("messageLaunchWhat", what);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Stores one page's report. A report without a position extra is filed under -1. The reporting
     * page need not be the one on screen, so values are kept by its index and the overlay is
     * redrawn for the current item.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            boolean isBanner = intent.getBooleanExtra("articleIsBanner", false);
            Integer position = intent.getIntExtra("position", -1);

            String articleTitle = intent.getStringExtra("articlesTitles");
            String currentArticleUrl = intent.getStringExtra("articlesUrls");

            String currentArticleCommentUrl = intent.getStringExtra("articlesCommentsUrls");
            String currentArticleAddCommentUrl = intent.getStringExtra("articlesAddComentsUrls");
            String currentArticleNumComments = intent.getStringExtra("articlesNumComments");
            boolean currentArticleGallery = intent.getBooleanExtra("articleIsGallery", false);

            if (articleTitles == null) {
                articleTitles = new HashMap<Integer, String>();
            }
            articleTitles.put(position, articleTitle);

            if (articleUrls == null) {
                articleUrls = new HashMap<Integer, String>();
            }
            articleUrls.put(position, currentArticleUrl);

            // Runs after the title and URL are stored, so the page on screen can be tracked as
            // soon as its own report arrives.
            registerPageView(position);

            if (isBanner) {
                // After a banner reports, clearing the marker lets the article shown next be
                // tracked again, even if it was the one tracked before the banner.
                lastTrackedPosition = -1;
            }

            if (articleCommentUrl == null) {
                articleCommentUrl = new HashMap<Integer, String>();
            }
            articleCommentUrl.put(position, currentArticleCommentUrl);

            if (articleAddCommentUrl == null) {
                articleAddCommentUrl = new HashMap<Integer, String>();
            }
            articleAddCommentUrl.put(position, currentArticleAddCommentUrl);

            if (articleNumComments == null) {
                articleNumComments = new HashMap<Integer, String>();
            }
            articleNumComments.put(position, currentArticleNumComments);

            if (articleIsGallery == null) {
                articleIsGallery = new HashMap<Integer, Boolean>();
            }
            articleIsGallery.put(position, currentArticleGallery);

            try {
                // The NullPointerException thrown while the current page has not reported is
                // ignored, so the overlay keeps its previous values until that page reports.
                setOverlay(viewPager.getCurrentItem());
            } catch (NullPointerException e) {
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is
        // present.
        getSupportMenuInflater().inflate(R.menu.menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button closes this activity and other items go to Utils. super is called in both
        // cases.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Utils.onOptionsItemSelected(this, item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        FontHolder fontHolder = FontHolder.getInstance();
        ArrayList<String> fonts = fontHolder.getFontDisplayNames();

        for (String displayName : fonts) {
            // Every item shares one group and the view's id, so onContextItemSelected can tell
            // them apart only by title.
            menu.add(Menu.FIRST, v.getId(), Menu.NONE, displayName);
        }

    }

    @Override
    public boolean onContextItemSelected(android.view.MenuItem item) {

        FontHolder fontHolder = FontHolder.getInstance();
        // Looks up the scale and CSS by the item's display name.
        float newFontSize = fontHolder.getFontScale(item.getTitle().toString());
        String css = fontHolder.getFontCss(item.getTitle().toString());

        changeFontSize(newFontSize, css);
        return true;
    }

    public void changeFontSize(float scale, String css) {
        // Saves scale and CSS in two separate commits and then asks pages to reapply text. Unlike
        // the dialog path, it leaves articleFontSelected unchanged.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        sp.edit().putFloat("articleFontSize", scale).commit();
        sp.edit().putString("articleFontCss", css).commit();
        launchIntent("textChange");
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {

        // overlayViews has one bar per pager page, so the pager index selects a bar directly. Bars
        // after the page are pale, the rest tinted, and the page's own bar gets the strongest
        // colour.
        for (int i = 0; i < overlayViews.size(); i++) {
            ImageView view = overlayViews.get(i);
            if (i > position) {
                view.setBackgroundColor(Color.parseColor("#e5e5e5"));
            } else {
                view.setBackgroundColor(Color.parseColor("#d2a0a0"));
            }
        }

        ImageView current = overlayViews.get(position);
        current.setBackgroundColor(Color.parseColor("#a60000"));

        // overlay data are fetched asynchronously, so it may not be there yet for this page;
        // setOverlay then throws NullPointerException, which is ignored here
        try {
            setOverlay(position);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Shows the comment count for a pager index, with "-" for "0", and shows the gallery button
     * and its divider only for gallery articles. It throws NullPointerException when a map is
     * still null or the index has no entry, through a null count or an unboxed null flag. Both
     * callers catch it.
     */
    public void setOverlay(int position) throws NullPointerException {
        String numComm = articleNumComments.get(position);
        if (!numComm.equals("0")) {
            tvOverlayNumComments.setText(numComm);
        } else {
            tvOverlayNumComments.setText("-");
        }

        if (articleIsGallery.get(position) == false) {
            ivOverlayGallery.setVisibility(View.GONE);
            ivOverlayGalleryDivider.setVisibility(View.GONE);
        } else {
            ivOverlayGallery.setVisibility(View.VISIBLE);
            ivOverlayGalleryDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        // The selected tab index is passed to Utils.launchKurir as the category position.
        int pos = tabHost.getCurrentTab();
        Utils.launchKurir(this, pos);
    }

    /**
     * Selects the tab, then centres it in the horizontal tab scroller. Posting the runnable defers
     * the measurement until after layout, when getLeft and getWidth hold real values. For example,
     * a tab at left 600 with width 100 in a 480 px scroller gives 600 - (480 - 100) / 2 = 410.
     */
    private void animateToTab(int position) {
        tabHost.setCurrentTab(position);
        final HorizontalScrollView scroll = (HorizontalScrollView) tabHost.findViewById(R.id.main_tab_scroll);
        final View tabView = tabHost.getTabWidget().getChildAt(position);
        tabSelector = new Runnable() {
            public void run() {
                int scrollPos = tabView.getLeft()
                        - (scroll.getWidth() - tabView.getWidth()) / 2;
                scroll.smoothScrollTo(scrollPos, 0);
                // Cleared once the scroll has been started.
                tabSelector = null;
            }
        };
        scroll.post(tabSelector);
    }

}
