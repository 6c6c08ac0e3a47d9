/*
 * Extends the large article row with two optional blocks: a breaking-news ticker and a lead video
 * card. Each bind method takes nullable data and a listener. Non-null data fills the views and
 * shows the block, while null hides the whole block with GONE. Views are looked up once in the
 * constructor and reused across binds, so each bind sets or clears every field it touches. The
 * video thumbnail loads through the Glide RequestManager inherited from ArticleViewHolder.
 */
package net.brivolia.android.kurir.ui.article;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.BreakingNews;
import net.brivolia.android.kurir.data.models.VideoArticle;
import net.brivolia.android.kurir.ui.utils.image.ImageUtils;
import net.brivolia.android.kurir.ui.video.breaking.ArticleBreakingVideoListener;
import net.brivolia.android.kurir.ui.widget.BreakingNewsTicker;

public class ArticleBreakingNewsViewHolder extends ArticleLargeViewHolder {

    public ImageView videoThumb;
    public TextView headingView;
    public TextView videoPreheadingView;
    public BreakingNewsTicker breakingNewsTicker;
    public View breakingVideoHolder;
    public View breakingVideoCard;

    public ArticleBreakingNewsViewHolder(View view, RequestManager glide) {
        super(view, glide);
        breakingNewsTicker = view.findViewById(R.id.breaking_news_ticker);
        breakingVideoHolder = view.findViewById(R.id.article_list_breaking_video_holder);
        breakingVideoCard = view.findViewById(R.id.breakingVideoCard);
        videoThumb = view.findViewById(R.id.videoThumb);
        headingView = view.findViewById(R.id.headingView);
        videoPreheadingView = view.findViewById(R.id.videoPreheadingView);
    }

    /**
     * The ticker listener is attached only when news is present; hiding the ticker leaves its
     * listener as it was.
     */
    public void bindBreakingNews(BreakingNews breakingNews, BreakingNewsTicker.TickerListener tickerListener) {
        if (breakingNews != null) {
            breakingNewsTicker.setBreakingNews(breakingNews);
            breakingNewsTicker.setListener(tickerListener);
            breakingNewsTicker.setVisibility(View.VISIBLE);
        } else {
            breakingNewsTicker.setVisibility(View.GONE);
        }
    }

    public void bindBreakingVideo(VideoArticle article, ArticleBreakingVideoListener listener) {
        if (article != null) {
            if (!TextUtils.isEmpty(article.getLabel())) {
                videoPreheadingView.setText(article.getLabel());
                videoPreheadingView.setVisibility(View.VISIBLE);
            } else {
                videoPreheadingView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(article.getHeading())) {
                headingView.setText(article.getHeading());
            } else {
                // Cleared explicitly so a reused holder does not keep the previous video's
                // heading.
                headingView.setText("");
            }
            if (!TextUtils.isEmpty(article.imageThumb)) {
                ImageUtils.loadImage(mGlide, videoThumb, article.imageThumb);
            } else {
                // With no thumbnail URL, the loading drawable is shown instead of leaving the
                // prior image in place.
                videoThumb.setImageResource(R.drawable.img_loading);
            }
            // Each bind replaces the card's click listener, so a click reports the article from
            // the latest bind.
            breakingVideoCard.setOnClickListener(v -> notifyLeadVideoClicked(listener, article, v));
            breakingVideoHolder.setVisibility(View.VISIBLE);
        } else {
            breakingVideoHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Static helper that the card click delegates to; only the article is passed on to the
     * listener.
     */
    public static void notifyLeadVideoClicked(ArticleBreakingVideoListener listener, VideoArticle article, View view) {
        listener.onLeadVideoClicked(article);
    }

}
