/*
 * Stand-in for PullToRefresh 1.x (com.handmark.pulltorefresh.library), whose 1.x API the old code
 * calls; the registry serves only the 2.x sources, with another listener API. It wraps a refreshable
 * view: dragging down while that view is at its top by more than a quarter of this view's height
 * shows a header with the loading drawable and calls OnRefreshListener.onRefresh();
 * onRefreshComplete() hides the header again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final LinearLayout header;
    private final ImageView loadingImage;
    private final TextView label;
    T mRefreshableView;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float downY = -1;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
        header.setVisibility(GONE);
        loadingImage = new ImageView(context);
        header.addView(loadingImage, new LayoutParams((int) (24 * density), (int) (24 * density)));
        label = new TextView(context);
        label.setText("Osvežavanje…");
        label.setPadding((int) (8 * density), 0, 0, 0);
        header.addView(label);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True while the refreshable view shows its first row at the top. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setLoadingDrawable(Drawable drawable) {
        loadingImage.setImageDrawable(drawable);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = isReadyForPull() ? event.getY() : -1;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && downY >= 0 && !refreshing) {
            return event.getY() - downY > pullThreshold() / 4f;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (downY < 0 || refreshing) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getY() - downY > pullThreshold()) {
                downY = -1;
                refreshing = true;
                header.setVisibility(VISIBLE);
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                downY = -1;
            }
        }
        return true;
    }

    private float pullThreshold() {
        return Math.max(getHeight(), 4) / 4f;
    }
}
