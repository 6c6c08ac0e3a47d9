/*
 * Holds the title and relative-time views of one flash row and fills them from an Article. When a
 * listener is given, a tap on the row is passed to it.
 */
package net.brivolia.android.kurir.ui.article.flash;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.ui.article.ArticleListener;

public class FlashItemHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public RelativeTimeTextView time;

    public FlashItemHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.article_title);
        time = itemView.findViewById(R.id.article_time);
    }

    public void bind(Article article, ArticleListener articleListener) {

        title.setText(article.getHeading());

        // Articles without a date hide the time view, so a recycled row does not keep showing the
        // time from its previous article.
        if (article.getDate() != null) {
            time.setReferenceTime(article.getDate().getTime());
            time.setVisibility(View.VISIBLE);
        } else {
            time.setVisibility(View.GONE);
        }

        // The lambda captures this bind's article, so rebinding with a listener replaces the
        // handler with one for the new article.
        if (articleListener != null) {
            itemView.setOnClickListener(view -> notifyArticleClicked(articleListener, article, view));
        }
    }

    private static void notifyArticleClicked(ArticleListener articleListener, Article article, View view) {
        articleListener.onArticleClicked(article);
    }
}
