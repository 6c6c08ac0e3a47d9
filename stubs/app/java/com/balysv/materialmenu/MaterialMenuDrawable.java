/*
 * Stand-in for the toolbar icon drawable of the material-menu library (com.balysv:material-menu, not served by
 * Maven Central), used by SearchActivity and HomeActivity. Only the members they call: it draws the burger (three
 * bars) or the back arrow in the given colour and switches between them at once (no animation).
 */
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {

    public enum Stroke {
        THIN(2);

        final int dp;

        Stroke(int dp) {
            this.dp = dp;
        }
    }

    public enum IconState {
        BURGER, LEFT
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private IconState iconState = IconState.BURGER;

    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        float density = context.getResources().getDisplayMetrics().density;
        size = Math.round(24 * density);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke.dp * density);
    }

    public IconState getIconState() {
        return iconState;
    }

    public void setIconState(IconState iconState) {
        this.iconState = iconState;
        invalidateSelf();
    }

    public void animateIconState(IconState state) {
        setIconState(state);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float left = b.left + b.width() * 0.2f, right = b.right - b.width() * 0.2f;
        float top = b.top + b.height() * 0.3f, middle = b.exactCenterY(), bottom = b.bottom - b.height() * 0.3f;
        if (iconState == IconState.BURGER) {
            canvas.drawLine(left, top, right, top, paint);
            canvas.drawLine(left, middle, right, middle, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);
        } else {
            float head = (right - left) * 0.45f;
            canvas.drawLine(left, middle, right, middle, paint);
            canvas.drawLine(left, middle, left + head, middle - head, paint);
            canvas.drawLine(left, middle, left + head, middle + head, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
