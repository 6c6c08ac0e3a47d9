/*
 * Maps each navigation menu item to a page fragment by its type; the newest and most-viewed types
 * share one list fragment, each created with its own argument. The menu items are copied into a
 * private list. getItemPosition returns POSITION_NONE, so notifyDataSetChanged recreates every
 * page.
 */
package net.brivolia.android.kurir.ui.video

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import net.brivolia.android.kurir.data.models.NavigationMenuItem
import net.brivolia.android.kurir.ui.video.amtv.AmtvListFragment
import net.brivolia.android.kurir.ui.video.live.HomeLiveFragment
import net.brivolia.android.kurir.ui.video.shows.list.ShowsListFragment
import net.brivolia.android.kurir.ui.video.tvprogram.TvProgramFragment

class VideoHomePageAdapter(
    fm: FragmentManager,
    behavior: Int
) : FragmentStatePagerAdapter(fm, behavior) {

    private val items = arrayListOf<NavigationMenuItem>()

    var menuItems: List<NavigationMenuItem>
        get() = items
        set(value) {
            // The setter replaces the contents of the private list, so later changes to the
            // caller's list do not reach the adapter.
            items.clear()
            items.addAll(value)
        }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Fragment {
        return when (items[position].type) {
            "kurirtv_live" -> {
                HomeLiveFragment.create()
            }
            "kurirtv_shows" -> {
                ShowsListFragment.create()
            }
            "kurirtv_newest" -> {
                AmtvListFragment.create("newest")
            }
            "kurirtv_most_viewed" -> {
                AmtvListFragment.create("most_viewed")
            }
            "kurirtv_tv_guide" -> {
                TvProgramFragment.create()
            }
            else -> {
                // Any type other than the five handled here throws; VideoHomeFragment only passes
                // these five types.
                throw IllegalStateException("Unknown navigation menu item type")
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].title
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
