package net.brivolia.android.kurir.ui.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

/**
 * Colours one layer of a layer-list background (the drawer rows' nav_list_main_bg) per menu item.
 */
public class NavigationDrawableHelper {

    public static void updateBackgroundColor(View view, @DrawableRes int drawableRes, @IdRes int layerId, int color) {
        view.setBackground(coloredLayers(view, drawableRes, layerId, color));
    }

    /**
     * The same, keeping the view's current drawable state (pressed, selected) on the new
     * background.
     */
    public static void updateBackgroundColorFromState(View view, @DrawableRes int drawableRes, @IdRes int layerId, int color) {
        Drawable background = coloredLayers(view, drawableRes, layerId, color);
        background.setState(view.getDrawableState());
        view.setBackground(background);
    }

    /**
     * A fresh, mutated copy, so rows sharing the drawable don't share its colour.
     */
    private static Drawable coloredLayers(View view, @DrawableRes int drawableRes, @IdRes int layerId, int color) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableRes).mutate();
        if (drawable instanceof LayerDrawable) {
            Drawable layer = ((LayerDrawable) drawable).findDrawableByLayerId(layerId);
            if (layer instanceof GradientDrawable) {
                ((GradientDrawable) layer).setColor(color);
            } else if (layer != null) {
                layer.setTint(color);
            }
        }
        return drawable;
    }
}
