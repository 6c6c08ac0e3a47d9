/*
 * Loads the top submenu for one category, keeps only category, subcategory, URL and tag entries,
 * and passes that list to the view when subscriptions are created.
 */
package net.brivolia.android.kurir.ui.article.category.presenter

import net.brivolia.android.kurir.data.managers.menu.MenuManager
import net.brivolia.android.kurir.data.models.NavigationMenuItem
import net.brivolia.android.kurir.mvp.BasePresenter
import net.brivolia.android.kurir.ui.article.category.Contract

class ArticleCategoryFragmentPresenter(
    private val view: Contract.ArticleCategoryFragmentView,
    private val categoryId: Long,
    private val menuManager: MenuManager,
) : BasePresenter(),
        Contract.ArticleCategoryFragmentPresenter {

    private var subcategories: List<NavigationMenuItem> = ArrayList()

    override fun createSubscriptions() {
        subcategories = menuManager.getTopSubmenu(categoryId).filter {
            it.isCategory || it.isSubCategory || it.isUrl || it.isTag
        }
        view.showSubcategories(subcategories)
    }

    /**
     * This reads the last filtered list, so it returns false until createSubscriptions has run.
     */
    override fun hasSubcategories(): Boolean = subcategories.isNotEmpty()
}
