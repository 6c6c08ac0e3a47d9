/*
 * Holds a nested RecyclerView for the subcategory buttons; each bind installs a new
 * ArticleSubcategoryMenuAdapter over the given items and listener.
 */
package net.brivolia.android.kurir.ui.article.category.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.NavigationMenuItem;

public class SubcategoryViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView submenu;

    public SubcategoryViewHolder(View itemView) {
        super(itemView);
        submenu = itemView.findViewById(R.id.submenu);
    }

    public void bind(List<NavigationMenuItem> items, SubcategoryListener listener) {
        // A new adapter on each bind replaces the previous menu entirely rather than updating it.
        ArticleSubcategoryMenuAdapter adapter = new ArticleSubcategoryMenuAdapter(items, listener);
        submenu.setAdapter(adapter);

    }

}
