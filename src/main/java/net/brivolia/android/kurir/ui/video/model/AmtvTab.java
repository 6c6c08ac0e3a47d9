/*
 * Lists the two video tabs.
 */
package net.brivolia.android.kurir.ui.video.model;

/**
 * Available video tabs.
 */
public enum AmtvTab {
    LATEST,
    POPULAR;

    /**
     * Builds a new array on each call, with LATEST first.
     */
    public static final AmtvTab[] allTabs() {
        return new AmtvTab[]{LATEST, POPULAR};
    }
}
