/*
 * Binds the article heading and a comments title built by filling a resource format string with
 * the article's comment count.
 */
package net.brivolia.android.kurir.ui.comments.list.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.Article;

public class HeaderHolder extends RecyclerView.ViewHolder {

    public TextView heading;
    public TextView commentsHeading;
    public String commentsTitle;

    public HeaderHolder(View view) {
        super(view);
        heading = view.findViewById(R.id.heading);
        commentsHeading = view.findViewById(R.id.comments_heading);
        // Read once per holder, so each bind only has to format it.
        commentsTitle = view.getResources().getString(R.string.comments_title);
    }

    public void bind(Article article) {
        heading.setText(article.getHeading());
        commentsHeading.setText(String.format(commentsTitle, article.getNumComments()));
    }
}
