/*
 * Renders the navigation menu as an expandable list: each top-level NavigationMenuItem becomes a
 * parent row, and its child item list supplies the sub-rows. The adapter only inflates layouts and
 * casts items; each view holder's bind decides what is shown. A parent row takes one of three
 * forms: an app logo header, a text label, or a regular entry. On a regular entry, only the arrow
 * button expands or collapses the children. Clicks on regular entries and sub-rows go to the
 * NavigationListener set on the adapter, which should be set before rows are bound because each
 * bind captures the listener it is handed.
 */
package net.brivolia.android.kurir.ui.home.navigation;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.NavigationMenuItem;
import net.brivolia.android.kurir.ui.utils.ColorHelper;
import net.brivolia.android.kurir.ui.utils.NavigationDrawableHelper;

public class NavigationAdapter extends ExpandableRecyclerAdapter<NavigationAdapter.CategoryViewHolder, NavigationAdapter.SubcategoryViewHolder> {

    /**
     * Captured by every bind call. Rows bound while it is null do nothing when a parent entry is
     * tapped, and sub-rows get no click listener at all.
     */
    public NavigationListener mNavigationListener;

    public NavigationAdapter(@NonNull List<? extends NavigationMenuItem> parentItemList) {
        super(parentItemList);
    }

    public void setNavigationListener(NavigationListener navigationListener) {
        mNavigationListener = navigationListener;
    }

    @Override
    public void onBindChildViewHolder(SubcategoryViewHolder childViewHolder, int position, Object childListItem) {

        // The library hands over the raw child object. Children must be NavigationMenuItem, so any
        // other type in a child list fails here with a ClassCastException.
        childViewHolder.bind((NavigationMenuItem) childListItem, mNavigationListener);
    }

    @Override
    public void onBindParentViewHolder(CategoryViewHolder parentViewHolder, int position, ParentListItem parentListItem) {
        parentViewHolder.bind((NavigationMenuItem) parentListItem, mNavigationListener);
    }

