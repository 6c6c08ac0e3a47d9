/*
 * Callback for taps on subcategory menu buttons, receiving the item's type, value and title.
 */
package net.brivolia.android.kurir.ui.article.category.view.adapter;

public interface SubcategoryListener {

    void onSubItemClicked(String type, String value, String title);
}
