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

/**
 * Stores each required child view of source on the target, and unbind later nulls the same fields.
 */
public class ArticleViewHolder_ViewBinding implements Unbinder {
    public ArticleViewHolder target;

    /**
     * Every lookup is required. A missing id or wrong view type throws and leaves the earlier
     * fields already assigned.
     */
    @UiThread
    public ArticleViewHolder_ViewBinding(ArticleViewHolder target, View source) {
        this.target = target;
        target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
        target.mHeading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'mHeading'", TextView.class);
        target.preheading = Utils.findRequiredViewAsType(source, R.id.preheading, "field 'preheading'", TextView.class);
        target.mCategoryLabel = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategoryLabel'", TextView.class);
        target.mPlayIndicator = Utils.findRequiredViewAsType(source, R.id.play_indicator, "field 'mPlayIndicator'", ImageView.class);
        target.mBannerHolder = Utils.findRequiredViewAsType(source, R.id.banner_holder, "field 'mBannerHolder'", LinearLayout.class);
        target.mSocialNum = Utils.findRequiredViewAsType(source, R.id.social_num, "field 'mSocialNum'", TextView.class);
        target.mCommentsNum = Utils.findRequiredViewAsType(source, R.id.comments_num, "field 'mCommentsNum'", TextView.class);
        target.mPhotoNum = Utils.findRequiredViewAsType(source, R.id.photo_num, "field 'mPhotoNum'", TextView.class);
        // The time view must be a RelativeTimeTextView, so a plain TextView with this id fails the
        // type check.
        target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTextView'", RelativeTimeTextView.class);
        // The holder and the borders are stored as plain View, so any view type with these ids is
        // accepted.
        target.mCategoryTimeHolder = Utils.findRequiredView(source, R.id.category_time_holder, "field 'mCategoryTimeHolder'");
        target.borderTop = Utils.findRequiredView(source, R.id.border_top, "field 'borderTop'");
        target.borderBottom = Utils.findRequiredView(source, R.id.border_bottom, "field 'borderBottom'");
        target.borderLeft = Utils.findRequiredView(source, R.id.border_left, "field 'borderLeft'");
        target.borderRight = Utils.findRequiredView(source, R.id.border_right, "field 'borderRight'");
    }

    /**
     * Subclasses add their own fields and must call this so the shared fields are released too.
     */
    @CallSuper
    @Override
    public void unbind() {
        ArticleViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // A repeated unbind finds the target null and throws, so each binding can be unbound only
        // once.
        this.target = null;
        target.mPhoto = null;
        target.mHeading = null;
        target.preheading = null;
        target.mCategoryLabel = null;
        target.mPlayIndicator = null;
        target.mBannerHolder = null;
        target.mSocialNum = null;
        target.mCommentsNum = null;
        target.mPhotoNum = null;
        target.mTimeTextView = null;
        target.mCategoryTimeHolder = null;
        target.borderTop = null;
        target.borderBottom = null;
        target.borderLeft = null;
        target.borderRight = null;
    }
}
