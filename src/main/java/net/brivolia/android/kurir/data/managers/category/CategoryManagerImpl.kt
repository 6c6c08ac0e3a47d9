/*
 * Answers category lookups from ConfigManager's categories, which are read afresh on each call and
 * not kept here.
 */
package net.brivolia.android.kurir.data.managers.category

import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.data.managers.config.ConfigManager
import net.brivolia.android.kurir.data.models.Category
import net.brivolia.android.kurir.data.models.Subcategory

class CategoryManagerImpl(
    private val configManager: ConfigManager
) : CategoryManager {

    /**
     * Falls back to an empty list when the config has no categories, whereas the lookups below
     * return null.
     */
    override val categories: List<Category>
        get() = configManager.categories ?: emptyList()

    override fun getCategoryById(id: Long): Category? {
        return configManager.categories?.firstOrNull { it.id == id }
    }

    override fun getSubcategoryById(subcategoryId: Long): Subcategory? {
        val categories = configManager.categories ?: return null

        // Flattens subcategories across categories in order, so if ids repeat, the subcategory
        // from the earliest category wins.
        return categories
            .filter { it.subcategoryList.isNotNullNorEmpty() }
            .flatMap {
                it.subcategoryList
            }
            .firstOrNull { it.id == subcategoryId }
    }

}
