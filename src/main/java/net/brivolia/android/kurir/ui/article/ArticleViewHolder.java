/*
 * Binds one Article into a RecyclerView row: heading, image, category or external source, comment
 * and social counts, video marker, relative time, photo count, colored borders and preheading. The
 * isGalleryView and isSmallLayout flags are set through their setters before bind and decide which
 * of these appear. Gallery rows hide the metadata and show only the photo count. Because bind runs
 * its steps in order, the later showCategory and showTime flags decide the final visibility of
 * category and time. unbind releases the Glide request and the click listener so the holder can
 * take another article.
 */
package net.brivolia.android.kurir.ui.article;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.github.curioustechizen.ago.RelativeTimeTextView;

import java.util.Locale;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.Category;
import net.brivolia.android.kurir.ui.utils.StringHelper;
import net.brivolia.android.kurir.ui.utils.image.ImageUtils;

public class ArticleViewHolder extends RecyclerView.ViewHolder {

    protected RequestManager mGlide;

    public ImageView photo;
    public TextView heading;
    public TextView preheading;
    public TextView category;
    public ImageView playIndicator;
    public LinearLayout bannerHolder;
    public TextView socialNum;
    public TextView commentsNum;
    public TextView photoNum;
    public RelativeTimeTextView time;
    public View mCategoryTimeHolder;

    public View borderTop;
    public View borderBottom;
    public View borderLeft;
    public View borderRight;

    /**
     * When true, bind hides category, counts, video marker and time, and shows the photo count
     * instead.
     */
    public boolean isGalleryView;

    /**
     * Read only by the play-indicator rule in bind, which hides the indicator in a small layout
     * when both counts are shown.
     */
    public boolean isSmallLayout;

    public ArticleViewHolder(View view, RequestManager glide) {
        super(view);
        photo = view.findViewById(R.id.photo);
        heading = view.findViewById(R.id.heading);
        preheading = view.findViewById(R.id.preheading);
        category = view.findViewById(R.id.category);
        playIndicator = view.findViewById(R.id.play_indicator);
        bannerHolder = view.findViewById(R.id.banner_holder);
        socialNum = view.findViewById(R.id.social_num);
        commentsNum = view.findViewById(R.id.comments_num);
        photoNum = view.findViewById(R.id.photo_num);
        time = view.findViewById(R.id.time);

        mCategoryTimeHolder = view.findViewById(R.id.category_time_holder);
        borderTop = view.findViewById(R.id.border_top);
        borderBottom = view.findViewById(R.id.border_bottom);
        borderLeft = view.findViewById(R.id.border_left);
        borderRight = view.findViewById(R.id.border_right);
        mGlide = glide;
    }

