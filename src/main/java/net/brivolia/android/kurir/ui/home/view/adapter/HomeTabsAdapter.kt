/*
 * Supplies a pager's tabs from a list of navigation menu items. Each position maps to one item:
 * the item's type picks the fragment to build, and its title labels the tab. Swapping the list and
 * reporting every page as changed lets the pager rebuild all pages once it is notified.
 */
package net.brivolia.android.kurir.ui.home.view.adapter

import androidx.fragment.app.FragmentStatePagerAdapter
import net.brivolia.android.kurir.data.models.NavigationMenuItem
import net.brivolia.android.kurir.ui.article.category.view.ArticleCategoryFragment
import net.brivolia.android.kurir.ui.article.gallery.GalleryCategoryFragment
import net.brivolia.android.kurir.ui.article.home.view.HomeListFragment
import net.brivolia.android.kurir.ui.article.latest.ArticleCategoryLatestFragment
import net.brivolia.android.kurir.ui.article.subcategory.ArticleSubcategoryFragment
import net.brivolia.android.kurir.ui.article.tag.ArticleTagFragment
import net.brivolia.android.kurir.ui.mostread.ArticleMostReadFragment
import net.brivolia.android.kurir.ui.popular.ArticlePopularFragment
import net.brivolia.android.kurir.ui.stil.StilCategoryFragment

/**
 * Adapter for home tabs.
 */
class HomeTabsAdapter(
    fm: androidx.fragment.app.FragmentManager, behavior : Int
) : FragmentStatePagerAdapter(fm, behavior) {
    /**
     * Count, fragment and title lookups all read this list, and each position indexes straight
     * into it.
     */
    val menuItems: MutableList<NavigationMenuItem> = mutableListOf()

    override fun getCount(): Int {
        return menuItems.size
    }

    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        val menuItem = menuItems[position]

        // The checks run in order, so an item that passes more than one predicate gets the first
        // match. For example, an item that is both home and category becomes a HomeListFragment.
        return when {
            menuItem.isHome() -> HomeListFragment.newInstance()
            menuItem.isCategory() -> ArticleCategoryFragment.newInstance(menuItem.categoryId)
            menuItem.isSubCategory() -> ArticleSubcategoryFragment.newInstance(menuItem.subcategoryId)
            menuItem.isGallery() -> GalleryCategoryFragment.newInstance()
            menuItem.isLatest() -> ArticleCategoryLatestFragment.newInstance()
            menuItem.isMostShared() -> ArticlePopularFragment.newInstance(menuItem.title)
            menuItem.isMostRead() -> ArticleMostReadFragment.newInstance(menuItem.title)
            menuItem.isTag() -> ArticleTagFragment.newInstance(menuItem.tagId)
            menuItem.isStil() -> StilCategoryFragment.newInstance()
            else -> {
                // An item that matches no known type throws here when its page is first built.
                throw IllegalStateException("NavigationMenuItem is not recognized")
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A position outside the list throws, just as it does in getItem.
        val menuItem = menuItems[position]
        return menuItem.title
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list never
     * reach the pager.
     */
    fun setMenuItems(menuItems: List<NavigationMenuItem>) {
        this.menuItems.clear()
        this.menuItems.addAll(menuItems)
    }

    override fun getItemPosition(obj: Any): Int {
        // Because every page reports POSITION_NONE, a data change makes the pager discard and
        // recreate all fragments. This keeps old pages from staying at positions whose items
        // changed.
        return POSITION_NONE
    }
}
