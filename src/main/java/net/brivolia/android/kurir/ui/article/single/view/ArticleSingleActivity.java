/*
 * Displays a swipeable pager of articles and turns user actions (swipes, share, comments and
 * text-size clicks, screen tracking, load requests) into event objects pushed into one subject,
 * which the presenter reads. The presenter answers through the view contract methods that fill the
 * pager, toolbar, progress bar, ticker and banners. onCreate wires the streams into that subject,
 * builds the presenter with it and with a merge of resume signals and breaking-news updates,
 * subscribes it, and only then requests the cached article. Fullscreen web video replaces the
 * pager with a container, and Back leaves that mode before leaving the screen.
 */
package net.brivolia.android.kurir.ui.article.single.view;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.core.rx.AppSchedulers;
import net.brivolia.android.kurir.data.managers.article.ArticleManager;
import net.brivolia.android.kurir.data.managers.article.BreakingNewsManager;
import net.brivolia.android.kurir.data.managers.article.excpetions.InvalidCacheException;
import net.brivolia.android.kurir.data.managers.banner.BannerManager;
import net.brivolia.android.kurir.data.managers.banner.RewardActionsCounter;
import net.brivolia.android.kurir.data.managers.config.ConfigManager;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.BreakingNews;
import net.brivolia.android.kurir.data.models.Category;
import net.brivolia.android.kurir.data.models.Subcategory;
import net.brivolia.android.kurir.ui.article.single.Contract;
import net.brivolia.android.kurir.ui.article.single.presenter.ArticleSingleActivityPresenter;
import net.brivolia.android.kurir.ui.article.single.view.adapter.ArticleSingleAdapter;
import net.brivolia.android.kurir.ui.article.single.view.dialog.TextSizeDialog;
import net.brivolia.android.kurir.ui.banner.RewardBannerLoader;
import net.brivolia.android.kurir.ui.banner.StickyBannerLoader;
import net.brivolia.android.kurir.ui.banner.StickyType;
import net.brivolia.android.kurir.ui.common.BaseActivity;
import net.brivolia.android.kurir.ui.common.ToolbarListener;
import net.brivolia.android.kurir.ui.home.view.HomeActivity;
import net.brivolia.android.kurir.ui.navigator.Navigator;
import net.brivolia.android.kurir.ui.navigator.NavigatorImpl;
import net.brivolia.android.kurir.ui.navigator.utils.NavigationHelperImpl;
import net.brivolia.android.kurir.ui.utils.StringHelper;
import net.brivolia.android.kurir.ui.widget.BreakingNewsTicker;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

/**
 * Implements the presenter's view contract, takes toolbar callbacks and listens to the breaking
 * news ticker for article and close clicks.
 */
public class ArticleSingleActivity extends BaseActivity implements Contract.ArticleSingleActivityView, ToolbarListener, BreakingNewsTicker.TickerListener {

    /**
     * Intent extra keys that onCreate reads to pick the article, the feed, the subcategory and the
     * search query.
     */
    public static final String ARTICLE_PAGE = "page";
    public static final String ARTICLE_ID = "article_id";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TYPE_ID = "type_id";
    public static final String EXTRA_QUERY = "query";
    public static final String SUBCATEGORY = "subcategory";

    private Contract.IArticleSingleActivityPresenter presenter;
    /**
     * Held from onShowVideo until onHideVideo, which calls it so the WebView learns that
     * fullscreen ended.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Non-null exactly while a web video is shown fullscreen; onShowVideo, onHideVideo and
     * onBackPressed all branch on it.
     */
    private View customView;
    private String query;
    /**
     * The client most recently built by getWebChromeClient; onBackPressed calls its
     * onHideCustomView to leave fullscreen.
     */
    private CustomWebClient customWebClient;
    private CoordinatorLayout mainHolder;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView commentCountView;
    private View shareButton;
    private View resumeView;
    private View fontSizeButton;
    private BreakingNewsTicker breakingNewsTicker;
    private View fakeView;
    private View footerView;
    private ViewGroup stickyBannerHolder;
    private int fabMarginBottomBig, fabMarginBottom;

    private ViewPager2 viewPager;
    private ProgressBar progressBar;
    private ArticleSingleAdapter adapter;
    private FrameLayout videoContainer;
    private Subcategory subcategory;

