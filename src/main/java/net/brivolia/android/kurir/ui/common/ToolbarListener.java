/*
 * Callbacks that set the toolbar title, either from custom text and a logo or from a category.
 */
package net.brivolia.android.kurir.ui.common;

import net.brivolia.android.kurir.data.models.Category;

public interface ToolbarListener {
    void showCustomTitle(String title, String logoUrl);
    void showCategoryTitle(Category category);
}
