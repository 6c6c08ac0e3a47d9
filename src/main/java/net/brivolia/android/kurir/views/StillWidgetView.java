/*
 * A FrameLayout row that shows one StilWidget: its lead image loaded through the shared
 * ImageLoader, its short category name and its title. The constructor inflates the layout and
 * injects the views before it sets the title typeface. bindTo then fills those views from the
 * model.
 */
package net.brivolia.android.kurir.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.model.StilWidget;
import net.brivolia.android.kurir.utils.FontHolder;
import net.brivolia.android.kurir.utils.Strings;

public class StillWidgetView extends FrameLayout {

    @InjectView(R.id.iv_lead_image)
    ImageView ivLeadImage;

    @InjectView(R.id.tv_category_name)
    TextView tvCategoryTitle;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Images are cached in memory and on disc and decoded as RGB_565, which uses two bytes per
     * pixel instead of four.
     */
    private DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
            .bitmapConfig(Bitmap.Config.RGB_565).build();


    public StillWidgetView(Context context) {
        this(context, null, 0);
    }

    public StillWidgetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StillWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.stil_widget_view_layout, this);
        ButterKnife.inject(this);

        // Only the title gets the regular font. The category label keeps its typeface from the
        // layout.
        tvTitle.setTypeface(FontHolder.getInstance().getRegular(getContext()));
    }

    public void bindTo(StilWidget item) {
        imageLoader.displayImage(item.getImage().getNormal().getUrl(), ivLeadImage, displayImageOptions);
        tvCategoryTitle.setText(item.getShortCategoryName());
        // A blank category name hides the label with INVISIBLE, so the label keeps its space and
        // the title does not shift.
        tvCategoryTitle.setVisibility(Strings.isBlank(item.getShortCategoryName()) ? View.INVISIBLE : View.VISIBLE);
        tvTitle.setText(item.getTitle());
    }

}
