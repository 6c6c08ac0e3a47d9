/*
 * Hosts the video section as a ViewPager of tabs, with a dark toolbar and a menu action that jumps
 * to the TV program tab. The tabs come from the matching top-level entry of the remote config
 * menu, and a fixed list of five is used if reading it fails. onViewCreated sets up the toolbar
 * first and then the tabs. setupTabs creates the adapter that selectTab depends on, so any
 * navigate call made before the view exists does nothing. An initial tab passed in the arguments
 * is selected without animation once the tabs are built.
 */
package net.brivolia.android.kurir.ui.video

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentStatePagerAdapter
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.data.managers.config.ConfigManager
import net.brivolia.android.kurir.data.models.NavigationMenuItem
import net.brivolia.android.kurir.databinding.FragmentVideoHomeBinding
import net.brivolia.android.kurir.databinding.IncludeToolbarDarkBinding
import net.brivolia.android.kurir.ui.common.BaseFragment
import net.brivolia.android.kurir.ui.common.CustomToolbar
import net.brivolia.android.kurir.ui.extensions.viewBinding
import net.brivolia.android.kurir.ui.widget.CustomTabItem
import org.koin.android.ext.android.inject
import timber.log.Timber

class VideoHomeFragment : BaseFragment() {

    companion object {
        const val ARG_INITIAL_TAB = "arg_initial_tab"
    }

    private val binding by viewBinding(FragmentVideoHomeBinding::bind)
    private val toolbarBinding by viewBinding(IncludeToolbarDarkBinding::bind)

    /**
     * Assigned only in setupTabs; selectTab checks isInitialized before reading it.
     */
    private lateinit var adapter: VideoHomePageAdapter

    private val config: ConfigManager by inject()
    private val accentColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorRed)
    }
    /**
     * Read once from the arguments; it is null when the fragment was created without
     * ARG_INITIAL_TAB.
     */
    private val initialTab: NavigationMenuItem? by lazy {
        arguments?.getParcelable(ARG_INITIAL_TAB)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the TV program action does not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.home_video, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_video_home, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_tv_program -> {
                navigateToTvProgram(true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupTabs()
    }

    private fun setupToolbar() {
        (activity as? CustomToolbar)?.also { activity ->
            activity.setupActionBar(toolbarBinding.toolbar)
        }

        toolbarBinding.toolbarTitle.visibility = View.VISIBLE
        toolbarBinding.toolbarTitle.text = getString(R.string.tab_video)
    }

    private fun setupTabs() {
        // Lazy, so the default titles are resolved only when reading the config fails.
        val defaultMenuItems = lazy {
            listOf(
                NavigationMenuItem(
                    getString(R.string.tab_live),
                    "kurirtv_live",
                    ""
                ),
                NavigationMenuItem(
                    getString(R.string.tab_emisije),
                    "kurirtv_shows",
                    ""
                ),
                NavigationMenuItem(
                    getString(R.string.tab_latest),
                    "kurirtv_newest",
                    ""
                ),
                NavigationMenuItem(
                    getString(R.string.tab_popular),
                    "kurirtv_most_viewed",
                    ""
                ),
                NavigationMenuItem(
                    getString(R.string.tab_tv_program),
                    "kurirtv_tv_guide",
                    ""
                )
            )
        }

        // first throws if no top entry has the wanted type, and !! throws if that entry's items
        // are null; both fall back to the defaults. An entry whose items all have other types
        // gives an empty tab list, not the defaults. The filter keeps only the types the adapter
        // can build.
        val menuItems = try {
            config.config.menu.top.first { it.type == "kurirtv" }.items!!
                .filter { it.type in setOf("kurirtv_live", "kurirtv_shows", "kurirtv_newest", "kurirtv_most_viewed", "kurirtv_tv_guide") }
        } catch (e: Exception) {
            Timber.w(e, "Error reading tv menu")
            defaultMenuItems.value
        }

        // Only the visible page is resumed; the other pages stay at most STARTED.
        adapter = VideoHomePageAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        adapter.menuItems = menuItems

        binding.viewpager.adapter = adapter
        // With autoRefresh false, the tabs are not rebuilt on adapter changes, so the custom views
        // set below are kept.
        binding.tabs.setupWithViewPager(binding.viewpager, false)

        // Tab indexes match menu indexes because setupWithViewPager creates one tab per page, in
        // adapter order.
        menuItems.forEachIndexed { index, menuItem ->
            binding.tabs.getTabAt(index)?.also {
                // Inflated with no parent because it is attached later as the tab's custom view.
                val customTabItem = layoutInflater.inflate(R.layout.view_custom_tab_dark, null) as CustomTabItem

                when (menuItem.type) {
                    "kurirtv_live" -> {
                        // The live tab is the only one with an icon; every other type gets a title
                        // only.
                        customTabItem.setIconResource(R.drawable.ic_icon_live)
                        customTabItem.setIconColorStateList(Color.WHITE, accentColor)
                    }
                }

                customTabItem.setTitle(menuItem.title)
                // Passes the tab's selected state down to the custom view, so its state-based
                // colors follow the selection.
                customTabItem.isDuplicateParentStateEnabled = true

                it.customView = customTabItem
            }
        }

        // Runs after the adapter is set so that selectTab can find the item; the jump is not
        // animated.
        initialTab?.let {
            navigateToTab(it)
        }
    }

    private fun selectTab(type: String, value: String? = null, smoothScroll: Boolean = true) {
        if (!this::adapter.isInitialized) return

        // With a non-empty value, both type and value must match.
        // Otherwise the first item of that type is chosen.
        val notNullNorEmpty = value.isNotNullNorEmpty()

        // Example: with the items [live, shows/"a", shows/"b"], selectTab("kurirtv_shows", "b")
        // gives index 2, while a null or empty value gives index 1.
        val position = adapter.menuItems.indexOfFirst {
            if (notNullNorEmpty) {
                it.type == type && it.value == value
            } else {
                it.type == type
            }
        }

        // indexOfFirst returns -1 when nothing matches, and the pager is then left on its current
        // page.
        if (position >= 0) {
            binding.viewpager.setCurrentItem(position, smoothScroll)
        }
    }

    /**
     * The home tab is the live tab.
     */
    fun navigateToHome(smoothScroll: Boolean = true) = selectTab("kurirtv_live", smoothScroll = smoothScroll)

    fun navigateToLatest(smoothScroll: Boolean = true) = selectTab(
        "kurirtv_newest",
        null,
        smoothScroll
    )

    fun navigateToPopular(smoothScroll: Boolean = true) = selectTab(
        "kurirtv_most_viewed",
        null,
        smoothScroll
    )

    fun navigateToShows(smoothScroll: Boolean = true) = selectTab("kurirtv_shows", smoothScroll = smoothScroll)

    /**
     * Passes the value along so that one of several items of the same type can be chosen.
     */
    fun navigateToTab(navigationMenuItem: NavigationMenuItem) {
        selectTab(navigationMenuItem.type, navigationMenuItem.value, smoothScroll = false)
    }

    fun navigateToTvProgram(smoothScroll: Boolean = true) = selectTab(
        "kurirtv_tv_guide",
        smoothScroll = smoothScroll
    )
}
