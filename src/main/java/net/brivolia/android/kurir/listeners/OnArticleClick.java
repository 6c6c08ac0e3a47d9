/*
 * Opens ArticlePagedFragmentActivity from either a list-row click or a single view click. It
 * passes the combined article list as parallel arrays of ids, category aliases and image URLs,
 * plus the start position and category position. preList, when present, is placed before list, and
 * offset shifts a clicked row index into that combined list.
 */
package net.brivolia.android.kurir.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.ArticlePagedFragmentActivity;
import net.brivolia.android.kurir.model.Article;

public class OnArticleClick implements AdapterView.OnItemClickListener, View.OnClickListener {

    Context mContext;
    List<Article> list;
    List<Article> preList;
    int offset;
    int categoryPosition;

    public OnArticleClick(Context context, List<Article> prelList, List<Article> list, int offset, int categoryPosition) {
        this.list = list;
        this.preList = prelList;
        this.mContext = context;
        this.offset = offset;
        this.categoryPosition = categoryPosition;
    }

    /**
     * This constructor fixes offset at 3 and leaves categoryPosition at its default 0. For
     * example, a click on row 2 opens combined index 5.
     */
    public OnArticleClick(Context context, List<Article> prelList, List<Article> list) {
        this.list = list;
        this.preList = prelList;
        this.mContext = context;
        this.offset = 3;
    }

    /**
     * With no preList, the combined list is just list and row positions map one-to-one.
     */
    public OnArticleClick(Context context, List<Article> list, int categoryPosition) {
        this.list = list;
        this.mContext = context;
        this.offset = 0;
        this.categoryPosition = categoryPosition;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(offset + position);
    }

    @Override
    public void onClick(View v) {
        // A plain view click always opens the article at index offset.
        startActivity(offset);
    }

    private void startActivity(int position) {
        Intent intent = new Intent(mContext, ArticlePagedFragmentActivity.class);
        // This local list shadows the field, so this.list is needed to reach the field.
        List<Article> list = new ArrayList<>();
        if (preList != null) {
            list.addAll(preList);
            list.addAll(this.list);
        } else {
            list.addAll(this.list);
        }
        String[] articlesId = new String[list.size()];
        String[] articlesCategory = new String[list.size()];
        String[] articlesURLs = new String[list.size()];

        // The three arrays share indexes, so entry i of each describes the same article. The
        // receiver can pair them by position.
        for (int i = 0; i < list.size(); i++) {
            Article article = list.get(i);
            articlesId[i] = article.getId();
            articlesCategory[i] = article.getCategoryAlias();
            articlesURLs[i] = article.getImageUrl();
        }

        intent.putExtra("articlesId", articlesId);
        intent.putExtra("articlesCategory", articlesCategory);
        intent.putExtra("extraArticleUrls", articlesURLs);
        intent.putExtra("size", list.size());
        intent.putExtra("position", position);
        intent.putExtra("categoryPosition", categoryPosition);

        mContext.startActivity(intent);
    }
}
