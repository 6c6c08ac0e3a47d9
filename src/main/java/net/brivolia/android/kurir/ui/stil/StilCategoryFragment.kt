/*
 * Shows an article list for the "stil" type with no type id, and fills it through an
 * ArticleCategoryAdapter. The screen view is sent to analytics by one of two paths: onResume sends
 * it when the fragment stands alone, and shouldTrackScreen sends it when the fragment sits inside
 * the home fragment. Only one path fires for a given placement.
 */
package net.brivolia.android.kurir.ui.stil

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleListFragment
import net.brivolia.android.kurir.ui.article.category.view.adapter.ArticleCategoryAdapter

class StilCategoryFragment : BaseArticleListFragment() {

    override fun getStateKey(): String = "stil_category_fragment"

    override fun getType(): String = "stil"

    override fun getTypeId(): Long? = null

    override fun onResume() {
        super.onResume()
        if (!isHomeFragmentChild()) {
            trackScreenView(getString(R.string.analytics_stil))
        }
    }

    override fun setListAdapter(recyclerView: RecyclerView) {
        // Glide.with(this) ties image loading to this fragment's lifecycle, and numberBeforeCalled
        // is passed through unchanged from the base class.
        listAdapter = ArticleCategoryAdapter(this, Glide.with(this), numberBeforeCalled)
        recyclerView.adapter = listAdapter
    }

    override fun shouldTrackScreen() {
        super.shouldTrackScreen()
        if (isHomeFragmentChild()) {
            trackScreenView(getString(R.string.analytics_stil))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = StilCategoryFragment()
    }
}
