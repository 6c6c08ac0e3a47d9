/*
 * Supplies a ViewPager2 with one ArticleSingleFragment per article in the list. Each fragment's
 * arguments are built from the article at that position plus the adapter-wide subcategory and
 * type. Subcategory and type are read only when a page is created, so changing them affects pages
 * created afterwards, not pages already built.
 */
package net.brivolia.android.kurir.ui.article.single.view.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.Subcategory;
import net.brivolia.android.kurir.ui.article.single.view.ArticleSingleFragment;

public class ArticleSingleAdapter extends FragmentStateAdapter {

    public List<Article> articles;
    public Subcategory subcategory;
    public int type;

    public ArticleSingleAdapter(@NonNull FragmentActivity fragmentActivity, List<Article> articles) {
        super(fragmentActivity);
        this.articles = articles;
        // Type is 0 until setType is called.
        type = 0;
    }

    public void setSubcategory(Subcategory subcategory) {
        this.subcategory = subcategory;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("article_id", articles.get(position).getId());
        bundle.putString("url", articles.get(position).getUrl());
        // When no subcategory was set, the key is left out of the bundle entirely rather than
        // stored as null.
        if (subcategory != null) {
            bundle.putParcelable("subcategory", subcategory);
        }
        bundle.putInt("type", type);
        return ArticleSingleFragment.newInstance(bundle);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }
}
