/*
 * Lets a screen install its own toolbar as the action bar.
 */
package net.brivolia.android.kurir.ui.common;

import androidx.appcompat.widget.Toolbar;

public interface CustomToolbar {
    void setupActionBar(Toolbar toolbar);
}
