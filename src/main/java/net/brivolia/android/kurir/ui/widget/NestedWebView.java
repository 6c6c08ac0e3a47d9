/*
 * WebView that reports its vertical touch drags to a nested-scrolling parent, and each
 * NestedScrollingChild method just delegates to a NestedScrollingChildHelper. onTouchEvent drives
 * the protocol: it starts on down, pre-scrolls and scrolls on each move, and stops on any other
 * action. The events WebView receives are shifted copies that undo how far the parent has moved
 * this view in the window, so the page sees steady coordinates during the gesture.
 */
package net.brivolia.android.kurir.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * A WebView that takes part in nested scrolling, so that in a CoordinatorLayout the app bar
 * scrolls away and back with the page.
 */
public class NestedWebView extends WebView implements NestedScrollingChild {

    /**
     * Holds the link to the parent and the enabled flag that the dispatch calls depend on.
     */
    private final NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper(this);
    /**
     * Reused by each dispatch: index 1 receives how far this view moved in its window while the
     * parent scrolled.
     */
    private final int[] scrollOffset = new int[2];
    /**
     * Index 1 receives the part of the offered dy that the parent used in pre-scroll.
     */
    private final int[] scrollConsumed = new int[2];
    /**
     * Last touch Y in view coordinates, corrected for the view's own movement so the next delta
     * measures only the finger.
     */
    private int lastY;
    /**
     * Total window shift since this gesture's ACTION_DOWN, added to every copied event.
     */
    private int nestedOffsetY;

    public NestedWebView(Context context) {
        super(context);
        // Without enabling, the helper's dispatch calls return false and the parent never hears of
        // the scroll.
        setNestedScrollingEnabled(true);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    /**
     * Offers each vertical move to the parent first (the app bar takes what it needs), scrolls the
     * page by the rest and hands what the page can't use back to the parent.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A copy is shifted and passed on, so the caller's event keeps its coordinates; it is
        // recycled at the end.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture starts without any shift from the previous one.
            nestedOffsetY = 0;
        }
        int eventY = (int) ev.getY();
        event.offsetLocation(0, nestedOffsetY);
        boolean result;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                result = super.onTouchEvent(event);
                lastY = eventY;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: lastY 300 and eventY 280 give deltaY 20.
                int deltaY = lastY - eventY;
                // The parent goes first; if the app bar takes 15 of the 20, deltaY leaves 5 for
                // the page.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    event.offsetLocation(0, -scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // The view's own movement is subtracted here so that it is not counted again as
                // finger travel.
                lastY = eventY - scrollOffset[1];
                int oldY = getScrollY();
                // The page cannot scroll above 0: with oldY 3 and deltaY -10, dyConsumed is max(0,
                // -7) - 3 = -3, and the other -7 goes to the parent as unconsumed.
                int dyConsumed = Math.max(0, oldY + deltaY) - oldY;
                if (dispatchNestedScroll(0, dyConsumed, 0, deltaY - dyConsumed, scrollOffset)) {
                    lastY -= scrollOffset[1];
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // WebView handles the shifted event and scrolls the page by the part the parent
                // left.
                result = super.onTouchEvent(event);
                break;
            default:
                result = super.onTouchEvent(event);
                // Up, cancel and every other action end the nested scroll.
                stopNestedScroll();
                break;
        }
        event.recycle();
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
