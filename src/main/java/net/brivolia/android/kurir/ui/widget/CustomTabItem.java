/*
 * Tab view with an optional icon and a title whose colors and background change with the selected
 * state. After inflation the icon is hidden, and it shows only once a drawable resource or a
 * non-empty image address is set. The color helpers build state lists that give one value when the
 * view is selected and another otherwise, so changing selection needs no further calls.
 */
package net.brivolia.android.kurir.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.StateSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import net.brivolia.android.kurir.R;

public class CustomTabItem extends LinearLayout {

    public ImageView iconView;
    public TextView titleView;

    public CustomTabItem(Context context) {
        super(context);
    }

    public CustomTabItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        iconView = findViewById(R.id.tab_icon);
        if (iconView != null) {
            // Hidden by default so tabs without an icon leave no space for it.
            iconView.setVisibility(GONE);
        }
        titleView = findViewById(R.id.tab_title);
    }

    public void setBackgroundColor(int defaultBgColor, int selectedBgColor) {
        setBackground(createBackgroundDrawable(defaultBgColor, selectedBgColor));
    }

    public void setIconColorStateList(int defaultColor, int selectedColor) {
        // Reuses the title color list, so the icon tint follows selection the same way as the
        // text.
        iconView.setImageTintList(createTextColorList(defaultColor, selectedColor));
    }

    public void setIconResource(@DrawableRes int resourceId) {
        iconView.setImageResource(resourceId);
        iconView.setVisibility(VISIBLE);
    }

    public void setIconUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The load is bound to the context's lifecycle. A null or empty address changes
            // nothing and leaves the icon as it was.
            Glide.with(getContext())
                    .load(url)
                    .into(iconView);
            iconView.setVisibility(VISIBLE);
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        // One fixed color with no selected variant.
        titleView.setTextColor(color);
    }

    public void setTitleColor(int defaultColor, int selectedColor) {
        titleView.setTextColor(createTextColorList(defaultColor, selectedColor));
    }

    public final ColorStateList createTextColorList(int defaultColor, int selectedColor) {
        // Order matters: the list is matched from the top, and the empty spec matches every state.
        // It must come last, or the selected color would never be picked.
        return new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{}
                },
                new int[]{
                        selectedColor,
                        defaultColor
                }
        );
    }

    public final StateListDrawable createBackgroundDrawable(int defaultBgColor, int selectedBgColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Same first-match rule: the selected state is added before the wildcard fallback.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(selectedBgColor));
        stateListDrawable.addState(StateSet.WILD_CARD, new ColorDrawable(defaultBgColor));

        return stateListDrawable;
    }
}
