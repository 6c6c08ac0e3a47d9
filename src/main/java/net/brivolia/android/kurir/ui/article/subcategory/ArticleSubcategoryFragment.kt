/*
 * Shows the article list for one subcategory whose id comes from the arguments set by newInstance.
 * The id keys the saved list state and is reported as the type id. A tap opens an external URL or
 * starts the article screen, and screen views are tracked from onResume or shouldTrackScreen
 * depending on whether the fragment sits inside the home fragment.
 */
package net.brivolia.android.kurir.ui.article.subcategory

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import kotlin.jvm.JvmStatic

import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.Article
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleListFragment
import net.brivolia.android.kurir.ui.article.category.view.adapter.ArticleCategoryAdapter

class ArticleSubcategoryFragment : BaseArticleListFragment() {

    /**
     * Read lazily, so the arguments are touched only on first use; a missing bundle or key gives
     * 0.
     */
    private val subcategoryIdLazy = lazy {
        arguments?.getLong(SUBCATEGORY_ID) ?: 0L
    }
    val subcategoryId: Long by subcategoryIdLazy

    /**
     * Keeps saved state separate per subcategory; for example, id 42 gives
     * article_list_subcategory_42.
     */
    override fun getStateKey() = STATE_KEY + subcategoryId

    override fun getType() = "subcategory"

    override fun getTypeId() = subcategoryId

    override fun onArticleClicked(article: Article) {
        if (article.isExternal) {
            navigator.openExternalUrl(article.url)
        } else {
            // Internal articles are opened with the subcategory found by id, along with the list's
            // type and id.
            categoryManager.getSubcategoryById(subcategoryId).let {
                startArticleActivity(type, typeId, article.id, it)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Standalone screens track here and home children track in shouldTrackScreen, so each case
        // logs from one place only.
        if (!isHomeFragmentChild)
            trackScreenView(resources.getString(R.string.analytics_subcategory))
    }

    override fun setListAdapter(recyclerView: RecyclerView) {
        val adapter = ArticleCategoryAdapter(this, Glide.with(this), numberBeforeCalled)
        recyclerView.adapter = adapter
        listAdapter = adapter
    }

    override fun shouldTrackScreen() {
        super.shouldTrackScreen()
        if (isHomeFragmentChild)
            trackScreenView(resources.getString(R.string.analytics_subcategory))
    }

    companion object {
        private const val STATE_KEY = "article_list_subcategory_"
        const val SUBCATEGORY_ID = "subcategoryId"

        @JvmStatic
        fun newInstance(subcategoryId: Long) =
            ArticleSubcategoryFragment().apply {
                arguments = Bundle().apply {
                    putLong(SUBCATEGORY_ID, subcategoryId)
                }
            }
    }
}
