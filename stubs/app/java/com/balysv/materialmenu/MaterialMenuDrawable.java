/*
 * Stand-in for MaterialMenuDrawable of material-menu (com.balysv:material-menu, not served by the Maven registry).
 * Only the members the app calls: the toolbar's navigation icon, drawn in one colour as a burger (three bars) or
 * a left arrow. A state change is drawn at once, without the library's morphing animation.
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

    public enum IconState {
        BURGER, LEFT
    }

    /** Width of the bars, in dp. */
    public enum Stroke {
        THIN(2);

        final int dp;

        Stroke(int dp) {
            this.dp = dp;
        }
    }

    private static final int SIZE_DP = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private IconState iconState = IconState.BURGER;

    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(stroke.dp * density);
        paint.setColor(color);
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

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // A 24-unit grid centred in the bounds.
        float unit = Math.min(b.width(), b.height()) / (float) SIZE_DP;
        float left = b.centerX() - 12 * unit;
        float top = b.centerY() - 12 * unit;
        if (iconState == IconState.LEFT) {
            canvas.drawLine(left + 5 * unit, top + 12 * unit, left + 19 * unit, top + 12 * unit, paint);
            canvas.drawLine(left + 5 * unit, top + 12 * unit, left + 11 * unit, top + 6 * unit, paint);
            canvas.drawLine(left + 5 * unit, top + 12 * unit, left + 11 * unit, top + 18 * unit, paint);
        } else {
            for (int y = 7; y <= 17; y += 5) {
                canvas.drawLine(left + 4 * unit, top + y * unit, left + 20 * unit, top + y * unit, paint);
            }
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(SIZE_DP * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(SIZE_DP * density);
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
