/*
 * Shows a category's articles in a pull-to-refresh list whose first three rows are fixed: a
 * feature row with up to three large articles, a news ticker, and a tab bar choosing which article
 * list fills the rows below. refresh() clears the lists and page counters and requests every list
 * at once; handleResponse splits the reply into the top, most-viewed and most-commented lists and
 * then tells the adapter to redraw. For the home categories it also fetches widget items into a
 * list footer first. Scrolling near the end of the "najnovije" category asks for the next page of
 * the selected tab, and mCurrentPage and mPendingPageTab keep that to one request at a time.
 */
package net.brivolia.android.kurir;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.data.network.ServerSetting;
import net.brivolia.android.kurir.listeners.OnArticleClick;
import net.brivolia.android.kurir.model.Article;
import net.brivolia.android.kurir.model.StilWidget;
import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.server.ServiceResponseListener;
import net.brivolia.android.kurir.utils.CategoryManager;
import net.brivolia.android.kurir.utils.FontHolder;
import net.brivolia.android.kurir.utils.ScreenManager;
import net.brivolia.android.kurir.utils.TabFactory;
import net.brivolia.android.kurir.utils.Utils;
import net.brivolia.android.kurir.views.StilWidgetLayout;
import net.brivolia.android.kurir.views.TickerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Acts as the ticker's click listener, so a tapped ticker item opens the paged ticker screen
 * through onTickerNewsClicked.
 */
public class NewCategoryPageFragment extends SherlockFragment implements TickerView.TickerListClickListener {

    /**
     * Shared loader instance, also handed to PauseOnScrollListener so that image loading pauses
     * while the list moves.
     */
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Holds the combined "main" and "slider" articles. Indexes 0–2 appear in the feature row and
     * the rest appear as rows from position 3 on the top tab; next pages of that tab are appended
     * here too.
     */
    private ArrayList<Article> mData;
    /**
     * Most-viewed and most-commented lists; these stay null until the first refresh() creates
     * them.
     */
    private ArrayList<Article> mViewsData;
    private ArrayList<Article> mCommentsData;
    /**
     * Compared case-insensitively with "najnovije" for paging and with "naslovna" or "home" for
     * the widget footer.
     */
    private String mCategoryId;
    private PullToRefreshListView mListView;
    private NewCategoryPageAdapter mAdapter;

    // Used in scroll to load more
    private SparseIntArray mCurrentPage;
    // Tab whose next page is being requested, or -1 when no page request is pending
    private int mPendingPageTab = -1;

    /**
     * One of the TAG_TYPE_ values. It selects the list used for the row count, row articles and
     * click targets, and it is the key into mCurrentPage.
     */
    private int mCurrentTab = 0;
    /**
     * Not used here except as the value passed through to every OnArticleClick.
     */
    private int mCategoryPosition;

    /**
     * Type values sent to ServiceApi: "all" for the full load, the other three for one tab's next
     * page.
     */
    private static final String CATEGORY_TYPE_ALL = "all";
    private static final String CATEGORY_TYPE_SLIDER = "slider";
    private static final String CATEGORY_TYPE_VIEWS = "views";
    private static final String CATEGORY_TYPE_COMMENTS = "comments";

    /**
     * These values double as tab ids (as strings, parsed back in mTabChangeListener) and as keys
     * of mCurrentPage.
     */
    private static final int TAG_TYPE_SLIDER = 0;
    private static final int TAG_TYPE_VIEWS = 1;
    private static final int TAG_TYPE_COMMENTS = 2;

    /**
     * Built once and then returned for every tabs row, so the TabHost and its selection survive
     * recycling.
     */
    private View mTabRow;

    private DisplayImageOptions mDefaultDisplayImageOptions;

    /**
     * Replaced, not updated, each time widget items load; stays null for categories without
     * widgets.
     */
    private StilWidgetLayout stilWidgetFooterView;


