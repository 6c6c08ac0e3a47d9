/*
 * Shows one page of an article in a WebView that is built in code and placed inside a
 * NestedScrollView, while a presenter decides what to load. onViewCreated builds the WebView,
 * sends every link to the presenter, creates the presenter from the hosting
 * ArticleSingleActivity's presenter and injected helpers, starts its subscriptions and then emits
 * the first load event. The presenter answers through the show and update methods here. Load
 * requests and visibility changes reach the presenter through two subjects this fragment owns.
 * onDestroyView disposes the presenter before it tears down the WebView.
 */
package net.brivolia.android.kurir.ui.article.single.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.widget.NestedScrollView

import com.google.android.gms.ads.MobileAds
import com.google.gson.stream.MalformedJsonException

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.io.IOException

import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.analytics.FirebaseAppTracker
import net.brivolia.android.kurir.core.extensions.cleanUp
import net.brivolia.android.kurir.core.extensions.setup
import net.brivolia.android.kurir.core.rx.AppSchedulers
import net.brivolia.android.kurir.data.managers.article.ArticleManager
import net.brivolia.android.kurir.data.models.Article
import net.brivolia.android.kurir.ui.article.single.Contract
import net.brivolia.android.kurir.ui.article.single.mapper.ArticleMapper
import net.brivolia.android.kurir.ui.article.single.presenter.ArticleSingleFragmentPresenter
import net.brivolia.android.kurir.ui.common.BaseFragment
import net.brivolia.android.kurir.ui.navigator.Navigator

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import timber.log.Timber

/**
 * The host must be an ArticleSingleActivity with a non-null presenter by the time the view is
 * created, because onViewCreated casts the activity and unwraps that presenter.
 */
class ArticleSingleFragment : BaseFragment(), Contract.ArticleSingleFragmentView {

    /**
     * Koin injection is lazy, so the parameters lambda reads context only on first use, which
     * happens in onViewCreated while the fragment is attached.
     */
    private val navigator: Navigator by inject(parameters = { parametersOf(context) })
    private val schedulers: AppSchedulers by inject()

    /**
     * Assigned in onViewCreated; the link handler and onDestroyView rely on it being set by then.
     */
    lateinit var presenter: Contract.IArticleSingleFragmentPresenter

    lateinit var scrollContainer: NestedScrollView


    /**
     * Null before onViewCreated and after onDestroyView, so presenter callbacks that arrive
     * outside that span do nothing through the safe calls.
     */
    var webView: WebView? = null

