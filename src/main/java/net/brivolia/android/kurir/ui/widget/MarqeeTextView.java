/*
 * TextView that acts as permanently focused, so a marquee ellipsis scrolls without real focus, and
 * that draws no fade on its left edge.
 */
package net.brivolia.android.kurir.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view subclass that allows the ellipsize=marquee to work by overriding isFocused method.
 */
public class MarqeeTextView extends AppCompatTextView {
    public MarqeeTextView(Context context) {
        super(context);
    }

    public MarqeeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqeeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        // TextView starts its marquee only when it reports focus or selection; always returning
        // true keeps it eligible without either.
        return true;
    }

    @Override
    public float getLeftFadingEdgeStrength() {
        // Zero removes the fade at the start of the text.
        return 0.0f;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Only focus gains are passed on. A loss is ignored, so the TextView never stops the
        // marquee because of it.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // Window focus loss is ignored the same way, so switching windows does not halt the
        // scrolling.
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }
}
