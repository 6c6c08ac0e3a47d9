/*
 * Renders a header row of the article list: bind shows the row only for header articles, applying
 * the background colour, an optional logo loaded through Glide, a height scaled from dp to pixels
 * and up to four coloured border strips. The constructor looks up the child views once and caches
 * the screen density that every size conversion multiplies by. unbind releases the Glide request
 * and the click listener, so it pairs with bind when the row is recycled.
 */
package net.brivolia.android.kurir.ui.article.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.Border;
import net.brivolia.android.kurir.ui.article.ArticleListener;
import net.brivolia.android.kurir.ui.utils.image.ImageUtils;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public View borderTopView;
    public View borderBottomView;
    public View borderLeftView;
    public View borderRightView;
    public ImageView logoView;
    /**
     * Display density cached from the item's resources; multiplying a dp value by it gives pixels,
     * e.g. 48 dp at density 2.0 becomes 96 px.
     */
    public float density;
    public RequestManager requestManager;

    public HeaderViewHolder(@NonNull View itemView, RequestManager requestManager) {
        super(itemView);

        logoView = itemView.findViewById(R.id.logo);
        borderTopView = itemView.findViewById(R.id.border_top);
        borderBottomView = itemView.findViewById(R.id.border_bottom);
        borderLeftView = itemView.findViewById(R.id.border_left);
        borderRightView = itemView.findViewById(R.id.border_right);

        this.requestManager = requestManager;
        this.density = itemView.getResources().getDisplayMetrics().density;
    }

    public void bind(final Article article, final ArticleListener listener) {
        // Non-header articles hide the whole row with GONE, so it takes no space in the list.
        if (article.isHeader()) {
            bindBorders(article);

            // -1 means no background color was set
            if (article.backgroundColor != -1) {
                itemView.setBackgroundColor(article.backgroundColor);
            }

            // A null or empty headerImage hides the logo with GONE rather than leaving an empty
            // image slot.
            if (!TextUtils.isEmpty(article.headerImage)) {
                logoView.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(requestManager, logoView, article.headerImage);
            } else {
                logoView.setVisibility(View.GONE);
            }

            // The int cast truncates, so a height of 33 at density 1.5 gives 49 px (49.5 cut
            // down).
            itemView.getLayoutParams().height = (int) (article.height * density);
            itemView.setOnClickListener(v -> handleArticleClick(listener, article, v));
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the four sides is handled the same way: a null Border hides that strip, otherwise it
     * is shown in the border colour with its thickness converted from dp to pixels. Top and bottom
     * strips get the thickness as height, left and right strips as width.
     */
    public final void bindBorders(Article article) {
        Border borderTop = article.borderTop;
        if (borderTop != null) {
            borderTopView.setVisibility(View.VISIBLE);
            borderTopView.setBackgroundColor(borderTop.color);
            borderTopView.getLayoutParams().height = (int) (borderTop.borderThicknes * density);
        } else {
            borderTopView.setVisibility(View.GONE);
        }

        Border borderBottom = article.borderBottom;
        if (borderBottom != null) {
            borderBottomView.setVisibility(View.VISIBLE);
            borderBottomView.setBackgroundColor(borderBottom.color);
            borderBottomView.getLayoutParams().height = (int) (borderBottom.borderThicknes * density);
        } else {
            borderBottomView.setVisibility(View.GONE);
        }

        Border borderRight = article.borderRight;
        if (borderRight != null) {
            borderRightView.setVisibility(View.VISIBLE);
            borderRightView.setBackgroundColor(borderRight.color);
            borderRightView.getLayoutParams().width = (int) (borderRight.borderThicknes * density);
        } else {
            borderRightView.setVisibility(View.GONE);
        }

        Border borderLeft = article.borderLeft;
        if (article.borderLeft != null) {
            borderLeftView.setVisibility(View.VISIBLE);
            borderLeftView.setBackgroundColor(borderLeft.color);
            borderLeftView.getLayoutParams().width = (int) (borderLeft.borderThicknes * density);
        } else {
            borderLeftView.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the Glide request stops a pending logo load from landing in this view after it is
     * reused, and dropping the click listener releases the captured article and listener.
     */
    public void unbind() {
        requestManager.clear(logoView);
        itemView.setOnClickListener(null);
    }

    private static void handleArticleClick(ArticleListener listener, Article article, View v) {
        listener.onArticleClicked(article);
    }
}