    private String articleType;
    /**
     * Null when the intent carries no type id, since -1 serves as the absent marker.
     */
    private Long typeId;
    private int feedType; // 0 = regular, 1 = flash news
    /**
     * One-based page shown by the progress bar; animateProgress sets it to its target as soon as
     * an animation starts.
     */
    private int currentPage = 1;
    private Navigator navigator;


    // banner loaders
    private StickyBannerLoader stickyBannerLoader;
    private RewardBannerLoader rewardBannerLoader;

    // event subjects
    private final BehaviorSubject viewEvents = BehaviorSubject.create();
    /**
     * Emits true on every resume, and a subscriber that joins later still receives the last one.
     */
    private final BehaviorSubject<Boolean> resumeEvents = BehaviorSubject.create();
    /**
     * Raw resume signals, debounced by throttledResumeObservable before they drive view tracking.
     */
    private final PublishSubject<Boolean> throttledResumeSource = PublishSubject.create();

    // dependencies
    private final BreakingNewsManager breakingNewsManager = KoinJavaComponent.get(BreakingNewsManager.class);
    private final BannerManager bannerManager = KoinJavaComponent.get(BannerManager.class);
    private final RewardActionsCounter rewardActionsCounter = KoinJavaComponent.get(RewardActionsCounter.class);
    private final ConfigManager configManager = KoinJavaComponent.get(ConfigManager.class);
    private final AppSchedulers appSchedulers = KoinJavaComponent.get(AppSchedulers.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_single);

        mainHolder = findViewById(R.id.main_holder);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        viewPager = findViewById(R.id.viewpager);
        commentCountView = findViewById(R.id.comment_num);
        shareButton = findViewById(R.id.share_btn);
        resumeView = findViewById(R.id.comments_btn);
        fontSizeButton = findViewById(R.id.font_size_btn);
        progressBar = findViewById(R.id.progressBar);
        breakingNewsTicker = findViewById(R.id.breaking_news_ticker);
        fakeView = findViewById(R.id.fake_view);
        videoContainer = findViewById(R.id.video_container_layout);
        stickyBannerHolder = findViewById(R.id.sticky_banner_holder);
        fabMarginBottomBig = getResources().getDimensionPixelSize(R.dimen.single_fab_margin_bottom_big);
        fabMarginBottom = getResources().getDimensionPixelSize(R.dimen.single_fab_margin_bottom);

        footerView = findViewById(R.id.single_footer);
        findViewById(R.id.naslovna_btn).setOnClickListener(this::onFrontPageClicked);
        findViewById(R.id.najnovije_btn).setOnClickListener(this::onLatestClicked);

        subcategory = getIntent().getParcelableExtra(SUBCATEGORY);
        articleType = getIntent().getStringExtra(EXTRA_TYPE);
        // Only the exact type string flashnews selects feed 1; a missing extra gives null, which
        // equals nothing, so feed 0.
        feedType = "flashnews".equals(articleType) ? 1 : 0;
        // -1, which is also the default when the extra is missing, maps to null so the presenter
        // sees no type id.
        typeId = getIntent().getLongExtra(EXTRA_TYPE_ID, -1) != -1 ? getIntent().getLongExtra(EXTRA_TYPE_ID, -1) : null;
        query = getIntent().getStringExtra(EXTRA_QUERY);
        navigator = new NavigatorImpl(this, new NavigationHelperImpl());

        // Defaults to 0 when the caller passes no article id.
        long articleId = getIntent().getLongExtra(ARTICLE_ID, 0);

        setupToolbar();
        // The loader is tied to the lifecycle and bound to the article sticky type and its holder
        // here, before updateArticle calls load.
        stickyBannerLoader = new StickyBannerLoader(this, getLifecycle(), bannerManager)
                .forStickyType(StickyType.ARTICLE)
                .withHolder(stickyBannerHolder);
        rewardBannerLoader = new RewardBannerLoader(this, rewardActionsCounter, configManager, bannerManager);

