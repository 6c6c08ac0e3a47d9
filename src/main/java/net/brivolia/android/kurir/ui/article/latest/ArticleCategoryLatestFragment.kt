/*
 * Shows the newest articles, with no type id, by plugging an ArticleCategoryAdapter into the base
 * list fragment and saving its state under its own key. It mirrors the base class's breaking-news
 * show and hide calls onto the adapter's ticker. Banners may load only between onResume and
 * onPause, and each screen view is logged through one of two paths.
 */
package net.brivolia.android.kurir.ui.article.latest

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.BreakingNews
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleListFragment
import net.brivolia.android.kurir.ui.article.category.view.adapter.ArticleCategoryAdapter
import net.brivolia.android.kurir.ui.article.list.ArticleListAdapter

class ArticleCategoryLatestFragment : BaseArticleListFragment() {

    override fun getStateKey(): String {
        return "article_home_list_latest"
    }

    override fun getType(): String {
        return "newest"
    }

    override fun getTypeId(): Long? = null

    override fun setListAdapter(recyclerView: RecyclerView) {
        listAdapter = ArticleCategoryAdapter(this, Glide.with(this), numberBeforeCalled)
        recyclerView.adapter = listAdapter
    }

    override fun shouldTrackScreen() {
        super.shouldTrackScreen()
        if (isHomeFragmentChild) {
            trackScreenView(getString(R.string.analytics_newest))
        }
    }

    override fun hideBreakingNews() {
        super.hideBreakingNews()
        (listAdapter as ArticleListAdapter).setBreakingTicker(null)
        (listAdapter as ArticleListAdapter).setBreakingTickerListener(null)
    }

    /**
     * Registers this fragment as the ticker listener, so the adapter keeps a reference to it until
     * hideBreakingNews or onDestroyView sets it back to null.
     */
    override fun showBreakingNews(breakingNews: BreakingNews) {
        super.showBreakingNews(breakingNews)
        (listAdapter as ArticleListAdapter).setBreakingTicker(breakingNews)
        (listAdapter as ArticleListAdapter).setBreakingTickerListener(this)
    }

    /**
     * Ads are destroyed and the ticker and its listener are cleared before super tears down the
     * view.
     */
    override fun onDestroyView() {
        (listAdapter as? ArticleCategoryAdapter)?.destroyAds()
        (listAdapter as? ArticleListAdapter)?.setBreakingTicker(null)
        (listAdapter as? ArticleListAdapter)?.setBreakingTickerListener(null)
        super.onDestroyView()
    }

    /**
     * Banner loading is blocked while paused and is allowed again at the end of onResume.
     */
    override fun onPause() {
        (listAdapter as? ArticleCategoryAdapter)?.canLoadBanner = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Standalone instances log here; home-nested ones log in shouldTrackScreen instead, so a
        // screen view is recorded once per path.
        if (!isHomeFragmentChild) {
            trackScreenView(getString(R.string.analytics_newest))
        }
        (listAdapter as? ArticleCategoryAdapter)?.canLoadBanner = true
    }

    companion object {

        @JvmStatic
        fun newInstance(): ArticleCategoryLatestFragment = ArticleCategoryLatestFragment()
    }
}