    /**
     * Each metadata view gets an explicit visibility on every path, so state from a previously
     * bound article does not carry over.
     */
    public void bind(Article article, ArticleListener listener) {
        heading.setText(article.getHeading());

        if (!TextUtils.isEmpty(article.getImage())) {
            ImageUtils.loadImage(mGlide, photo, article.getImage());
        }

        // Counts how many of the comment and social numbers are shown; the video-marker rule below
        // reads it.
        int interactivityItemCount = 0;

        // Category or source
        Category articleCategory = article.getCategory();
        // An external article with a non-empty source name shows that source in place of its
        // category.
        if (!isGalleryView && article.isExternal() && !TextUtils.isEmpty(article.getExternalSource())) {
            category.setText(article.getExternalSource());
            category.setVisibility(View.VISIBLE);
        } else if (!isGalleryView && articleCategory != null && !TextUtils.isEmpty(articleCategory.getName())) {
            category.setText(articleCategory.getName());
            category.setVisibility(View.VISIBLE);
        } else {
            category.setVisibility(View.GONE);
        }

        // Comments
        if (!isGalleryView && article.getNumComments() > 0) {
            commentsNum.setText(StringHelper.withSuffix(article.getNumComments()));
            commentsNum.setVisibility(View.VISIBLE);
            interactivityItemCount++;
        } else {
            commentsNum.setVisibility(View.GONE);
        }

        // Social interactions
        if (!isGalleryView && article.getNumSocial() > 0) {
            socialNum.setText(StringHelper.withSuffix(article.getNumSocial()));
            socialNum.setVisibility(View.VISIBLE);
            interactivityItemCount++;
        } else {
            socialNum.setVisibility(View.GONE);
        }

        // Has video
        if (!isGalleryView && article.hasVideo() && (!isSmallLayout || interactivityItemCount < 2)) {
            playIndicator.setVisibility(View.VISIBLE);
        } else {
            playIndicator.setVisibility(View.GONE);
        }

        // Time
        if (!isGalleryView && article.getDate() != null) {
            time.setReferenceTime(article.getDate().getTime());
            time.setVisibility(View.VISIBLE);
        } else {
            time.setVisibility(View.GONE);
        }

        // Number of photos
        if (isGalleryView) {
            mCategoryTimeHolder.setVisibility(View.GONE);
            // Locale.US keeps the number in ASCII digits whatever the device locale is.
            photoNum.setText(String.format(Locale.US, "%d", article.getNumGallery()));
            photoNum.setVisibility(View.VISIBLE);
        } else {
            mCategoryTimeHolder.setVisibility(View.VISIBLE);
            photoNum.setVisibility(View.GONE);
        }


        // Border thickness is scaled by screen density into pixels. Thickness 2 at density 3.0
        // gives 6 px. The int cast truncates, so thickness 1.5 at density 1.5 gives 2 px rather
        // than 2.25.
        float density = this.itemView.getResources().getDisplayMetrics().density;
        if (article.borderTop != null) {
            borderTop.setVisibility(View.VISIBLE);
            borderTop.setBackgroundColor(article.borderTop.color);
            borderTop.getLayoutParams().height = (int) (article.borderTop.borderThicknes * density);
        } else {
            borderTop.setVisibility(View.GONE);
        }
        if (article.borderBottom != null) {
            borderBottom.setVisibility(View.VISIBLE);
            borderBottom.setBackgroundColor(article.borderBottom.color);
            borderBottom.getLayoutParams().height = (int) (article.borderBottom.borderThicknes * density);
        } else {
            borderBottom.setVisibility(View.GONE);
        }
        if (article.borderLeft != null) {
            borderLeft.setVisibility(View.VISIBLE);
            borderLeft.setBackgroundColor(article.borderLeft.color);
            borderLeft.getLayoutParams().width = (int) (article.borderLeft.borderThicknes * density);
        } else {
            borderLeft.setVisibility(View.GONE);
        }

        if (article.borderRight != null) {
            borderRight.setVisibility(View.VISIBLE);
            borderRight.setBackgroundColor(article.borderRight.color);
            borderRight.getLayoutParams().width = (int) (article.borderRight.borderThicknes * density);
        } else {
            borderRight.setVisibility(View.GONE);
        }


        if (article.showPreheading && !TextUtils.isEmpty(article.getPreheading())) {
            preheading.setVisibility(View.VISIBLE);
            preheading.setText(article.getPreheading());
            preheading.setTextColor(article.preheadingColor);
        } else {
            preheading.setVisibility(View.GONE);
        }

        // Runs after the category choice above and overrides it. If showCategory is true, the
        // category becomes visible even when gallery view or an empty name had hidden it.
        if (article.showCategory) {
            category.setVisibility(View.VISIBLE);
        } else {
            category.setVisibility(View.GONE);
        }

        if (article.showTime) {
            time.setVisibility(View.VISIBLE);
        } else {
            time.setVisibility(View.GONE);
        }

        if (listener != null) {
            itemView.setOnClickListener(v -> notifyArticleClicked(listener, article, v));
        }
    }

    public LinearLayout getBannerHolder() {
        return bannerHolder;
    }

    public static void notifyArticleClicked(ArticleListener listener, Article article, View view) {
        listener.onArticleClicked(article);
    }

    /**
     * Returns this so the call can be chained after construction. Must be called before bind,
     * which reads the flag.
     */
    public ArticleViewHolder setIsGalleryView(boolean isGalleryView) {
        this.isGalleryView = isGalleryView;
        return this;
    }

    public void setIsSmallLayout(boolean isSmallLayout) {
        this.isSmallLayout = isSmallLayout;
    }

    /**
     * Cancels any pending Glide load into photo and removes the click listener, so the row no
     * longer reports the old article.
     */
    public void unbind() {
        mGlide.clear(photo);
        itemView.setOnClickListener(null);
    }

}
