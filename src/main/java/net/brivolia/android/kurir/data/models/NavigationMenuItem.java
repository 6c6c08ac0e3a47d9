/*
 * Models one navigation menu entry. Gson fills it from JSON, and it passes between Android
 * components as a Parcelable. Entries nest through items, which also feeds the expandable recycler
 * view as the child list of a parent row. The type string decides how an entry is handled: the is…
 * predicates compare it with the Type constants. For category, subcategory and tag entries, the
 * numeric id getters read value.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class NavigationMenuItem implements Parcelable, ParentListItem {

    @Nullable
    public String title;
    /**
     * Child entries. They may be null, and getChildItemList returns this list as it is, so the
     * expandable list sees null when there are no children.
     */
    @Nullable
    public List<NavigationMenuItem> items;

    public boolean hasDivider;

    public String color;
    public String background;
    @SerializedName("selected_color")
    public String selectedColor;
    @SerializedName("selected_background")
    public String selectedBackground;
    public String icon;
    public String type;
    public int order;

    /**
     * Gson accepts either the "value" or the "amtv_type" key. For category, subcategory and tag
     * entries it holds a numeric id as text.
     */
    @SerializedName(value = "value", alternate = {"amtv_type"})
    public String value;

    public NavigationMenuItem() {

    }


    public NavigationMenuItem(String title, String type, String value) {
        this.title = title;
        this.type = type;
        this.value = value;
    }

    @VisibleForTesting
    public NavigationMenuItem(String title, String type, String value, List<NavigationMenuItem> items) {
        this.title = title;
        this.type = type;
        this.value = value;
        this.items = items;
    }

    /**
     * String codes that the predicates below compare with type. A type that matches none of them
     * answers false to every predicate.
     */
    public interface Type {
        String HOME = "home";
        String CATEGORY = "category";
        String SUBCATEGORY = "subcategory";
        String GALLERY = "gallery";
        String NEWEST = "newest";
        String MOSTREAD = "mostread";
        String MOSTSHARED = "mostshared";
        String TAG = "tag";
        String FLASHNEWS = "flashnews";
        String STIL = "stil";
        String TV_LATEST = "kurirtv_newest";
        String TV_SHOWS = "kurirtv_shows";
        String TV_PROGRAM = "kurirtv_tv_guide";
        String TV_POPULAR = "kurirtv_most_viewed";
        String TV_LIVE = "kurirtv_live";

        // Menu items
        String CUSTOM_PAGE = "custom_page";
        String URL = "url";
        String SEARCH = "search";
        String SETTINGS = "settings";
        String NO_ACTION = "no_action";
        String LABEL = "label";

        /**
         * Membership here is the whole test in isTabItem. FLASHNEWS and all the kurirtv types are
         * left out, so they never count as tab items.
         */
        List<String> TAB_ITEMS = Arrays.asList(
                HOME,
                CATEGORY,
                SUBCATEGORY,
                GALLERY,
                NEWEST,
                MOSTREAD,
                MOSTSHARED,
                TAG,
                STIL
        );

        /**
         * Every code here starts with "kurirtv", which lets isVideo match all of them by prefix.
         */
        List<String> VIDEO_ITEMS = Arrays.asList(
                TV_LIVE,
                TV_SHOWS,
                TV_LATEST,
                TV_POPULAR,
                TV_PROGRAM
        );
    }

    public interface Value {
        String APP_LOGO = "app_logo";
    }

    /**
     * Returns -1 unless the entry is a tag with a non-null value. The value goes straight to
     * Long.parseLong with no catch here, so a non-numeric value reaches the caller as a
     * NumberFormatException.
     */
    public long getTagId() {
        if (isTag() && this.value != null) {
            return Long.parseLong(this.value);
        }

        return -1;
    }

    /**
     * Parses value as a long, with -1 for a null or unparseable value. For example, "42" gives 42,
     * while "abc" or null gives -1.
     */
    public long getValueAsLong() {
        if (value != null) {
            try {
                return Long.parseLong(value);
            } catch (Exception e) {
                return -1;
            }
        }

        return -1;
    }

    /**
     * Category and subcategory ids both come from the same value field through getValueAsLong.
     */
    public long getCategoryId() {
        return getValueAsLong();
    }

    public long getSubcategoryId() {
        return getValueAsLong();
    }

    public boolean isFlashnews() {
        return Type.FLASHNEWS.equals(type);
    }

    public boolean isLatest() {
        return Type.NEWEST.equals(type);
    }

    public boolean isHome() {
        return Type.HOME.equals(type);
    }

    public boolean isSearch() {
        return Type.SEARCH.equals(type);
    }

    public boolean isTag() {
        return Type.TAG.equals(type);
    }

    public boolean isCategory() {
        return Type.CATEGORY.equals(type);
    }

    public boolean isSubCategory() {
        return Type.SUBCATEGORY.equals(type);
    }

    public boolean isSettings() {
        return Type.SETTINGS.equals(type);
    }

    public boolean isGallery() {
        return Type.GALLERY.equals(type);
    }

    public boolean isNoAction() {
        return Type.NO_ACTION.equals(type);
    }

    public boolean isLabel() {
        return Type.LABEL.equals(type);
    }

    public boolean isCustomPage() {
        return Type.CUSTOM_PAGE.equals(type);
    }

    public boolean isUrl() {
        return Type.URL.equals(type);
    }

    /**
     * Uses a prefix test rather than an equality test, so "kurirtv_live", "kurirtv_shows" or any
     * other type starting with "kurirtv" returns true.
     */
    public boolean isVideo() {
        return type != null && type.startsWith("kurirtv");
    }

    public boolean isMostRead() {
        return Type.MOSTREAD.equals(type);
    }

    public boolean isMostShared() {
        return Type.MOSTSHARED.equals(type);
    }

    public boolean isStil() {
        return Type.STIL.equals(type);
    }

    @Override
    public List<NavigationMenuItem> getChildItemList() {
        return items;
    }

    /**
     * Parent rows always start collapsed in the expandable list.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    public boolean isTabItem() {
        return Type.TAB_ITEMS.contains(type);
    }

    /**
     * Null-aware equality: two null titles count as the same, and one null against one non-null
     * does not. hasSameValue and isSameType follow the same rule.
     */
    private boolean hasSameTitle(String title) {
        if (this.title != null && title != null) {
            return this.title.equals(title);
        }
        return this.title == null && title == null;
    }

    private boolean hasSameValue(String value) {
        if (this.value != null && value != null) {
            return this.value.equals(value);
        }
        return this.value == null && value == null;
    }

    private boolean isSameType(String type) {
        if (this.type != null && type != null) {
            return this.type.equals(type);
        }
        return this.type == null && type == null;
    }

    /**
     * Identity is type, title and value only. Colors, icon, order, divider and children are
     * ignored. The argument must be non-null, since its fields are read directly.
     */
    public boolean isSameItem(NavigationMenuItem item) {
        return isSameType(item.type) && hasSameTitle(item.title) && hasSameValue(item.value);
    }

    /**
     * Parcelable below
     */

    public NavigationMenuItem(Parcel in) {
        // Fields must be read in exactly the order writeToParcel writes them. Reordering either
        // side shifts every later field.
        title = in.readString();
        order = in.readInt();
        value = in.readString();
        type = in.readString();
        color = in.readString();
        background = in.readString();
        selectedColor = in.readString();
        selectedBackground = in.readString();
        icon = in.readString();
        // Children are rebuilt recursively through CREATOR. This mirrors writeTypedList in
        // writeToParcel.
        items = in.createTypedArrayList(NavigationMenuItem.CREATOR);
        // The boolean travels as a byte, where 1 means true and any other value reads as false
        // here.
        hasDivider = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild entries from a Parcel, including the nested children read in
     * the constructor.
     */
    public static final Creator<NavigationMenuItem> CREATOR = new Creator<NavigationMenuItem>() {
        @Override
        public NavigationMenuItem createFromParcel(Parcel in) {
            return new NavigationMenuItem(in);
        }

        @Override
        public NavigationMenuItem[] newArray(int size) {
            return new NavigationMenuItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout that the Parcel constructor reads back.
        dest.writeString(title);
        dest.writeInt(order);
        dest.writeString(value);
        dest.writeString(type);
        dest.writeString(color);
        dest.writeString(background);
        dest.writeString(selectedColor);
        dest.writeString(selectedBackground);
        dest.writeString(icon);
        dest.writeTypedList(items);
        dest.writeByte((byte) (hasDivider ? 1 : 0));
    }
}
