/*
 * Drives the home article list by adding fixed rows in front of and among the base adapter's
 * articles. Positions 0–2 hold the breaking-news lead and a pair of double cards, and position 3
 * is a flash ticker. The adapter position equal to the index of the first header article, when
 * above 0, shows a TV widget row, and getPositionInList maps adapter positions back to article
 * indices past these extra rows. Setters store ticker, breaking-news, lead-video, banner and
 * widget state in fields and then notify the affected row, often with a Payload code so
 * onBindViewHolder rebinds only that part.
 */
package net.brivolia.android.kurir.ui.article.home.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.Article
import net.brivolia.android.kurir.data.models.BreakingNews
import net.brivolia.android.kurir.data.models.VideoArticle
import net.brivolia.android.kurir.data.models.tv.TvWidget
import net.brivolia.android.kurir.ui.article.ArticleBreakingNewsViewHolder
import net.brivolia.android.kurir.ui.article.ArticleListener
import net.brivolia.android.kurir.ui.article.ArticleTickerHolder
import net.brivolia.android.kurir.ui.article.ArticleViewHolder
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleAdapter
import net.brivolia.android.kurir.ui.banner.BannerLoader
import net.brivolia.android.kurir.ui.video.breaking.ArticleBreakingVideoListener
import net.brivolia.android.kurir.ui.video.live.adapter.viewholder.amtv_widget.LatestPopularWidgetViewHolder
import net.brivolia.android.kurir.ui.video.mapper.toUiModel
import net.brivolia.android.kurir.ui.video.model.AmtvTab
import net.brivolia.android.kurir.ui.video.model.ShowListItem
import net.brivolia.android.kurir.ui.widget.ArticleTicker
import net.brivolia.android.kurir.ui.widget.BreakingNewsTicker
import org.koin.java.KoinJavaComponent

/**
 * The widget and breaking-video listeners stay here, while the article listener, Glide and
 * threshold go to BaseArticleAdapter.
 */
