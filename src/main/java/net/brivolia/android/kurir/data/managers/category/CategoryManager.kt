/*
 * Contract for looking up categories, and subcategories across them, by id.
 */
package net.brivolia.android.kurir.data.managers.category

import net.brivolia.android.kurir.data.models.Category
import net.brivolia.android.kurir.data.models.Subcategory

interface CategoryManager {

    val categories: List<Category>

    fun getCategoryById(id: Long): Category?

    fun getSubcategoryById(subcategoryId: Long): Subcategory?

}