        // This callback reports swipes to the presenter; subscribeViewEvents registers a second
        // one for tracking.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                viewEvents.onNext(new Contract.ArticleSwipeEvent(position));
            }
        });

        // events
        RxView.clicks(shareButton).map(this::createShareEvent).subscribe(viewEvents);
        RxView.clicks(resumeView).map(this::createCommentsEvent).subscribe(viewEvents);

        // dialog stuff
        RxView.clicks(fontSizeButton)
                .map(ArticleSingleActivity::createTextSizeDialogShowEvent)
                .doOnNext(this::trackTextSizeClick)
                .subscribe(viewEvents);

        // resume events merged with breaking news updates
        Observable networkStatusObservable = Observable.merge(resumeEvents.hide(), breakingNewsManager.updateBreakingNews());

        // Subscribed before the presenter exists; anything emitted before it subscribes survives
        // only as the subject's latest value.
        subscribeViewEvents();

        TextSizeDialog dialog = new TextSizeDialog(this);
        // The presenter gets the subjects through hide(), so it can observe them but cannot push
        // events into them.
        presenter = new ArticleSingleActivityPresenter(
                this,
                viewEvents.hide(),
                networkStatusObservable.hide(),
                dialog,
                articleId,
                subcategory,
                KoinJavaComponent.get(ArticleManager.class),
                breakingNewsManager,
                appSchedulers
        );
        ((ArticleSingleActivityPresenter) presenter).createSubscriptions();

        loadCachedArticle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both signals fire on each resume: one goes straight to the presenter, the other through
        // the 300 ms debounce for tracking.
        emitResumed();
        throttledResumeSource.onNext(true);
    }

    @Override
    public void onDestroy() {
        ((ArticleSingleActivityPresenter) presenter).dispose();
        super.onDestroy();
    }

    private void loadCachedArticle() {
        // Loads from cache first; showError falls back to loadArticle when the cache is invalid.
        viewEvents.onNext(new net.brivolia.android.kurir.ui.article.base.Contract.ViewEvent.ArticleLoadCacheEvent(articleType, typeId));
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private Observable<Integer> pageChangeObservable(ViewPager2 pager) {
        // Each subscription registers its own PageChangeListener, which emits the selected
        // positions.
        return Observable.create(emitter -> registerPageEmitter(pager, emitter));
    }

    private void registerPageEmitter(ViewPager2 pager, ObservableEmitter<Integer> emitter) {
        pager.registerOnPageChangeCallback(new PageChangeListener(this, emitter));
    }

    private void subscribeViewEvents() {
        // combineLatest stays silent until a page has been selected and a debounced resume has
        // arrived; after that each new page or resume emits a TrackEvent with the latest position.
        // Example: a resume and then page 2 gives TrackEvent(2), and a later resume on that page
        // gives TrackEvent(2) again.
        Observable.combineLatest(
                pageChangeObservable(viewPager),
                throttledResumeObservable(),
                ArticleSingleActivity::createTrackEvent
        ).subscribe(viewEvents);
    }

    private Observable<Boolean> throttledResumeObservable() {
        // throttleWithTimeout emits a value only after 300 ms pass with no newer one, so a burst
        // of resumes becomes one.
        return throttledResumeSource.throttleWithTimeout(300, TimeUnit.MILLISECONDS).hide();
    }

    private void onFrontPageClicked(View view) {
        openFrontPage();
    }

    private void onLatestClicked(View view) {
        openLatestNews();
    }

    public CustomWebClient getWebChromeClient() {
        // Each call makes a new client and overwrites the field, so Back acts on the client handed
        // out last.
        customWebClient = new CustomWebClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Web page console output is logged with its message, line number and source.
                Timber.tag("WEBVIEW").d("%s @ %d: %s", consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Runs after the base handler, including when onBackPressed calls this method
                // directly.
                onHideVideo();
            }

            @Override
            public void onShowCustomView(final View view, final CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                onShowVideo(view, callback);
            }
        };
        return customWebClient;
    }

    public void onShowVideo(final View view, final WebChromeClient.CustomViewCallback callback) {

        // A second fullscreen request while one is shown is declined at once by telling its
        // callback the view is hidden; the current video stays.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        setFooterVisibility(View.GONE);

        customView = view;

        // The pager is swapped for the container that holds the video view.
        viewPager.setVisibility(View.GONE);
        videoContainer.setVisibility(View.VISIBLE);
        videoContainer.addView(customView);

        customViewCallback = callback;
    }

    public void onHideVideo() {
        // Returns early when no video is shown, so a repeated hide does nothing.
        if (customView == null)
            return;

        setFooterVisibility(View.VISIBLE);

        viewPager.setVisibility(View.VISIBLE);
        videoContainer.setVisibility(View.GONE);

        customView.setVisibility(View.GONE);
        videoContainer.removeView(customView);

        // Tells the WebView fullscreen is over; clearing customView next lets the following
        // onShowVideo be accepted.
        customViewCallback.onCustomViewHidden();

        customView = null;
    }

    public void setFooterVisibility(int visibility) {
        footerView.setVisibility(visibility);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen video through the client, which ends in onHideVideo, and
        // closes the screen only otherwise.
        if (customView != null) {
            customWebClient.onHideCustomView();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void updateArticle(Article article) {
        // Refreshes the count and buttons for the shown article and runs the progress animation
        // before the banners load for it.
        updateCommentCount(article);
        animateProgressToCurrent();
        // sticky banner targets the subcategory, then the category, then the feed type
        long adTargetId;
        String adTargetType;
        // Example: subcategory id 12 gives (subcategory, 12); no subcategory but category id 5
        // gives (category, 5); neither gives the feed type with whatever getCategoryId returns.
        if (article.getSubcategory() != null && article.getSubcategoryId() != 0) {
            adTargetId = article.getSubcategoryId();
            adTargetType = "subcategory";
        } else if (article.getCategory() != null && article.getCategoryId() != 0) {
            adTargetId = article.getCategoryId();
            adTargetType = "category";
        } else {
            adTargetType = articleType;
            adTargetId = article.getCategoryId();
        }
        stickyBannerLoader.load(adTargetType, adTargetId, article.getId());
        rewardBannerLoader.showAdIfAvailable();
    }

    @Override
    public void updateActionBar(Category category) {
        showCategoryTitle(category);
    }

    @Override
    public void updateActionBar(Subcategory subcategory) {
        // The title comes from the subcategory passed in the intent, not from the argument.
        showCustomTitle(
                this.subcategory.getName(),
                this.subcategory.getColor()
        );
    }

    @Override
    public void showBreakingNews(BreakingNews breakingNews) {
        // The ticker is filled, animated, focused and wired back to this activity before being
        // shown; the spacer view then copies its visibility.
        breakingNewsTicker.setBreakingNews(breakingNews);
        breakingNewsTicker.animateTitle();
        breakingNewsTicker.requestFocus();
        breakingNewsTicker.setListener(this);
        breakingNewsTicker.setVisibility(View.VISIBLE);
        updateFakeViewVisibility();
    }

    @Override
    public void hideBreakingNews() {
        // The ticker's data is cleared as well as the view hidden, and the spacer follows it back
        // to GONE.
        breakingNewsTicker.setBreakingNews(null);
        breakingNewsTicker.setVisibility(View.GONE);
        updateFakeViewVisibility();
    }

    @Override
    public void onBreakingArticleClicked(BreakingNews breakingNews) {
        // The stored breaking news is cleared before navigating, as it is when the ticker is
        // closed.
        breakingNewsManager.clearLastBreakingNews();
        navigator.handleBreakingNews(breakingNews);
    }

    @Override
    public void onBreakingTickerCloseClicked() {
        breakingNewsManager.clearLastBreakingNews();
    }

    @Override
    public void showArticles(List<Article> articles, int position) {
        // Order matters: the buttons are reset before updateProgressList sets them for the
        // article, and updateProgress sets currentPage, which its animation then starts from.
        updateShareVisibility();
        updateProgress(articles, position);
        updateProgressList(articles, position);
    }

    @Override
    public void showError(Throwable throwable) {
        // An invalid cache is only logged and followed by a network load; other errors go to the
        // shared handler with a retry that performs the same load.
        if (throwable instanceof InvalidCacheException) {
            Timber.e(throwable);
            loadArticle();
        } else {
            handleError(throwable, mainHolder, () -> loadArticle());
        }
    }

    @Override
    public void trackArticleView(String screenName) {
        trackScreenView(screenName);
    }

    @Override
    public void shareArticle(Article article) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, article.getHeading());
        sharingIntent.putExtra(Intent.EXTRA_TEXT, article.getShortUrl());
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_with)));
    }

    public Contract.IArticleSingleActivityPresenter getPresenter() {
        return presenter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadArticle() {
        // Unlike the cache request, this one also passes the search query.
        viewEvents.onNext(new net.brivolia.android.kurir.ui.article.base.Contract.ViewEvent.ArticleLoadEvent(articleType, typeId, query, true, false));
    }

    private void updateProgress(List<Article> articles, int position) {
        // position is zero-based while currentPage is one-based, and values below 1 are raised to
        // 1. Example: 5 articles at position 2 give max 5000 and currentPage 2, and the later
        // animation runs from 2000 to 3000.
        currentPage = position;
        if (currentPage < 1) currentPage = 1;
        // Each article is worth 1000 units so the animation moves smoothly; page n of size
        // articles fills n/size of the bar.
        progressBar.setMax(articles.size() * 1000);
        progressBar.setProgress(currentPage);
        progressBar.setVisibility(articles.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void updateProgressList(List<Article> articles, int position) {
        // A new adapter is built for each list, carrying the intent subcategory and the feed type.
        adapter = new ArticleSingleAdapter(this, articles);
        adapter.setSubcategory(subcategory);
        adapter.setType(feedType);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        // Jumps without smooth scrolling; position must be a valid index, because
        // articles.get(position) follows and an empty list throws there.
        viewPager.setCurrentItem(position, false);
        updateCommentCount(articles.get(position));
        animateProgressToCurrent();
    }

    private void animateProgressToCurrent() {
        // Animates from the stored page to the pager's one-based current item; with currentPage
        // already 3 and item 2, the bar stays at 3000.
        animateProgress(currentPage, viewPager.getCurrentItem() + 1);
    }

    private void animateProgress(int from, int to) {
        // ObjectAnimator drives the bar's setProgress by property name, in the same 1000-unit
        // scale that setMax uses.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", from * 1000, to * 1000);
        animation.setDuration(500); // 0.5 second
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
        // Set immediately rather than when the animation ends, so the next animation starts from
        // this target.
        currentPage = to;
    }

    private void updateShareVisibility() {
        // The comments button starts disabled; updateCommentCount enables it only when the article
        // has comments.
        setButtonEnabled(resumeView, false); // disabled by default
        // Flash news, feed 1, hides both share and comments.
        if (feedType == 0)
            shareButton.setVisibility(View.VISIBLE);
        else {
            resumeView.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }
    }

    private void updateCommentCount(Article article) {
        if (feedType == 0) {
            // A null article or zero count hides the counter and clears its text, so an earlier
            // count cannot show.
            if (article != null && article.getNumComments() > 0) {
                commentCountView.setText(StringHelper.withSuffix(article.getNumComments()));
                commentCountView.setVisibility(View.VISIBLE);
            } else {
                commentCountView.setVisibility(View.GONE);
                commentCountView.setText("");
            }

            setButtonEnabled(resumeView, article != null && article.hasComments());
            // Share needs a short URL because shareArticle sends it as the message text.
            setButtonEnabled(shareButton, article != null && article.getShortUrl() != null);
        } else {
            resumeView.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }
    }

    private void openFrontPage() {
        openHomeTab(HomeActivity.TAB_HOME);
    }

    private void openLatestNews() {
        openHomeTab(HomeActivity.TAB_LATEST);
    }

    private void openHomeTab(int tabIndex) {
        Intent intentHome = new Intent(ArticleSingleActivity.this, HomeActivity.class);
        // CLEAR_TOP reuses a home screen already in the back stack and removes the activities
        // above it, this one included.
        intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentHome.putExtra("tab_position", tabIndex);
        startActivity(intentHome);
    }

    public void setNavigationVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showCategoryTitle(Category category) {
        toolbarTitle.setText(category.getName());
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    public void showCustomTitle(String customTitle, String customColor) {
        toolbarTitle.setText(customTitle);
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    private void updateFakeViewVisibility() {
        // The spacer mirrors the ticker's visibility, GONE included.
        fakeView.setVisibility(breakingNewsTicker.getVisibility());
    }

    private void setButtonEnabled(View button, boolean enabled) {
        button.setEnabled(enabled);
        // Disabled buttons stay visible at one third opacity.
        button.setAlpha(enabled ? 1 : 0.33f);
    }

    private Contract.ArticleCommentsEvent createCommentsEvent(Object o) {
        return new Contract.ArticleCommentsEvent(viewPager.getCurrentItem());
    }

    /**
     * The resumed flag only triggers the event; the TrackEvent carries just the position.
     */
    public static Contract.TrackEvent createTrackEvent(final Integer position, final Boolean resumed) {
        return new Contract.TrackEvent(position);
    }

    private Contract.ArticleShareEvent createShareEvent(Object o) {
        return new Contract.ArticleShareEvent(viewPager.getCurrentItem());
    }

    private void trackTextSizeClick(Contract.TextSizeDialogShowEvent event) {
        trackButtonClick("text size");
    }

    private static Contract.TextSizeDialogShowEvent createTextSizeDialogShowEvent(Object ignored) {
        return new Contract.TextSizeDialogShowEvent();
    }

    private void emitResumed() {
        resumeEvents.onNext(true);
    }

}
