/*
 * Extends the article list adapter with two optional rows: a subcategory pager fixed at row 0 and
 * a TV show widget at a position taken from its model. Each position-dependent override shifts
 * indexes past these rows, so the base class still sees plain article indexes. A category banner
 * goes in the first article row. It is set either on a full bind or through a banner-only payload
 * when canLoadBanner changes.
 */
package net.brivolia.android.kurir.ui.article.category.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.NavigationMenuItem
import net.brivolia.android.kurir.ui.article.ArticleListener
import net.brivolia.android.kurir.ui.article.ArticleViewHolder
import net.brivolia.android.kurir.ui.article.category.TvShowListener
import net.brivolia.android.kurir.ui.article.list.ArticleListAdapter
import net.brivolia.android.kurir.ui.banner.BannerLoader
import net.brivolia.android.kurir.ui.video.live.adapter.viewholder.tv_show_widget.TvShowWidgetViewHolder
import net.brivolia.android.kurir.ui.video.model.ShowListItem
import org.koin.java.KoinJavaComponent

class ArticleCategoryAdapter(
    articleListener: ArticleListener,
    glide: RequestManager,
    threshold: Int,
) : ArticleListAdapter(articleListener, glide, threshold) {

    interface Payload {
        companion object {
            const val BANNER = 2
        }
    }

    /**
     * Changing this rebinds only the first article row with the banner payload. The size check
     * skips the call while that row does not exist yet.
     */
    var canLoadBanner = false
        set(value) {
            field = value
            if (itemCount > subcategoryOffset) {
                notifyItemChanged(subcategoryOffset, Payload.BANNER)
            }
        }

    private val subcategoryOffset: Int
        get() = if (hasSubcategories()) 1 else 0

    private val subcategories = mutableListOf<NavigationMenuItem>()
    private var subcategoryListener: SubcategoryListener? = null
    private val bannerLoader: BannerLoader = KoinJavaComponent.get(BannerLoader::class.java)
    val recycledViewPool = RecyclerView.RecycledViewPool()

    private var tvShowWidget: ShowListItem.TvShowWidgetUiModel? = null
    /**
     * This is the widget's adapter row: its model position plus one when the pager occupies row 0,
     * so 3 becomes 4. A value of -1 means there is no widget or it has no position.
     */
    private val tvShowWidgetPosition get() = tvShowWidget?.position?.let { pos ->
        if (hasSubcategories()) pos.plus(1) else pos
    } ?: -1

    private var tvShowListener: TvShowListener? = null

    fun destroyAds() {
        bannerLoader.clear()
    }

    private fun hasSubcategories(): Boolean = subcategories.isNotEmpty()

    override fun getItemCount(): Int {
        var totalCount = super.getItemCount()
        // The pager row is added only when there is at least one base row, while the widget row is
        // counted whenever it has a position.
        if (hasSubcategories() && totalCount > 0) {
            ++totalCount // +1 for Subcategory pager
        }
        if (tvShowWidgetPosition != -1) {
            ++totalCount // +1 for Tv show widget
        }
        return totalCount
    }

    override fun getItemViewType(position: Int): Int {
        // The checks run in order, so the pager at row 0 takes precedence over the widget, and the
        // widget over the big article row.
        return when {
            hasSubcategories() && position == 0 -> R.layout.submenu_recycler_include
            tvShowWidgetPosition != -1 && position == tvShowWidgetPosition -> R.layout.article_list_tv_show_widget
            position == positionBig -> R.layout.article_list_big_with_breaking_news
            else -> super.getItemViewType(position)
        }
    }

    override fun getPositionBig(): Int {
        // The big article moves to row 1 when the pager sits at row 0.
        return if (hasSubcategories()) 1 else super.getPositionBig()
    }

    override fun getPositionInList(position: Int): Int {
        // This removes the extra rows that come before this position. For example, with a pager
        // and the widget at row 4, row 6 loses two and row 3 loses one.
        var positionInList = super.getPositionInList(position)
        if (hasSubcategories()) {
            --positionInList
        }
        if (this.tvShowWidgetPosition != -1 && position > tvShowWidgetPosition) {
            --positionInList
        }
        return positionInList
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind. Otherwise only the first payload is read, and
        // only the banner slot is touched.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            with(holder) {
                if (payloads[0] as Int == Payload.BANNER) {
                    if (this is ArticleViewHolder) {
                        // The banner shows only in the first article row, only when a category
                        // banner exists, and only once loading is allowed or a banner is already
                        // loaded. Otherwise the slot is hidden.
                        if (position == subcategoryOffset && bannerLoader.hasBanner(BANNER_CATEGORY) && (canLoadBanner || bannerLoader.isLoaded)) {
                            bannerLoader.loadBanner(bannerHolder, BANNER_CATEGORY, targeting)
                        } else {
                            bannerHolder.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun onBindVH(holder: RecyclerView.ViewHolder, position: Int) {
        // Pager and widget rows are bound from this adapter's state. Article rows get the same
        // banner decision as a payload bind before the base binding runs.
        when (holder) {
            is SubcategoryViewHolder -> holder.bind(subcategories, subcategoryListener)
            is TvShowWidgetViewHolder -> holder.bind(tvShowWidget)
            else -> {
                if (holder is ArticleViewHolder) {
                    if (position == subcategoryOffset && bannerLoader.hasBanner(BANNER_CATEGORY) && (canLoadBanner || bannerLoader.isLoaded)) {
                        bannerLoader.loadBanner(holder.bannerHolder, BANNER_CATEGORY, targeting)
                    } else {
                        holder.bannerHolder?.visibility = View.GONE
                    }
                }
                super.onBindVH(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout resource id doubles as the view type, so it is inflated directly.
        return when (viewType) {
            R.layout.submenu_recycler_include -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false)
                SubcategoryViewHolder(view)
            }

            R.layout.article_list_tv_show_widget -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false)
                // Every widget holder shares one view pool. Episode taps pass the widget's title,
                // or an empty string when no widget is set.
                TvShowWidgetViewHolder(
                    itemView = view,
                    viewPool = recycledViewPool,
                    openShow = { showId -> tvShowListener?.openShow(showId) },
                    openEpisode = { _, _, episode ->
                        tvShowListener?.openEpisode(episode, tvShowWidget?.title ?: "")
                    },
                )
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSubcategories(subcategories: List<NavigationMenuItem>?, listener: SubcategoryListener?) {
        subcategoryListener = listener
        this.subcategories.clear()
        this.subcategories.addAll(subcategories!!)
        // Adding or removing the pager shifts every later row, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTvShowWidget(tvShowWidget: ShowListItem.TvShowWidgetUiModel?, listener: TvShowListener?) {
        this.tvShowWidget = tvShowWidget
        this.tvShowListener = listener
        notifyDataSetChanged()
    }

    companion object {
        /**
         * The same key is passed to the banner loader for both hasBanner and loadBanner.
         */
        private const val BANNER_CATEGORY = "category"
    }
}