    /**
     * Each argument is read once from the bundle and defaults to 0 when the bundle or the key is
     * missing; pageNumber is later the index into article.text.
     */
    val pageNumber by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { arguments?.getInt(PAGE) ?: 0 }
    val articleId by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { arguments?.getLong(ARTICLE_ID) ?: 0 }
    val articleUrl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { arguments?.getString(ARTICLE_URL) ?: "" }
    val articleType by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        arguments?.getInt(
            TYPE
        ) ?: 0
    }
    val articleManager: ArticleManager by inject()
    val articleMapper: ArticleMapper by inject()
    val firebaseAppTracker: FirebaseAppTracker by inject()

    /**
     * Each emitted event asks the presenter to load again; as a BehaviorSubject it replays the
     * latest event to a subscriber that arrives late.
     */
    val loadEvents: Subject<Contract.ArticleSingleLoadEvent> = BehaviorSubject.create()
    /**
     * Starts at false, so the presenter sees the page as hidden until markScreenAsVisible runs.
     */
    val visibilitySubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * A network error of a page off screen waits here until the page is shown.
     */
    var pendingNetworkError = false

    companion object {

        const val ARTICLE_ID = "article_id"
        const val ARTICLE_URL = "url"
        const val PAGE = "page"
        const val TYPE = "type"
        const val SUBCATEGORY = "subcategory"

        /**
         * Used as the retry action of the network error; it only emits a new load event.
         */
        private fun reloadArticle(fragment: ArticleSingleFragment) {
            fragment.emitLoadEvent()
        }

        @JvmStatic
        fun newInstance(args: Bundle?): ArticleSingleFragment {
            return ArticleSingleFragment().apply {
                arguments = args
            }
        }
    }

    private fun emitLoadEvent() {
        loadEvents.onNext(Contract.ArticleSingleLoadEvent())
    }

    override fun markScreenAsInvisible() {
        super.markScreenAsInvisible()
        visibilitySubject.onNext(false)
    }

    override fun markScreenAsVisible() {
        super.markScreenAsVisible()
        visibilitySubject.onNext(true)
    }

    /**
     * True only when the host is ArticleSingleActivity; onViewCreated then takes that activity's
     * chrome client.
     */
    fun isInArticleActivity(): Boolean {
        return activity != null && activity is ArticleSingleActivity
    }


    /**
     * The base URL lets relative links and resources in the page HTML resolve; scrolling to the
     * top makes a new page start at its beginning.
     */
    fun loadPageHtml(article: Article, articlePage: String) {
        webView?.loadDataWithBaseURL(article.baseUrl, articlePage, "text/html", "utf-8", null)
        webView?.scrollTo(0, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_article_single, container, false)

    }

    /**
     * The presenter is disposed first so no late result reaches a WebView being torn down; the
     * WebView is detached from the container before cleanUp and is then nulled.
     */
    override fun onDestroyView() {
        Timber.tag("WEBVIEW").d("onDestroyView")
        (presenter as? ArticleSingleFragmentPresenter)?.dispose()
        scrollContainer.removeAllViews()
        webView?.cleanUp()
        webView = null
        super.onDestroyView()

    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    /**
     * A network error saved while the page was not resumed is shown here exactly once, because the
     * flag is cleared first.
     */
    override fun onResume() {
        super.onResume()
        webView?.onResume()
        if (pendingNetworkError) {
            pendingNetworkError = false
            showNetworkError { reloadArticle(this) }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag("WEBVIEW").d("onViewCreated")
        scrollContainer = view.findViewById(R.id.webViewContainer)

        // The WebView does not scroll itself: with no scroll container, no over-scroll and a
        // WRAP_CONTENT height, the NestedScrollView does all the scrolling.
        webView = WebView(requireContext()).apply {
            isScrollContainer = false
            isScrollbarFadingEnabled = true
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            setClipToPadding(false)
            setOverScrollMode(WebView.OVER_SCROLL_NEVER)

            setup()
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    Timber.tag("WEBVIEW").d("onPageStarted: %s", url)
                }

                // This override and the logging overrides after it only log and then defer to the
                // default WebViewClient behaviour.
                override fun onSafeBrowsingHit(
                    view: WebView?,
                    request: WebResourceRequest?,
                    threatType: Int,
                    callback: SafeBrowsingResponse?
                ) {
                    Timber.tag("WEBVIEW").d("onSafeBrowsingHit: %s", request?.url.toString())
                    super.onSafeBrowsingHit(view, request, threatType, callback)
                }

                override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                    Timber.tag("WEBVIEW").d("onRenderProcessGone: %s", detail)
                    return super.onRenderProcessGone(view, detail)
                }

                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)
                    Timber.tag("WEBVIEW").d("onPageCommitVisible: %s", url)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Timber.tag("WEBVIEW").d("onPageFinished: %s", url)

                }


                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    Timber.tag("WEBVIEW").e("onReceivedSslError: %s", error)
                    super.onReceivedSslError(view, handler, error)
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    Timber.tag("WEBVIEW").e("onReceivedError: %s", error)
                    super.onReceivedError(view, request, error)
                }

                // Every link is handed to the presenter instead of being opened in the WebView
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Returning true stops the WebView from loading the URL itself.
                    presenter.handleUrl(url)
                    return true
                }
            }
        }


        scrollContainer.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        if (isInArticleActivity()) {
            webView?.webChromeClient = (activity as ArticleSingleActivity).webChromeClient
        }
        // Registers the WebView with the Mobile Ads SDK, so ads shown in the page can use it.
        webView?.let { MobileAds.registerWebView(it) }

        // The presenter gets only a read-only view of the visibility subject through hide(), so it
        // can observe visibility but cannot emit it.
        presenter = ArticleSingleFragmentPresenter(
            (activity as ArticleSingleActivity).presenter!!,
            this,
            loadEvents,
            articleManager,
            articleMapper,
            articleId,
            pageNumber,
            articleType,
            navigator,
            firebaseAppTracker,
            visibilitySubject.hide(),
            schedulers
        )

        // Subscriptions come first so the load event emitted below has a subscriber.
        presenter.createSubscriptions()


        emitLoadEvent()
    }

    /**
     * An article whose text is null shows nothing; otherwise the entry at the page index must be
     * non-null or the unwrap throws.
     */
    override fun showArticle(article: Article, page: Int) {
        val text = article.text
        if (text != null) {
            Timber.tag("WEBVIEW").d("Show article page %s", page)
            loadPageHtml(article, text[page]!!)
        }
    }

    /**
     * Clearing the history and loading about:blank first drops the previous page before the new
     * URL loads; any exception is logged and not rethrown.
     */
    override fun showArticleFromUrl(url: String) {
        try {
            if (webView != null) {
                Timber.tag("WEBVIEW").d("Load url $url")
                webView?.clearHistory()
                webView?.loadUrl("about:blank")
                webView?.loadUrl(url)

                webView?.scrollTo(0, 0)
            } else {
                Timber.tag("WEBVIEW").w("Webview is null")
            }
        } catch (e: Exception) {
            Timber.tag("WEBVIEW").e(e, "Error loading url")
        }
    }

    override fun showError(throwable: Throwable) {
        // Gson's MalformedJsonException is a subclass of IOException, so it has to be matched
        // first or it would get the network-error retry. Only the page on screen (resumed) shows
        // its retry. Any other throwable shows nothing.
        when (throwable) {
            is MalformedJsonException -> showCommonError()
            is IOException -> if (isResumed) showNetworkError { reloadArticle(this) } else pendingNetworkError = true
        }
    }

    /**
     * Opens the article URL outside the app and then closes the current activity.
     */
    override fun showExternalArticle(article: Article) {
        navigator.openExternalUrl(article.url)
        finishActivity()
    }

    /**
     * Maps the size setting to a WebView font size: 0 gives 12, 1 gives 16 and 2 gives 19; any
     * other value, for example 5, falls back to 16.
     */
    override fun updateBodySize(bodySize: Int) {
        Timber.d("TEXT SIZE SET %s", bodySize)
        webView?.settings?.defaultFontSize = when (bodySize) {
            0 -> 12
            1 -> 16
            2 -> 19
            else -> 16
        }
    }
}
