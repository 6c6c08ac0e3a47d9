/*
 * Stand-in for GestureImageView (com.polites.android), a zoomable image view that no registry serves.
 * It shows its image whole and centred (no pinch zoom or pan); getImageX is then the centre of the
 * view, which is what EnableableViewPager checks before it lets the gallery page on.
 */
package com.polites.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureImageView extends ImageView {

    public GestureImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * X of the image's centre in this view's coordinates.
     */
    public float getImageX() {
        return getWidth() / 2f;
    }
}