    /**
     * Switching tabs only changes mCurrentTab and redraws; each tab's data is already loaded, so
     * no request is made.
     */
    private TabHost.OnTabChangeListener mTabChangeListener = new TabHost.OnTabChangeListener() {
        public void onTabChanged(String tabId) {
            mCurrentTab = Integer.parseInt(tabId);
            Timber.d("current tab " + mCurrentTab);
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Number of fixed rows at positions 0–2 (feature, ticker, tabs) before article rows begin.
     */
    private static final int EXTRA_ROWS = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_page, container, false);

        // Options used only for list-row thumbnails: RGB_565 halves bitmap memory, and resetting
        // plus the stub image keeps a recycled row from briefly showing the previous thumbnail.
        mDefaultDisplayImageOptions = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory()
            .cacheOnDisc()
            .resetViewBeforeLoading()
            .showStubImage(R.drawable.image_placeholder)
            .build();

        // Created here because on the default tab the adapter's count reads mData, which can
        // happen before onActivityCreated runs refresh().
        mData = new ArrayList<Article>();


        mAdapter = new NewCategoryPageAdapter();
        mListView = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh_listview);
        mListView.setLoadingDrawable(getSherlockActivity().getResources().getDrawable(R.drawable.ic_refresh));
        // With both flags true, image loading pauses during normal scrolling and during flings,
        // and resumes when the list stops.
        mListView.setOnScrollListener(new PauseOnScrollListener(mImageLoader, true, true));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Lets focusable children inside rows take focus instead of only the row as a whole.
        mListView.getRefreshableView().setItemsCanFocus(true);
        mListView.getRefreshableView().setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be created with arguments holding "category_id" and
        // "category_position"; without them this line throws.
        mCategoryId = getArguments().getString("category_id");
        mCategoryPosition = getArguments().getInt("category_position");
        // Page index per tab, starting at 0, so the first load-more asks for page 1.
        mCurrentPage = new SparseIntArray();
        mCurrentPage.put(TAG_TYPE_SLIDER, 0);
        mCurrentPage.put(TAG_TYPE_VIEWS, 0);
        mCurrentPage.put(TAG_TYPE_COMMENTS, 0);
        // The first load starts here rather than in onCreateView because the width helpers need
        // the attached activity.
        refresh();
    }

    @Override
    public void onTickerNewsClicked(String jsonNews, int currentPosition) {
        // Passes the ticker item's JSON and its position on to the paged ticker screen unchanged.
        Intent i = new Intent(getSherlockActivity(), TickerPagedFragmentActivity.class);
        i.putExtra("flashNews", jsonNews);
        i.putExtra("flashNewsPosition", currentPosition);
        getSherlockActivity().startActivity(i);
    }

    /**
     * New list objects replace the old ones, and redrawing before the request empties the visible
     * list while the pull-to-refresh spinner runs.
     */
    private void refresh() {
        mData = new ArrayList<Article>();
        mViewsData = new ArrayList<Article>();
        mCommentsData = new ArrayList<Article>();

        mCurrentPage.put(TAG_TYPE_SLIDER, 0);
        mCurrentPage.put(TAG_TYPE_VIEWS, 0);
        mCurrentPage.put(TAG_TYPE_COMMENTS, 0);
        mAdapter.notifyDataSetChanged();

        requestArticleList();
    }

    /**
     * Asks for every list in one call with no page argument; paging uses requestNewPage instead.
     */
    private void requestArticleList() {
        ServiceApi.requestCategoryList(mCategoryId, CATEGORY_TYPE_ALL, getMainWidths(), getThumbWidth(),
            new ServiceResponseListener() {
                @Override
                public void onResponse(JSONObject response) {
                    handleResponse(response);
                }

                @Override
                public void onError(VolleyError error) {
                    // On failure only the pull-to-refresh spinner stops; the lists emptied by
                    // refresh() stay empty.
                    mListView.onRefreshComplete();
                }
            });
    }

    /**
     * Paging is enabled only for the "najnovije" category, and a pending request blocks new ones,
     * so rows drawn near the end during a load do not fire duplicates.
     */
    private void requestNextPageIfNeededForCategory() {
        if (mCategoryId.equalsIgnoreCase("najnovije") && mPendingPageTab == -1) {
            mPendingPageTab = mCurrentTab;
            // The counter is raised before the request is sent, e.g. page 0 becomes 1 and page "1"
            // is requested; onError undoes this.
            int value = mCurrentPage.get(mCurrentTab);
            mCurrentPage.put(mCurrentTab, value + 1);
            requestNewPage();
        }
    }

    /**
     * Uses mCurrentTab at call time, which equals the mPendingPageTab just stored. A tab value
     * outside the three constants sends an empty type.
     */
    private void requestNewPage() {
        String type = "";
        switch (mCurrentTab) {
            case TAG_TYPE_SLIDER:
                type = CATEGORY_TYPE_SLIDER;
                break;
            case TAG_TYPE_VIEWS:
                type = CATEGORY_TYPE_VIEWS;
                break;
            case TAG_TYPE_COMMENTS:
                type = CATEGORY_TYPE_COMMENTS;
                break;
        }

        // The page number goes to the server as a decimal string, e.g. "2".
        ServiceApi.requestCategoryList(mCategoryId, type, getMainWidths(), getThumbWidth(),
            String.valueOf(mCurrentPage.get(mCurrentTab)), new ServiceResponseListener() {
                @Override
                public void onResponse(JSONObject response) {
                    // Items are routed first and the pending tab is cleared second, because
                    // handleNextPageResponse reads mPendingPageTab to choose the target list.
                    handleNextPageResponse(response);
                    mPendingPageTab = -1;
                }

                @Override
                public void onError(VolleyError error) {
                    // Rolls back the counter of the tab that asked, not of the current tab, so the
                    // same page is requested again next time; e.g. a failed page 2 resets to 1 and
                    // the retry asks for 2.
                    mCurrentPage.put(mPendingPageTab, mCurrentPage.get(mPendingPageTab) - 1);
                    mPendingPageTab = -1;
                }
            });
    }

    /**
     * Fills the three lists from the full-load reply, then redraws and ends the refresh spinner,
     * after widget loading for home categories.
     */
    private void handleResponse(JSONObject result) {
        try {
            if (result == null) {
                Timber.d("dataFetched result is = NULL");
                return;
            }

            // Status is compared case-insensitively here, unlike in handleNextPageResponse.
            if (result.getString("status").equalsIgnoreCase("OK")) {
                JSONObject data = result.getJSONObject("data");

                // org.json's getJSONArray throws when the key is missing, so a reply without
                // "main" or "slider" jumps to the outer catch, and comments and views are not
                // read.
                JSONArray main = data.getJSONArray("main");
                if (main != null) {
                    for (int i = 0; i < main.length(); ++i) {
                        JSONObject jsonData = main.getJSONObject(i);
                        addIfParsed(mData, jsonData);
                    }
                }

                // Slider articles are appended after the main ones in the same list, so the
                // feature row shows the first main articles when there are any.
                JSONArray slider = data.getJSONArray("slider");
                if (slider != null) {
                    for (int i = 0; i < slider.length(); ++i) {
                        JSONObject jsonData = slider.getJSONObject(i);
                        addIfParsed(mData, jsonData);
                    }
                }

                // Comments and views are optional: each has its own catch, so a missing one leaves
                // the other list and the top list intact.
                try {
                    JSONArray comments = data.getJSONArray("comments");
                    if (comments != null) {
                        for (int i = 0; i < comments.length(); ++i) {
                            JSONObject jsonData = comments.getJSONObject(i);
                            addIfParsed(mCommentsData, jsonData);
                        }
                    }
                } catch (Exception e) {
                }

                try {
                    JSONArray views = data.getJSONArray("views");
                    if (views != null) {
                        for (int i = 0; i < views.length(); ++i) {
                            JSONObject jsonData = views.getJSONObject(i);
                            addIfParsed(mViewsData, jsonData);
                        }
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            Timber.d("Exception: " + e.getMessage());
            e.printStackTrace();
        }


        /**
         * Load home page stil widgets if necessary
         */
        if (mCategoryId.equalsIgnoreCase("naslovna") || mCategoryId.equalsIgnoreCase("home")) {
            // For home categories the redraw and the end of the refresh spinner wait for this
            // request, and both callbacks run them whether widgets load or not.
            ServiceApi.requestStilWidgetItems(new ServiceResponseListener() {
                @Override
                public void onResponse(JSONObject responseJson) {
                    List<StilWidget> stilWidgets = null;
                    if (responseJson != null && responseJson.has("data")) {
                        try {
                            JSONArray data = responseJson.getJSONArray("data");
                            Gson gson = new Gson();
                            // Gson maps the "data" array to a list of StilWidget using the type
                            // token that StilWidget supplies.
                            stilWidgets = gson.fromJson(data.toString(), StilWidget.getListType());
                            Timber.d("Successfully fetched stil widgets");
                            setupStilWidgetFooter(stilWidgets);
                        } catch (JSONException e) {
                            Timber.d("Error While parsing stil widgets. " + e.getMessage());
                        }
                    }

                    // Runs even when the reply lacks "data" or fails to parse, so the article list
                    // still appears.
                    mAdapter.notifyDataSetChanged();
                    mListView.onRefreshComplete();
                }

                @Override
                public void onError(VolleyError error) {
                    Timber.d("Failed to fetch still widget. " + error.getMessage());
                    mAdapter.notifyDataSetChanged();
                    mListView.onRefreshComplete();
                }

            });
        } else {
            // Categories without widgets redraw and end the refresh spinner immediately.
            mAdapter.notifyDataSetChanged();
            mListView.onRefreshComplete();
        }
    }

    /**
     * Rebuilds the list footer from the widget items; with no items or no attached activity the
     * existing footer is kept.
     */
    private void setupStilWidgetFooter(List<StilWidget> stilWidgets) {
        if (stilWidgets == null || stilWidgets.isEmpty()) {
            Timber.d("Still widget list is null or empty!");
            return;
        } else if (getSherlockActivity() == null) { // can happen only if activity no longer attached
            Timber.d("Activity is null - detached!");
            return;
        }

        ListView listView = mListView.getRefreshableView();
        // Removing the old footer first stops repeated refreshes from stacking footers; on the
        // first call the field is still null.
        listView.removeFooterView(stilWidgetFooterView);

        stilWidgetFooterView = new StilWidgetLayout(getSherlockActivity());
        stilWidgetFooterView.bindTo(stilWidgets);

        stilWidgetFooterView.setOnStilHeaderClickListner(new StilWidgetLayout.StilHeaderClickListener() {
            @Override
            public void onClick() {
                // The header opens the portal address through ServerSetting.url in the in-app web
                // view; widget taps open their own URL.
                startActivity(WebViewActivity.getIntent(getActivity(), ServerSetting.url("http://portal.example/")));
            }
        });

        stilWidgetFooterView.setOnStilWidgetClickListner(new StilWidgetLayout.StilWidgetClickListener() {
            @Override
            public void onClick(StilWidget stilWidget) {
                startActivity(WebViewActivity.getIntent(getActivity(), stilWidget.getUrl()));
            }
        });

        listView.addFooterView(stilWidgetFooterView);
    }

    /**
     * Appends one page to the list of the tab stored in mPendingPageTab. Unlike the full load,
     * "data" here is the article array itself, and the status must match "OK" exactly.
     */
    private void handleNextPageResponse(JSONObject result) {
        try {
            if (result == null) {
                Timber.d("dataFetched result is = NULL");
                return;
            }

            if (result.getString("status").equals("OK")) {
                JSONArray data;

                data = result.getJSONArray("data");
                if (data != null && data.length() > 0) {
                    for (int i = 0; i < data.length(); ++i) {
                        JSONObject jsonData = data.getJSONObject(i);
                        // Items go into the list of the tab that requested the page.
                        switch (mPendingPageTab) {
                            case TAG_TYPE_VIEWS:
                                addIfParsed(mViewsData, jsonData);
                                break;
                            case TAG_TYPE_COMMENTS:
                                addIfParsed(mCommentsData, jsonData);
                                break;
                            case TAG_TYPE_SLIDER:
                                addIfParsed(mData, jsonData);
                                break;
                        }
                    }

                    // Redraws only when the page had items; an empty page is logged, and the
                    // counter stays raised, so the next scroll asks for the page after it.
                    mAdapter.notifyDataSetChanged();
                } else
                    Timber.d("Data array is empty. No articles");
            }

        } catch (Exception e) {
            Timber.d("Exception: " + e.getMessage());
        }
    }

    /**
     * Returns null if any listed field is missing or cannot be converted. Callers skip a null
     * result.
     */
    private Article parseArticleFromJson(JSONObject jsonData) {
        Article article = null;

        try {
            // The short category name is turned into display text by CategoryManager before the
            // article is built.
            String category = CategoryManager.getInstance().formatCategoryName(jsonData.getString("category_short_name"));

            article = new Article(jsonData.getString("article_id"),
                jsonData.getString("title"),
                category,
                jsonData.getString("category_alias"),
                jsonData.getLong("publish_ts"),
                jsonData.getString("image_id"),
                jsonData.getString("num_comments"),
                jsonData.getString("num_fb"),
                jsonData.getInt("color_id"));
            // Both image URLs are required as well: a missing one discards the whole article
            // through the catch below.
            article.setImageUrl(jsonData.getString("image_url"));
            article.setThumbImageUrl(jsonData.getString("thumb_url"));
        } catch (JSONException e) {
            e.printStackTrace();
            article = null;
        }
        return article;
    }

    /**
     * Adds the article only when every field parsed, so one malformed item is skipped without
     * stopping the loop that calls this.
     */
    private void addIfParsed(List<Article> list, JSONObject jsonData) {
        Article article = parseArticleFromJson(jsonData);
        if (article != null) {
            list.add(article);
        }
    }

    /**
     * Picks the image width to request. On Wi-Fi or on screens up to 240 px it is the full width
     * as an integer string, e.g. "720". Otherwise 241–480 px get three quarters, e.g. 480 gives
     * "360.0", and wider screens get half, e.g. 1080 gives "540.0".
     */
    private String getMainWidths() {
        ScreenManager screenManager = ScreenManager.getInstance(getSherlockActivity());
        int screeenWidth = screenManager.getScreenWidth();
        String widths;

        if (isUserOnWifi() || screeenWidth <= 240) {
            widths = String.valueOf(screeenWidth);
        } else {
            // User is on mobile connection
            if (screeenWidth > 240 && screeenWidth <= 480) {
                // medium screens
                widths = String.valueOf((double) screeenWidth * 0.75);

            } else {
                // large screens
                widths = String.valueOf((double) screeenWidth * 0.5);
            }
        }

        return widths;
    }

    /**
     * Thumbnail width is 64 dp converted to pixels for this screen.
     */
    private String getThumbWidth() {
        ScreenManager screenManager = ScreenManager.getInstance(getSherlockActivity());
        return String.valueOf(screenManager.convertDpToPixel(64));
    }

    /**
     * Reports whether Wi-Fi is actually connected.
     */
    private boolean isUserOnWifi() {
        // getNetworkInfo can return null when the device has no Wi-Fi, which is treated as not on
        // Wi-Fi.
        ConnectivityManager cm = (ConnectivityManager) getSherlockActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mWifi != null && mWifi.isConnected();
    }

    /**
     * Row count for the adapter. On the views and comments tabs the three fixed rows are added,
     * e.g. 5 viewed articles give 8 rows. On the top tab the fixed rows take the places of
     * mData[0..2], which the feature row shows, so 10 articles give 10 rows.
     */
    private int getSizeCurrentSource() {
        int ret = 0;
        switch (mCurrentTab) {
            case TAG_TYPE_VIEWS:
                ret = mViewsData.size() + EXTRA_ROWS;
                break;
            case TAG_TYPE_COMMENTS:
                ret = mCommentsData.size() + EXTRA_ROWS;
                break;
            case TAG_TYPE_SLIDER:
                ret = mData.size();
                break;
        }
        return ret;
    }

    /**
     * Maps a row position, which must be 3 or more, to its article: on the views and comments tabs
     * position 3 is index 0, and on the top tab position 3 is mData[3], since 0–2 are in the
     * feature row.
     */
    private Article getArticle(int position) {
        Article article = null;

        switch (mCurrentTab) {
            case TAG_TYPE_VIEWS:
                int posViews = position - EXTRA_ROWS;
                article = mViewsData.get(posViews);
                break;
            case TAG_TYPE_COMMENTS:
                int posComments = position - EXTRA_ROWS;
                article = mCommentsData.get(posComments);
                break;
            case TAG_TYPE_SLIDER:
                article = mData.get(position);
                break;
        }
        return article;
    }

    /**
     * Row list over the selected tab's data; the count and row contents both follow mCurrentTab,
     * so a redraw is enough after switching tabs.
     */
    private class NewCategoryPageAdapter extends BaseAdapter {
        /**
         * Fixed ids by row kind, so every article row shares one id.
         */
        private static final long FEATURE_ITEM_ID = 1;
        private static final long TAB_ITEM_ID = 2;
        private static final long TAB_TICKER_ID = 3;
        private static final long LIST_ITEM_ID = 4;

        @Override
        public int getCount() {
            return getSizeCurrentSource();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        /**
         * The id follows the row position only: 0 feature, 1 ticker, 2 tabs, and 3 onward the
         * article rows.
         */
        @Override
        public long getItemId(int position) {
            if (position == 0) {
                return FEATURE_ITEM_ID;
            } else if (position == 1) {
                return TAB_TICKER_ID;
            } else if (position == 2) {
                return TAB_ITEM_ID;
            } else {
                return LIST_ITEM_ID;
            }
        }

        /**
         * getItemViewType is not overridden, so BaseAdapter reports type 0 for every row and a
         * recycled view may be of any kind; the row builders check the view's tag type before
         * reusing it.
         */
        @Override
        public int getViewTypeCount() {
            return 4;
        }

        /**
         * Dispatches by position to the four row builders; positions 1 and 2 always get the cached
         * ticker and tabs views.
         */
        @Override
        public View getView(int position, View row, ViewGroup parent) {
            View ret = null;
            if (position == 0) {
                ret = getFeatureItemRow(row, parent);
            } else if (position == 1) {
                ret = getTickerRow(row);
            } else if (position == 2) {
                ret = getTabsRow(row, parent);
            } else {
                ret = getListItemRow(position, row);
            }
            return ret;
        }
    }

    /**
     * View references for the feature row, stored as the row's tag so a recycled feature row skips
     * its lookups.
     */
    static class FeaturedHolder {
        ImageView imageTop;
        TextView captionTop;
        ImageView imageBottomLeft;
        TextView captionBottomLeft;
        ImageView imageBottomRight;
        TextView captionBottomRight;

        FrameLayout progressBarTop;
        FrameLayout progressBarBottomLeft;
        FrameLayout progressBarBottomRight;
    }

    private TickerView tickerView;

    /**
     * Fills up to three feature slots from mData[0..2]; a slot is filled only when mData has that
     * many articles.
     */
    private View getFeatureItemRow(View row, ViewGroup parent) {
        // This fresh holder is used only when a new row is inflated; a recycled feature row
        // replaces it with its tag.
        FeaturedHolder holder = new FeaturedHolder();
        if (row == null || !(row.getTag() instanceof FeaturedHolder)) {
            LayoutInflater inflater = LayoutInflater.from(getSherlockActivity());
            row = inflater.inflate(R.layout.category_page_row_featured, parent, false);
            holder.imageTop = (ImageView) row.findViewById(R.id.category_image_top);
            holder.captionTop = (TextView) row.findViewById(R.id.category_text_top);
            holder.imageBottomLeft = (ImageView) row.findViewById(R.id.category_image_bottom_left);
            holder.captionBottomLeft = (TextView) row.findViewById(R.id.category_text_bottom_left);
            holder.imageBottomRight = (ImageView) row.findViewById(R.id.category_image_bottom_right);
            holder.captionBottomRight = (TextView) row.findViewById(R.id.category_text_bottom_right);
            row.setTag(holder);
        } else {
            holder = (FeaturedHolder) row.getTag();
        }

        if (mData.size() > 0) {
            Article article = mData.get(0);
            holder.captionTop.setText(article.getTitle());
            holder.captionTop.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(article.getImageUrl(), holder.imageTop);
            // Each click listener gets the whole mData with the slot's index, so the article
            // screen can start at that article.
            holder.imageTop.setOnClickListener(new OnArticleClick(getSherlockActivity(), null, mData, 0, mCategoryPosition));
            holder.captionTop.setOnClickListener(new OnArticleClick(getSherlockActivity(), null, mData, 0, mCategoryPosition));
        }

        if (mData.size() > 1) {
            Article article = mData.get(1);
            holder.captionBottomLeft.setText(article.getTitle());
            holder.captionBottomLeft.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(article.getImageUrl(), holder.imageBottomLeft);
            holder.imageBottomLeft.setOnClickListener(new OnArticleClick(getSherlockActivity(), null, mData, 1, mCategoryPosition));
            holder.captionBottomLeft.setOnClickListener(new OnArticleClick(getSherlockActivity(), null, mData, 1, mCategoryPosition));
        }

        if (mData.size() > 2) {
            Article article = mData.get(2);
            holder.captionBottomRight.setText(article.getTitle());
            holder.captionBottomRight.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(article.getImageUrl(), holder.imageBottomRight);
            holder.imageBottomRight.setOnClickListener(new OnArticleClick(getSherlockActivity(), null, mData, 2, mCategoryPosition));
            holder.captionBottomRight.setOnClickListener(new OnArticleClick(getSherlockActivity(), null, mData, 2, mCategoryPosition));
        }

        return row;
    }

    /**
     * The ticker is created once and returned for every position-1 request, ignoring the recycled
     * view passed in.
     */
    private View getTickerRow(View row) {
        if (tickerView != null) {
            return tickerView;
        } else {
            tickerView = new TickerView(getSherlockActivity());
            tickerView.setMoreButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getSherlockActivity(), TickerListFragmentActivity.class);
                    getSherlockActivity().startActivity(i);
                }
            });
            // Ticker item taps come back to onTickerNewsClicked in this fragment.
            tickerView.setTickerListClickListener(this);
            return tickerView;
        }
    }

    /**
     * Holder kept as the tabs row's tag.
     */
    static class TabHolder {
        TabHost tabHost;
    }

    /**
     * Builds the tab bar once per fragment view. The tabs added depend on which lists are
     * non-empty at that moment, and later refreshes reuse the same bar.
     */
    private View getTabsRow(View row, ViewGroup parent) {
        if (mTabRow == null) {
            LayoutInflater inflater = (LayoutInflater) getSherlockActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            mTabRow = inflater.inflate(R.layout.category_page_row_tabs, parent, false);
            TabHolder holder = new TabHolder();
            holder.tabHost = (TabHost) mTabRow.findViewById(R.id.category_fake_tabs);
            holder.tabHost.setup();
            holder.tabHost.setCurrentTab(mCurrentTab);
            holder.tabHost.setOnTabChangedListener(mTabChangeListener);

            // The top tab is added only when at least one other tab will exist; with neither list
            // filled the bar gets no tabs.
            if ((mViewsData != null && mViewsData.size() > 0) ||
                (mCommentsData != null && mCommentsData.size() > 0)) {
                // The tab id is the constant as a string, e.g. "0", which mTabChangeListener
                // parses back into mCurrentTab.
                TabHost.TabSpec spec1 = holder.tabHost.newTabSpec("" + TAG_TYPE_SLIDER);
                spec1.setIndicator(Utils.createTabView(getSherlockActivity(), R.layout.content_tabs, "TOP VESTI"));
                spec1.setContent(new TabFactory(getSherlockActivity()));
                holder.tabHost.addTab(spec1);
            }

            if (mViewsData != null && mViewsData.size() > 0) {
                TabHost.TabSpec spec2 = holder.tabHost.newTabSpec("" + TAG_TYPE_VIEWS);
                spec2.setIndicator(Utils.createTabView(getSherlockActivity(), R.layout.content_tabs, "NAJ\u010cITANIJE"));
                spec2.setContent(new TabFactory(getSherlockActivity()));
                holder.tabHost.addTab(spec2);
            }

            if (mCommentsData != null && mCommentsData.size() > 0) {
                TabHost.TabSpec spec3 = holder.tabHost.newTabSpec("" + TAG_TYPE_COMMENTS);
                spec3.setIndicator(Utils.createTabView(getSherlockActivity(), R.layout.content_tabs, "KOMENTARI"));
                spec3.setContent(new TabFactory(getSherlockActivity()));
                holder.tabHost.addTab(spec3);
            }

            mTabRow.setTag(holder);
        }
        return mTabRow;
    }

    /**
     * View references for an article row, kept as its tag.
     */
    static class ArticleRowHolder {
        TextView title;
        TextView date;
        TextView category;
        TextView numComments;
        TextView numFacebookShares;
        ImageView image;
        ProgressBar progressBar;
        int position;
    }

    /**
     * Binds one article to a row, sets its click target for the current tab and triggers paging
     * near the end of the list.
     */
    private View getListItemRow(int position, View row) {
        Article article = getArticle(position);
        ArticleRowHolder holder;

        if (row == null || !(row.getTag() instanceof ArticleRowHolder)) {
            LayoutInflater inflater = (LayoutInflater) getSherlockActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.article_list_row, null);
            holder = new ArticleRowHolder();
            holder.title = (TextView) row.findViewById(R.id.article_row_title);
            holder.date = (TextView) row.findViewById(R.id.article_row_date);
            holder.category = (TextView) row.findViewById(R.id.article_row_category);
            holder.numComments = (TextView) row.findViewById(R.id.article_row_num_comments);
            holder.numFacebookShares = (TextView) row.findViewById(R.id.article_row_num_fbshares);
            holder.image = (ImageView) row.findViewById(R.id.article_row_image);

            // The condensed font is set only when the row is created, since recycled rows keep it.
            holder.title.setTypeface(FontHolder.getInstance().getCondensed(getSherlockActivity()));

            row.setTag(holder);
        } else {
            holder = (ArticleRowHolder) row.getTag();
        }

        holder.category.setText(article.getCategory());

        holder.title.setText(article.getTitle());
        holder.category.setTextColor(Utils.getBacgroundColor(article.getColorId()));
        holder.numComments.setText(article.getNumComments());
        holder.numFacebookShares.setText(article.getNumFacebookShares());

        // hide the date when there is no publish time
        if (article.getPublishTs() == 0) {
            holder.date.setVisibility(View.GONE);
        } else {
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(article.getDate());
        }

        // Uses the reset-and-stub options, so a recycled row does not show the previous article's
        // thumbnail while this one loads.
        mImageLoader.displayImage(article.getThumbImageUrl(), holder.image, mDefaultDisplayImageOptions);

        // The click index matches the list handed over: the row position for mData, and position
        // minus 3 for the other lists, e.g. row 5 on the views tab opens mViewsData[2].
        switch (mCurrentTab) {
            case TAG_TYPE_SLIDER:
                row.setOnClickListener(new OnArticleClick(getSherlockActivity(), null, mData, position, mCategoryPosition));
                break;
            case TAG_TYPE_VIEWS:
                row.setOnClickListener(new OnArticleClick(getSherlockActivity(), null, mViewsData, position - EXTRA_ROWS, mCategoryPosition));
                break;
            case TAG_TYPE_COMMENTS:
                row.setOnClickListener(new OnArticleClick(getSherlockActivity(), null, mCommentsData, position - EXTRA_ROWS, mCategoryPosition));
                break;
        }

        // Drawing either of the last two rows asks for more, e.g. with 20 rows, positions 18 and
        // 19 do so; the callee decides whether a request is actually sent.
        if (position >= getSizeCurrentSource() - 2) {
            requestNextPageIfNeededForCategory();
        }

        return row;
    }

}
