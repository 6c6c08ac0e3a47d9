/*
 * Renders each NavigationMenuItem as a button, and a tap on a button forwards that item's type,
 * value and title to the SubcategoryListener. Items are held in a raw list and cast back to
 * NavigationMenuItem when bound.
 */
package net.brivolia.android.kurir.ui.article.category.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.NavigationMenuItem;

public class ArticleSubcategoryMenuAdapter extends RecyclerView.Adapter<ArticleSubcategoryMenuAdapter.MenuViewHolder> {

    /**
     * Raw type, so any non-NavigationMenuItem element would fail the cast in onBindViewHolder.
     */
    public List items;
    public SubcategoryListener listener;

    public ArticleSubcategoryMenuAdapter(List<NavigationMenuItem> items, SubcategoryListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        // Holders are recycled, so every bind resets the text and the click handler for the item
        // at this position.
        holder.bind((NavigationMenuItem) items.get(position), listener);
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.submenu_button, parent, false));
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {

        public Button button;

        public MenuViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.submenu_btn);
        }

        /**
         * The clicked view is not used; only the item's fields are passed on.
         */
        public static void notifySubItemClicked(SubcategoryListener listener, NavigationMenuItem menuItem, View v) {
            listener.onSubItemClicked(menuItem.type, menuItem.value, menuItem.title);
        }

        public void bind(NavigationMenuItem item, SubcategoryListener listener) {
            button.setText(item.title);
            // The lambda captures this item and listener, replacing any handler left from an
            // earlier bind.
            button.setOnClickListener(v -> notifySubItemClicked(listener, item, v));
        }
    }

}
