/*
 * Lets a tab fragment scroll its content back to the top.
 */
package net.brivolia.android.kurir.ui.home.view;

public interface HomePressListener {
    void scrollToTop();
}