    @NonNull
    @Override
    public SubcategoryViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(childViewGroup.getContext()).inflate(R.layout.nav_submenu_item, childViewGroup, false);
        return new SubcategoryViewHolder(view);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        View view = LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.nav_menu_item, parentViewGroup, false);
        return new CategoryViewHolder(view);
    }

    public static class CategoryViewHolder extends ParentViewHolder {
        public View rootView;
        public View labelHolder;
        public TextView labelView;
        public View menuItemHolder;
        public ImageView menuItemIcon;
        public TextView menuItemTitle;
        public ImageView arrowView;
        public View dividerView;
        public View submenuButton;
        public View headerHolder;

        /**
         * Resolved once per holder from resources and passed to ColorHelper as the defaults beside
         * each item's own hex colour.
         */
        public int textColorSelector;
        public int arrowColorSelector;
        public int textColor;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            dividerView = itemView.findViewById(R.id.nav_divider);
            headerHolder = itemView.findViewById(R.id.nav_header_holder);
            labelHolder = itemView.findViewById(R.id.nav_label_holder);
            labelView = (TextView) itemView.findViewById(R.id.nav_label);
            menuItemHolder = itemView.findViewById(R.id.menu_item_holder);
            menuItemIcon = (ImageView) itemView.findViewById(R.id.menu_item_icon);
            menuItemTitle = (TextView) itemView.findViewById(R.id.menu_item_title);
            arrowView = (ImageView) itemView.findViewById(R.id.menu_arrow);
            submenuButton = itemView.findViewById(R.id.submenu_btn);

            // Only this button toggles expansion, which leaves a tap on the row free for
            // selection.
            submenuButton.setOnClickListener(view -> toggleExpansion());

            textColorSelector = itemView.getContext().getResources().getColor(R.color.textColorPrimary);
            arrowColorSelector = itemView.getContext().getResources().getColor(R.color.colorNavigationArrow);
            textColor = itemView.getContext().getResources().getColor(R.color.navigationText);
            rootView = itemView;
        }


        /**
         * Returning false stops the library from expanding when the row itself is tapped, so that
         * tap can select the entry instead.
         */
        @Override
        public boolean shouldItemViewClickToggleExpansion() {
            return false;
        }

        public void bind(NavigationMenuItem menuItem, NavigationListener listener) {

            // Set on every bind because holders are recycled. The flag comes from the presenter,
            // which marks the last child under each label.
            dividerView.setVisibility((menuItem.hasDivider) ? View.VISIBLE : View.GONE);

            //Get menu item background color
            int backgroundColor = ColorHelper.hexColorToColor(menuItem.background, Color.WHITE);

            // Labels hide the regular entry layout, then choose between the logo header and a text
            // label by the item's value.
            if (menuItem.isLabel()) {
                headerHolder.setVisibility(View.VISIBLE);
                menuItemHolder.setVisibility(View.GONE);

                // A label whose value is app_logo shows the header holder and clears the label
                // text instead of showing its title.
                if (("app_logo").equals(menuItem.value)) {
                    //Header Logo type
                    headerHolder.setVisibility(View.VISIBLE);
                    labelHolder.setVisibility(View.GONE);
                    labelView.setText("");

                    NavigationDrawableHelper.updateBackgroundColor(headerHolder, R.drawable.nav_list_bg, R.id.nav_list_main_bg, backgroundColor);
                } else {
                    //Label type
                    headerHolder.setVisibility(View.GONE);
                    labelHolder.setVisibility(View.VISIBLE);
                    labelView.setText(menuItem.title);

                    // Label text uses the item's hex colour, with the primary text colour handed
                    // in as the default.
                    int navigationLabelTextColor = ColorHelper.hexColorToColor(menuItem.color, textColorSelector);
                    labelView.setTextColor(navigationLabelTextColor);
                    NavigationDrawableHelper.updateBackgroundColor(labelHolder, R.drawable.nav_list_bg_borderless, R.id.nav_list_main_bg, backgroundColor);

                }
            } else {
                //Default item type
                headerHolder.setVisibility(View.GONE);
                menuItemHolder.setVisibility(View.VISIBLE);
                labelHolder.setVisibility(View.GONE);
                // Cleared so a recycled holder that last showed a label does not keep its old
                // text.
                labelView.setText("");

                // An empty or null icon string hides the icon view instead of loading anything.
                if (!TextUtils.isEmpty(menuItem.icon)) {
                    Glide.with(rootView.getContext())
                            .load(menuItem.icon)
                            .into(menuItemIcon);
                    menuItemIcon.setVisibility(View.VISIBLE);
                } else {
                    menuItemIcon.setVisibility(View.GONE);
                }

                NavigationDrawableHelper.updateBackgroundColor(menuItemHolder, R.drawable.nav_list_bg, R.id.nav_list_main_bg, backgroundColor);
                // The submenu button gets the same background colour through the helper's state
                // variant, since its selected state changes with expansion below.
                NavigationDrawableHelper.updateBackgroundColorFromState(submenuButton, R.drawable.nav_list_subitem_bg_normal, R.id.nav_list_main_bg, backgroundColor);
                
                menuItemTitle.setText(menuItem.title);

                int navigationTextColor = ColorHelper.hexColorToColor(menuItem.color, this.textColor);
                menuItemTitle.setTextColor(navigationTextColor);

                int navigationArrowTextColor = ColorHelper.hexColorToColor(menuItem.color, arrowColorSelector);
                ImageViewCompat.setImageTintList(arrowView, ColorStateList.valueOf(navigationArrowTextColor));

                // No-action and home entries never show the expand button, even when they carry
                // children. For other entries, the button appears only for a non-empty child list.
                // Example: a home item with three children binds with the arrow and button gone.
                if (menuItem.isNoAction() || menuItem.isHome()) {
                    arrowView.setVisibility(View.GONE);
                    submenuButton.setVisibility(View.GONE);
                } else if (menuItem.getChildItemList() != null && menuItem.getChildItemList().size() > 0) {
                    arrowView.setVisibility(View.VISIBLE);
                    submenuButton.setVisibility(View.VISIBLE);
                } else {
                    arrowView.setVisibility(View.GONE);
                    submenuButton.setVisibility(View.GONE);
                }

                // Rotation is set directly, without animation, so a recycled holder matches its
                // current expansion state. Animation happens only in onExpansionToggled.
                if (isExpanded()) {
                    arrowView.setRotation(180);
                    submenuButton.setSelected(true);
                } else {
                    arrowView.setRotation(0);
                    submenuButton.setSelected(false);
                }

                // Regular entries can be selected whether or not they have children. This method
                // gives labels and the header no click listener.
                menuItemHolder.setOnClickListener(v -> dispatchItemSelected(listener, menuItem, v));
            }
        }

        @Override
        public void collapseView() {
            setExpanded(false);
            onExpansionToggled(false);
            submenuButton.setSelected(false);
            getParentListItemExpandCollapseListener().onParentListItemCollapsed(getAdapterPosition());
        }

        /**
         * Called from the submenu button. It switches to the opposite of the current expansion
         * state.
         */
        public void toggleExpansion() {
            if (isExpanded()) {
                collapseView();
            } else {
                expandView();
            }
        }

        @Override
        public void expandView() {
            setExpanded(true);
            onExpansionToggled(true);
            submenuButton.setSelected(true);
            getParentListItemExpandCollapseListener().onParentListItemExpanded(getAdapterPosition());
        }

        @Override
        public void onExpansionToggled(boolean expanded) {
            super.onExpansionToggled(expanded);
            arrowView.animate()
                    .rotation(expanded ? 180f : 0f);
        }

        /**
         * A null listener makes the tap do nothing.
         */
        public static void dispatchItemSelected(NavigationListener listener, NavigationMenuItem menuItem, View v) {
            if (listener != null) {
                listener.onItemSelected(menuItem);
            }
        }
    }

    /**
     * Sub-row for a child item, showing a title and an optional icon. When there is no icon, a
     * spacer view is shown in the icon's place.
     */
    public static class SubcategoryViewHolder extends ChildViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public View leftSpaceView;
        public View rootView;

        public SubcategoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.menu_item_title);
            imageView = (ImageView) itemView.findViewById(R.id.menu_item_image);
            leftSpaceView = itemView.findViewById(R.id.menu_item_left_space);
            rootView = itemView;
        }

        @SuppressWarnings("ConstantConditions")
        public void bind(NavigationMenuItem menuItem, NavigationListener listener) {

            titleView.setText(menuItem.title);
            if (!TextUtils.isEmpty(menuItem.icon)) {
                Glide.with(rootView.getContext())
                        .load(menuItem.icon)
                        .into(imageView);
                imageView.setVisibility(View.VISIBLE);
                leftSpaceView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.GONE);
                leftSpaceView.setVisibility(View.VISIBLE);
            }
            // Without a listener the row gets no click handler at all.
            if (listener != null) {
                rootView.setOnClickListener(v -> dispatchItemSelected(listener, menuItem, v));
            }
        }

        /**
         * Calls the listener without a null check, which holds because bind attaches the click
         * handler only for a non-null listener.
         */
        public static void dispatchItemSelected(NavigationListener listener, NavigationMenuItem menuItem, View v) {
            listener.onItemSelected(menuItem);
        }
    }
}
