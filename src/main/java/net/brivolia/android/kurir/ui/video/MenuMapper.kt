/*
 * Turns navigation menu items into video home tabs, pairing each item with a new fragment chosen
 * by its type string, while keeping the menu's order.
 */
package net.brivolia.android.kurir.ui.video

import net.brivolia.android.kurir.data.models.NavigationMenuItem
import net.brivolia.android.kurir.ui.home.models.HomeTab
import net.brivolia.android.kurir.ui.video.amtv.AmtvListFragment
import net.brivolia.android.kurir.ui.video.live.HomeLiveFragment
import net.brivolia.android.kurir.ui.video.shows.list.ShowsListFragment
import net.brivolia.android.kurir.ui.video.tvprogram.TvProgramFragment

/**
 * Each call builds new fragment instances, so calling it twice gives tabs that share no fragments.
 */
fun List<NavigationMenuItem>.toVideoTabs(): List<HomeTab> {
    // Items with a missing or unknown type are skipped
    fun NavigationMenuItem.toVideoTab(): HomeTab? = when (this.type) {
        "kurirtv_live" -> HomeTab(this, HomeLiveFragment.create())
        "kurirtv_shows" -> HomeTab(this, ShowsListFragment.create())
        "kurirtv_tv_guide" -> HomeTab(this, TvProgramFragment.create())
        "kurirtv_newest" -> HomeTab(this, AmtvListFragment.create("newest"))
        "kurirtv_most_viewed" -> HomeTab(this, AmtvListFragment.create("most_viewed"))
        else -> null
    }

    // Dropped items leave no gaps, and an empty menu gives an empty tab list.
    return mapNotNull { it.toVideoTab() }
}
