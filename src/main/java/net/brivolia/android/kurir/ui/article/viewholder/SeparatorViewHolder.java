/*
 * Binds a separator row, painting the separator view with the article's background colour.
 */
package net.brivolia.android.kurir.ui.article.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.Article;

public class SeparatorViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout separatorView;

    public SeparatorViewHolder(@NonNull View itemView) {
        super(itemView);

        separatorView = itemView.findViewById(R.id.separator);
    }

    public void bind(Article article) {
        // A null article leaves the separator as it was; no default colour is applied in either
        // skipped case.
        if (article != null) {
            // -1 means no background color was set
            if (article.backgroundColor != -1) {
                separatorView.setBackgroundColor(article.backgroundColor);
            }
        }
    }
}
