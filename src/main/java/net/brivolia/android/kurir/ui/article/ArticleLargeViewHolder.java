/*
 * Styles an article row for the large layout. After the base binding, it sets the category and
 * time text to white and fills their shared holder with the category's color at alpha 0.8.
 */
package net.brivolia.android.kurir.ui.article;

import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.RequestManager;

import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.Category;
import net.brivolia.android.kurir.ui.utils.ColorHelper;

public class ArticleLargeViewHolder extends ArticleViewHolder {

    public ArticleLargeViewHolder(View view, RequestManager glide) {
        super(view, glide);
    }

    @Override
    public void bind(Article article, ArticleListener listener) {
        super.bind(article, listener);

        category.setTextColor(Color.WHITE);
        time.setTextColor(Color.WHITE);
        applyCategoryColor(article.getCategory(), mCategoryTimeHolder);
    }

    /**
     * Final, so subclasses such as the breaking-news holder share one coloring rule. Both branches
     * pass 0.8 to ColorHelper.adjustAlpha. They differ only in the base color: the category's hex
     * color with #e41b3d as the parse default, or #e41b3d directly when the category is null.
     */
    public final void applyCategoryColor(Category category, View layout) {
        if (category != null) {
            int catColor = ColorHelper.hexColorToColor(category.getColor(), Color.parseColor("#e41b3d"));
            float alpha = 0.8f;
            int colorWithAlpha = ColorHelper.adjustAlpha(catColor, alpha);
            layout.setBackgroundColor(colorWithAlpha);
        } else {
            float alpha = 0.8f;
            int colorWithAlpha = ColorHelper.adjustAlpha(Color.parseColor("#e41b3d"), alpha);
            layout.setBackgroundColor(colorWithAlpha);
        }
    }
}
