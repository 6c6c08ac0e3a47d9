/*
 * Lists the screens that can show a sticky banner, each paired with a fixed string key in value.
 * getAllTypes returns every constant in declaration order.
 */
package net.brivolia.android.kurir.ui.banner;

import org.jetbrains.annotations.NotNull;

public enum StickyType {
    HOME("home_sticky"),
    NEWEST("newest_sticky"),
    MOSTREAD("mostread_sticky"),
    /**
     * The key is mostshared_sticky, whereas each other constant's key repeats its own lowercased
     * name.
     */
    POPULAR("mostshared_sticky"),
    SEARCH("search_sticky"),
    ARTICLE("article_sticky"),
    CATEGORY("category_sticky"),
    SUBCATEGORY("subcategory_sticky"),
    FLASH_NEWS("flash_news_sticky"),
    TAG("tag_sticky"),
    SETTINGS("settings_sticky");

    @NotNull
    public final String value;

    StickyType(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    /**
     * values() builds a new array on each call, so a caller can change the result without
     * affecting other callers.
     */
    public static final StickyType[] getAllTypes() {
        return StickyType.values();
    }
}
