/*
 * Wires the breaking-news row's own views into its view holder, on top of the common article views
 * that the parent binding fills. The constructor first lets the parent bind the shared fields,
 * then looks up this row's ticker, video and heading views in the same source view. unbind clears
 * these fields before handing off to the parent, which then clears the shared ones.
 */
package net.brivolia.android.kurir.ui.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.widget.BreakingNewsTicker;

public class ArticleBreakingNewsViewHolder_ViewBinding extends ArticleViewHolder_ViewBinding {
    /**
     * Kept apart from the parent's target so each level can detect its own repeated unbind; it is
     * null once unbound.
     */
    public ArticleBreakingNewsViewHolder target2;

    @UiThread
    public ArticleBreakingNewsViewHolder_ViewBinding(ArticleBreakingNewsViewHolder target, View source) {
        super(target, source);
        this.target2 = target;
        target.breakingNewsTicker = Utils.findRequiredViewAsType(source, R.id.breaking_news_ticker, "field 'breakingNewsTicker'", BreakingNewsTicker.class);
        target.breakingVideoHolder = Utils.findRequiredView(source, R.id.article_list_breaking_video_holder, "field 'breakingVideoHolder'");
        target.breakingVideoCard = Utils.findRequiredView(source, R.id.breakingVideoCard, "field 'breakingVideoCard'");
        target.videoThumb = Utils.findRequiredViewAsType(source, R.id.videoThumb, "field 'videoThumb'", ImageView.class);
        target.headingView = Utils.findRequiredViewAsType(source, 2131362144, "field 'headingView'", TextView.class);
        target.videoPreheadingView = Utils.findRequiredViewAsType(source, R.id.videoPreheadingView, "field 'videoPreheadingView'", TextView.class);
    }

    @Override
    public void unbind() {
        ArticleBreakingNewsViewHolder target = this.target2;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target2 = null;
        target.breakingNewsTicker = null;
        target.breakingVideoHolder = null;
        target.breakingVideoCard = null;
        target.videoThumb = null;
        target.headingView = null;
        target.videoPreheadingView = null;
        // Runs after this level's fields are cleared; the parent then nulls the shared article
        // fields and its own reference.
        super.unbind();
    }
}