class HomeListAdapter(
    articleListener: ArticleListener?,
    private val tvWidgetListener: TvWidgetListener?,
    private val breakingVideoListener: ArticleBreakingVideoListener,
    glide: RequestManager?,
    threshold: Int
) : BaseArticleAdapter(articleListener, glide, threshold) {

    /**
     * Codes passed as notifyItemChanged payloads; onBindViewHolder reads the first one to rebind
     * only the breaking news, the breaking video or the banner of the top row.
     */
    interface Payload {
        companion object {
            const val BREAKING_NEWS_CHANGE = 1
            const val BREAKING_VIDEO_CHANGE = 2
            const val BANNER = 3
        }
    }

    /**
     * Articles shown by the ticker row at POSITION_TICKER.
     */
    private var flashList: List<Article>? = null
    private var breakingNews: BreakingNews? = null

    private var breakingTickerListener: BreakingNewsTicker.TickerListener? = null
    private var tickerListener: ArticleTicker.TickerListener? =
        null

    /**
     * Lead video shown on the breaking-news row, set through setVideoLeadArticle.
     */
    private var leadVideoArticle: VideoArticle? = null

    /**
     * Gate for the home banner on row 0; a banner the loader has already loaded still shows while
     * this is false.
     */
    private var canLoadBanner: Boolean = false

    /**
     * UI model for the widget row; while it is null the widget holder is hidden in onBindVH.
     */
    private var latestPopularWidget: ShowListItem.LatestPopularWidget? = null
    /**
     * Tab used when a new TvWidget is converted in setAmTvWidget; it is not reassigned in this
     * class.
     */
    private var amtvTab: AmtvTab = AmtvTab.LATEST

    private val bannerLoader = KoinJavaComponent.get<BannerLoader>(BannerLoader::class.java)
    /**
     * One pool handed to each widget holder created here, so their recycled views can be shared.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Fixed adapter positions of the rows placed before the regular articles.
     */
    companion object {
        const val POSITION_BIG_MAIN = 0
        const val POSITION_DOUBLE_LEFT = 1
        const val POSITION_DOUBLE_RIGHT = 2
        const val POSITION_TICKER = 3
    }

    /**
     * Maps an adapter position to an article index by skipping the ticker row and, past the
     * header, the widget row; e.g. with the header at 4, position 5 becomes 4 after the ticker and
     * 3 after the widget, so it reads mArticleList[3].
     */
    override fun getPositionInList(position: Int): Int {
        return (if (position > POSITION_TICKER)
            position - 1
        else
            position).let {
            if (findHeaderIndex() >= 0 && position > findHeaderIndex()) {
                it - 1
            } else {
                it
            }
        }
    }

    // Index of the first header article, where the TV widget row is shown; -1 if none or it is first
    private fun findHeaderIndex(): Int {
        // An empty list has no header, so no widget row.
        if (mArticleList.isEmpty()) {
            return -1
        }
        // Index 0 counts as none, since position 0 already holds the breaking-news row.
        return mArticleList.indexOfFirst { it.isHeader() }.let {
            if (it > 0) it else -1
        }
    }

    override fun isSmallLayout(position: Int) = getItemViewType(position) == R.layout.article_list_small

    override fun getItemViewType(position: Int): Int {
        // Fixed rows are checked first, so a header index of 1–3 never shows the widget; every
        // other position falls back to the base adapter's layouts.
        return when {
            position == POSITION_BIG_MAIN -> R.layout.article_list_big_with_breaking_news
            position == POSITION_DOUBLE_LEFT -> R.layout.article_list_double_left
            position == POSITION_DOUBLE_RIGHT -> R.layout.article_list_double_right
            position == POSITION_TICKER -> R.layout.article_ticker
            position == findHeaderIndex() -> R.layout.latest_populat_widget_with_title
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Adds the ticker row, and the widget row when there is a header. An empty list stays at 0,
     * so neither row is shown.
     */
    override fun getItemCount(): Int {
        return super.getItemCount().let {
            // E.g. 10 articles with a header give 12 rows; without a header they give 11.
            if (it > 0) it + (if (findHeaderIndex() >= 0) 2 else 1) else it
        }
    }

    override fun onBindVH(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ArticleViewHolder) {
            // The "home" banner shows only on the top row (the breaking-news row, an
            // ArticleViewHolder too), and only once it is allowed or already loaded. Otherwise it
            // is hidden so a reused holder shows no old banner.
            if (position == POSITION_BIG_MAIN && bannerLoader.hasBanner("home") && (canLoadBanner || bannerLoader.isLoaded)) {
                bannerLoader.loadBanner(holder.bannerHolder, "home", targeting)
            } else {
                holder.bannerHolder.visibility = View.GONE
            }
        }
        when (holder) {
            is ArticleBreakingNewsViewHolder -> {
                holder.bindBreakingNews(breakingNews, breakingTickerListener)
                holder.bindBreakingVideo(leadVideoArticle, breakingVideoListener)
            }
            is ArticleTickerHolder -> {
                holder.bind(flashList, tickerListener)
            }
            is LatestPopularWidgetViewHolder -> {
                // With no widget nothing is bound, and the holder is hidden just below.
                latestPopularWidget?.let { holder.bind(it) }
                holder.itemView.findViewById<View>(R.id.tvWidgetHolder).let {
                    it?.visibility =
                        if (latestPopularWidget == null) View.GONE else View.VISIBLE
                }
                // The title opens the video screen; onViewRecycled clears this listener again.
                holder.itemView.findViewById<View>(R.id.widgetTitle).let {
                    it?.setOnClickListener {
                        tvWidgetListener?.openVideoScreen()
                    }
                }
            }
        }
        // Runs for every holder, the extra rows included, after the binding above.
        super.onBindVH(holder, position)
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With any payload only the first one is read and only the matching part is rebound; a
        // payload that matches no case leaves the holder unchanged.
        if (payloads.isNotEmpty()) {
            if ((payloads[0] as Int) == Payload.BREAKING_NEWS_CHANGE && holder is ArticleBreakingNewsViewHolder) {
                holder.bindBreakingNews(breakingNews, breakingTickerListener)
            }

            if ((payloads[0] as Int) == Payload.BREAKING_VIDEO_CHANGE && holder is ArticleBreakingNewsViewHolder) {
                holder.bindBreakingVideo(leadVideoArticle, breakingVideoListener)
            }

            // Same banner rule as in onBindVH, applied without a full rebind.
            if ((payloads[0] as Int) == Payload.BANNER && holder is ArticleViewHolder) {
                if (position == POSITION_BIG_MAIN && bannerLoader.hasBanner("home") && (canLoadBanner || bannerLoader.isLoaded)) {
                    bannerLoader.loadBanner(holder.bannerHolder, "home", targeting)
                } else {
                    holder.bannerHolder.visibility = View.GONE
                }
            }
        } else {
            // With no payload the base adapter does a full bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Builds holders for the layouts chosen in getItemViewType; any other layout goes to the
        // base adapter.
        return when (viewType) {
            R.layout.article_list_big_with_breaking_news -> ArticleBreakingNewsViewHolder(
                inflateViewHolder(parent, viewType),
                mGlide
            )
            R.layout.article_list_double_left -> ArticleViewHolder(
                inflateViewHolder(
                    parent,
                    viewType
                ), mGlide
            )
            R.layout.article_list_double_right -> ArticleViewHolder(
                inflateViewHolder(
                    parent,
                    viewType
                ), mGlide
            )
            R.layout.article_ticker -> ArticleTickerHolder(inflateViewHolder(parent, viewType))
            // Tab changes come back to updateLatestPopularTab, episode and tab-link clicks go to
            // tvWidgetListener, and the other callback arguments are not used.
            R.layout.latest_populat_widget_with_title -> LatestPopularWidgetViewHolder(
                view = inflateViewHolder(parent, viewType),
                pool = recycledViewPool,
                onTabSelected = { updateLatestPopularTab(it) },
                onSliderItemClicked = { sliderVideo, articleID, episode -> tvWidgetListener?.openEpisode(episode) },
                onBottomLinkClicked = { tab, tabType -> tvWidgetListener?.openVideoTab(tabType) }
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Releases the ticker binding and the widget title's click listener before the base adapter's
     * own recycling.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ArticleTickerHolder -> holder.unbind()
            is LatestPopularWidgetViewHolder -> {
                holder.itemView.findViewById<View>(R.id.widgetTitle)?.setOnClickListener(null)
            }
        }

        super.onViewRecycled(holder)
    }

    /**
     * Requires latestPopularWidget to be set; it stores the chosen tab in a copy and redraws the
     * widget row in full, with no payload.
     */
    private fun updateLatestPopularTab(tab: AmtvTab) {
        latestPopularWidget = latestPopularWidget!!.copy(selectedTab = tab)
        notifyItemChanged(findHeaderIndex())
    }

    fun setFlashList(flashList: List<Article>?) {
        this.flashList = flashList
        // Rebinds the ticker row in full.
        notifyItemChanged(POSITION_TICKER)
    }

    fun setBreakingTicker(breakingNews: BreakingNews?) {
        this.breakingNews = breakingNews
        // The payload limits the rebind to the breaking-news ticker on row 0.
        notifyItemChanged(POSITION_BIG_MAIN, Payload.BREAKING_NEWS_CHANGE)
    }

    fun setBreakingTickerListener(breakingTickerListener: BreakingNewsTicker.TickerListener?) {
        this.breakingTickerListener = breakingTickerListener
    }

    fun setTickerListener(tickerListener: ArticleTicker.TickerListener?) {
        this.tickerListener = tickerListener
    }

    fun setCanLoadBanner(canLoadBanner: Boolean) {
        this.canLoadBanner = canLoadBanner

        // Row 0 is refreshed only when the list has rows, and the BANNER payload makes only the
        // banner reload or hide.
        if (itemCount > 0) {
            notifyItemChanged(POSITION_BIG_MAIN, Payload.BANNER)
        }
    }

    fun setVideoLeadArticle(videoArticle: VideoArticle?) {
        this.leadVideoArticle = videoArticle

        // Rebinds only the breaking video on row 0.
        notifyItemChanged(POSITION_BIG_MAIN, Payload.BREAKING_VIDEO_CHANGE)
    }

    fun setAmTvWidget(tvWidget: TvWidget?) {
        // Converts the widget using the amtvTab tab; null clears it, which hides the widget holder
        // on the next bind.
        latestPopularWidget = tvWidget?.toUiModel(amtvTab)
        notifyItemChanged(findHeaderIndex())
    }

    fun destroyAds() {
        // Passes ad cleanup to the BannerLoader obtained from Koin when the adapter was built.
        bannerLoader.clear();
    }
}
