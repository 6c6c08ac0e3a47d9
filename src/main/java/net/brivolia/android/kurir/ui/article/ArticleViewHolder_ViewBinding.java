/*
 * Connects an article row's views to the fields of an ArticleViewHolder and releases them again.
 * The constructor resolves every field from the given source view, and fails with an exception
 * naming the field if an id is missing or a typed lookup finds a view of another type. unbind
 * nulls the same fields so the holder no longer keeps the views alive. Subclasses such as the
 * breaking-news binding extend both steps, so overrides of unbind must call it through super.
 */
package net.brivolia.android.kurir.ui.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import net.brivolia.android.kurir.R;

public class ArticleViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind and is null afterwards, which is how a second unbind is
     * detected.
     */
    public ArticleViewHolder target;

    @UiThread
    public ArticleViewHolder_ViewBinding(ArticleViewHolder target, View source) {
        this.target = target;
        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
        target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
        target.preheading = Utils.findRequiredViewAsType(source, R.id.preheading, "field 'preheading'", TextView.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
        target.playIndicator = Utils.findRequiredViewAsType(source, R.id.play_indicator, "field 'playIndicator'", ImageView.class);
        target.bannerHolder = Utils.findRequiredViewAsType(source, R.id.banner_holder, "field 'bannerHolder'", LinearLayout.class);
        target.socialNum = Utils.findRequiredViewAsType(source, R.id.social_num, "field 'socialNum'", TextView.class);
        target.commentsNum = Utils.findRequiredViewAsType(source, R.id.comments_num, "field 'commentsNum'", TextView.class);
        target.photoNum = Utils.findRequiredViewAsType(source, R.id.photo_num, "field 'photoNum'", TextView.class);
        // Requires the RelativeTimeTextView type from the ago library, so a plain TextView under
        // this id would fail the cast.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", RelativeTimeTextView.class);
        // The category/time holder and the four borders are bound as plain View, so any view type
        // under these ids is accepted.
        target.mCategoryTimeHolder = Utils.findRequiredView(source, R.id.category_time_holder, "field 'mCategoryTimeHolder'");
        target.borderTop = Utils.findRequiredView(source, R.id.border_top, "field 'borderTop'");
        target.borderBottom = Utils.findRequiredView(source, R.id.border_bottom, "field 'borderBottom'");
        target.borderLeft = Utils.findRequiredView(source, R.id.border_left, "field 'borderLeft'");
        target.borderRight = Utils.findRequiredView(source, R.id.border_right, "field 'borderRight'");
    }

    @CallSuper
    @Override
    public void unbind() {
        ArticleViewHolder target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding itself also drops its reference to the holder.
        this.target = null;
        target.photo = null;
        target.heading = null;
        target.preheading = null;
        target.category = null;
        target.playIndicator = null;
        target.bannerHolder = null;
        target.socialNum = null;
        target.commentsNum = null;
        target.photoNum = null;
        target.time = null;
        target.mCategoryTimeHolder = null;
        target.borderTop = null;
        target.borderBottom = null;
        target.borderLeft = null;
        target.borderRight = null;
    }
}
