/*
 * A FrameLayout that inflates a header image and an items container, then turns a list of
 * StilWidget models into one StillWidgetView row each. bindTo sends a header tap to the header
 * listener and a row tap to the widget listener with that row's model. Both listeners are read
 * when the tap happens, so setting them after bindTo still takes effect.
 */
package net.brivolia.android.kurir.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.model.StilWidget;

public class StilWidgetLayout extends FrameLayout {

    @InjectView(R.id.iv_header)
    ImageView stilHeaderImageView;

    @InjectView(R.id.ll_stil_widget_items_container)
    LinearLayout stilItemsContainer;

    private StilWidgetClickListener widgetClickListener;

    private StilHeaderClickListener headerClickListener;

    public StilWidgetLayout(Context context) {
        this(context, null, 0);
    }

    public StilWidgetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before ButterKnife.inject, because injection looks up the header and the
     * container among the inflated children.
     */
    public StilWidgetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.stil_widget_group_layout, this);
        ButterKnife.inject(this);
    }

    public void setOnStilWidgetClickListner(StilWidgetClickListener listener) {
        widgetClickListener = listener;
    }

    public void setOnStilHeaderClickListner(StilHeaderClickListener listener) {
        this.headerClickListener = listener;
    }

    /**
     * Rows are only appended, never cleared, so calling bindTo twice shows both lists. An empty
     * list adds no rows but still wires the header.
     */
    public void bindTo(final List<StilWidget> widgetList) {

        stilHeaderImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerClickListener != null) {
                    headerClickListener.onClick();
                }
            }
        });

        // All rows share one params object: full width, and a height that fits each row's content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        for (final StilWidget stilWidget : widgetList) {
            StillWidgetView stillWidgetView = new StillWidgetView(getContext());
            stillWidgetView.bindTo(stilWidget);
            stillWidgetView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (widgetClickListener != null) {
                        widgetClickListener.onClick(stilWidget);
                    }
                }
            });
            stilItemsContainer.addView(stillWidgetView, params);
        }
    }

    /**
     * Callback for a tap on the header image, fired only when one has been set.
     */
    public interface StilHeaderClickListener {
        public void onClick();
    }

    public interface StilWidgetClickListener {
        public void onClick(StilWidget stilWidgetObj);
    }

}
