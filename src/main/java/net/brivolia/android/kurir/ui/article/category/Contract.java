/*
 * Pairs a category view that is handed subcategory menu items to show with a presenter that
 * reports whether any subcategories exist.
 */
package net.brivolia.android.kurir.ui.article.category;

import java.util.List;

import net.brivolia.android.kurir.data.models.NavigationMenuItem;
import net.brivolia.android.kurir.mvp.IBasePresenter;

public interface Contract {

    interface ArticleCategoryFragmentView {
        void showSubcategories(List<NavigationMenuItem> subcategories);
    }

    interface ArticleCategoryFragmentPresenter extends IBasePresenter {
        boolean hasSubcategories();
    }
}
