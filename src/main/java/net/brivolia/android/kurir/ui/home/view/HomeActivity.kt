/*
 * Hosts the app's main screen: a navigation host driven by a bottom bar, a left drawer and a
 * toolbar whose up icon is an animated burger. onCreate builds light and dark tint lists and wires
 * bottom-bar picks to the NavController, except the sasomange item, which opens a web page. It
 * also adds a destination listener that re-tints the bar, animates the icon and locks or unlocks
 * rotation. Drawer picks reach onItemSelected, and tab extras reach handleIntentTab, which route
 * to home, latest, most read, video or search. Each resume re-checks the remote config and
 * rebuilds the menu, drawer and sasomange button when it changed.
 */
package net.brivolia.android.kurir.ui.home.view

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.balysv.materialmenu.MaterialMenuDrawable
import java.lang.ref.WeakReference
import net.brivolia.android.kurir.App
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.core.rx.AppSchedulers
import net.brivolia.android.kurir.data.managers.gallery.GalleryManager
import net.brivolia.android.kurir.data.managers.menu.MenuManager
import net.brivolia.android.kurir.data.managers.push.PushManager
import net.brivolia.android.kurir.data.models.NavigationMenuItem
import net.brivolia.android.kurir.data.push.domain.RegisterToken
import net.brivolia.android.kurir.databinding.ActivityHomeBinding
import net.brivolia.android.kurir.ui.common.BaseActivity
import net.brivolia.android.kurir.ui.common.CustomToolbar
import net.brivolia.android.kurir.ui.common.WebviewActivity
import net.brivolia.android.kurir.ui.extensions.lockOrientation
import net.brivolia.android.kurir.ui.extensions.unlockOrientation
import net.brivolia.android.kurir.ui.extensions.viewBinding
import net.brivolia.android.kurir.ui.home.navigation.NavigationFragment
import net.brivolia.android.kurir.ui.home.navigation.NavigationListener
import net.brivolia.android.kurir.ui.navigator.Navigator
import net.brivolia.android.kurir.ui.push.PushActivity
import net.brivolia.android.kurir.ui.video.VideoHomeFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * setupActionBar and onItemSelected are this activity's implementations of the CustomToolbar and
 * NavigationListener contracts.
 */
class HomeActivity : BaseActivity(), CustomToolbar, NavigationListener {

    /**
     * The root of this binding is passed to setContentView in onCreate, so views in it exist only
     * after that call.
     */
    private val binding: ActivityHomeBinding by viewBinding(ActivityHomeBinding::inflate)

    /**
     * Looks up the fragment inside the inflated layout, so it must first be read after
     * setContentView; before that the lookup gives null and the cast throws.
     */
    private val navHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    /**
     * Set as the home-as-up indicator in setupActionBar; the destination listener switches its
     * colour between black and white and animates its shape.
     */
    private val burgerDrawable: MaterialMenuDrawable by lazy {
        MaterialMenuDrawable(this, Color.BLACK, MaterialMenuDrawable.Stroke.THIN).apply {
            iconState = MaterialMenuDrawable.IconState.BURGER
        }
    }

    /**
     * Tint for the sasomange bottom item, applied as a single colour so that item looks the same
     * whether or not it is checked.
     */
    private val accentColor by lazy {
        ContextCompat.getColor(this, R.color.nekretnine)
    }

    private val tabColorSelected by lazy {
        ContextCompat.getColor(this, R.color.bottomTabColorSelected)
    }

    private val tabColorNormal by lazy {
        ContextCompat.getColor(this, R.color.bottomTabColorNormal)
    }

    private val tabColorSelectedDark by lazy {
        ContextCompat.getColor(this, R.color.bottomTabColorSelectedDark)
    }

    private val tabColorNormalDark by lazy {
        ContextCompat.getColor(this, R.color.bottomTabColorNormalDark)
    }

    private val surfaceDarkColor by lazy {
        ContextCompat.getColor(this, R.color.colorSurfaceDarkAlt)
    }

    private val sasomangeTabTitle by lazy {
        getString(R.string.default_sasomange_tab)
    }

    /**
     * Built in onCreate before any destination listener is added, so the listener never reads them
     * uninitialised.
     */
    private lateinit var darkColorStateList: ColorStateList
    private lateinit var lightColorStateList: ColorStateList

    /**
     * Created on the thread that builds the activity; used to post the icon animation so it runs
     * after the destination callback returns.
     */
    private val handler = Handler()

    private val menuManager: MenuManager by inject()
    private val galleryManager: GalleryManager by inject()
    private val pushManager: PushManager by inject()
    private val registerToken: RegisterToken by inject()
    /**
     * The navigator is resolved with this activity as its parameter, so its navigation starts from
     * here.
     */
    private val navigator: Navigator by inject { parametersOf(this) }
    private val appSchedulers: AppSchedulers by inject()

    /**
     * Registered while the activity is being constructed, since result launchers must be
     * registered before the activity starts; the callback does nothing with the answer.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rotation starts locked; the destination listener unlocks it only on the video screens.
        lockOrientation()

        // ColorStateList takes the first matching state set: the negated state_checked matches
        // unchecked items (normal colour) and the second matches checked ones (selected colour).
        darkColorStateList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
            intArrayOf(tabColorNormalDark, tabColorSelectedDark)
        )

        lightColorStateList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
            intArrayOf(tabColorNormal, tabColorSelected)
        )

        setContentView(binding.root)

        // Sets the sasomange item's title and visibility from the current config before the bar
        // can be used.
        updateSasomangeButton()

        // With a reselect listener set, tapping the current tab calls this empty block instead of
        // the selection listener, so the destination is not rebuilt.
        binding.bottomNavigation.setOnNavigationItemReselectedListener {}

        // Returning false keeps the sasomange item from becoming the checked tab, so the previous
        // tab stays highlighted while the page opens; other items return whether NavigationUI
        // navigated.
        binding.bottomNavigation.setOnItemSelectedListener {
            if (it.itemId == R.id.sasomanfeFragment) {
                val sasomangeUrl = configManager.config.sasomangeUrl!!
                if (sasomangeUrl.isNotEmpty()) {
                    openSasomangeUrl(sasomangeUrl)
                }
                return@setOnItemSelectedListener false
            }

            return@setOnItemSelectedListener NavigationUI.onNavDestinationSelected(it, navController)
        }

        navController.addOnDestinationChangedListener(
            BottomNavigationTinter(WeakReference(binding.bottomNavigation), this)
        )

        // For example, arriving at videoHomeFragment gives a white burger, dark tint lists and the
        // dark surface background, then unlocks rotation; any other destination gets the light
        // scheme and locked rotation.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            invalidateOptionsMenu()

            if (destination.id == R.id.episodesListFragment || destination.id == R.id.showSingleFragment || destination.id == R.id.videoHomeFragment) {
                burgerDrawable.setColor(Color.WHITE)
                binding.bottomNavigation.itemIconTintList = darkColorStateList
                binding.bottomNavigation.itemTextColor = darkColorStateList
                binding.bottomNavigation.setBackgroundColor(surfaceDarkColor)
            } else {
                burgerDrawable.setColor(Color.BLACK)
                binding.bottomNavigation.itemIconTintList = lightColorStateList
                binding.bottomNavigation.itemTextColor = lightColorStateList
                binding.bottomNavigation.setBackgroundColor(Color.WHITE)
            }

            // Re-applied after the bar's tint list is swapped above, so the sasomange item keeps
            // its accent colour under both schemes.
            MenuItemCompat.setIconTintList(
                binding.bottomNavigation.menu.findItem(R.id.sasomanfeFragment),
                ColorStateList.valueOf(accentColor)
            )

            val state = getIconStateFor(destination)

            // The animation is skipped while finishing; if posting throws, the state is set at
            // once without animation.
            try {
                if (!isFinishing) {
                    handler.post {
                        burgerDrawable.animateIconState(state)
                    }
                }
            } catch (e: Exception) {
                burgerDrawable.iconState = state
            }

            if (destination.id == R.id.videoHomeFragment || destination.id == R.id.showSingleFragment) {
                unlockOrientation()
            } else {
                lockOrientation()
            }
        }

        // The flag is cleared right after PushActivity starts, so the stored push message opens
        // only once.
        if (pushManager.isHomeFromPush) {
            Timber.tag("notificationsz").d("starting")
            val intent = Intent(this, PushActivity::class.java).apply {
                putExtra("push_message", pushManager.push)
            }
            startActivity(intent)
            pushManager.isHomeFromPush = false
        }

        // Only on a fresh start: after recreation the drawer fragment comes back through the
        // fragment manager and the launch intent's tab was already handled.
        if (savedInstanceState == null) {
            ensureNavigationDrawer()
            handleIntentTab(intent)
        }

        // Registers the push token only when the push service exists and the user has push turned
        // on; errors are only logged.
        if (pushServiceAvailable(this)) {
            if (pushManager.isPushEnabled) {
                addSubscription(registerToken(null).subscribe({ }, { Timber.e(it) }))
            }
        }

        // The POST_NOTIFICATIONS runtime permission exists only from API 33 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.home_menu, menu)
        return true
    }

    /**
     * On a root destination the home button opens the drawer; elsewhere it navigates up, and when
     * navigateUp fails the click is still consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (isRootDestination()) {
                    binding.drawerLayout.openDrawer(Gravity.LEFT)
                    return true
                }

                if (!navController.navigateUp()) {
                    return true
                }
            }
            R.id.action_search -> {
                openSearch()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Search shows only on home, latest and most read; invalidateOptionsMenu in the
        // destination listener re-runs this on every change.
        menu?.findItem(R.id.action_search)?.isVisible = isHomeDestination()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()

        // The config check runs on the io scheduler and its result is handled on the ui scheduler
        // in refreshIfChanged.
        checkSetup()
        clearGalleryCache()
    }

    override fun onDestroy() {
        App.app?.appStarted = false
        super.onDestroy()
    }

    /**
     * Branch order matters: an item that is home or has a top position goes to the home screen
     * even if it would also match latest, video or another case below.
     */
    override fun onItemSelected(navigationMenuItem: NavigationMenuItem) {
        closeDrawer()

        when {
            navigationMenuItem.isHome() || menuManager.hasTopPosition(navigationMenuItem) -> {
                navigateToHomeItem(navigationMenuItem)
            }

            navigationMenuItem.isLatest() -> navigateToLatest()

            navigationMenuItem.isMostShared() -> navigateToMostRead()

            navigationMenuItem.isSearch() -> {
                openSearch()
            }

            navigationMenuItem.isVideo() -> {
                navigateToVideo(navigationMenuItem)
            }

            else -> {
                navigator.handleNavigationItem(navigationMenuItem)
            }
        }
    }

    /**
     * The burger drawable replaces the default up arrow, and the title is hidden.
     */
    override fun setupActionBar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setDisplayUseLogoEnabled(false)
            setHomeAsUpIndicator(burgerDrawable)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        // Handles a tab extra for an instance that is already running.
        super.onNewIntent(intent)
        intent?.let {
            handleIntentTab(it)
        }

    }

    private fun closeDrawer() = binding.drawerLayout.closeDrawer(Gravity.LEFT)

    private fun clearGalleryCache() {
        galleryManager.clearCache()
    }

    private fun checkSetup() {
        addSubscription(
            configManager.checkSetup()
                .subscribeOn(appSchedulers.io)
                .observeOn(appSchedulers.ui)
                .subscribe({ refreshIfChanged(it) }, { Timber.e(it) })
        )
    }

    /**
     * A missing extra yields TAB_NONE (-1), which, like any unknown value, matches no branch and
     * leaves navigation as it is.
     */
    private fun handleIntentTab(intent: Intent) {
        when (intent.getIntExtra(EXTRA_TAB_POSITION, TAB_NONE)) {
            TAB_HOME -> navigateHome()
            TAB_LATEST -> navigateToLatest()
            TAB_VIDEO -> navigateToVideo()
            TAB_POPULAR -> navigateToMostRead()
        }
    }

    /**
     * Goes through onItemSelected so the drawer closes and the home item is routed like a drawer
     * tap; nothing happens when homeItem is null.
     */
    private fun navigateHome() {
        menuManager.homeItem?.let {
            onItemSelected(it)
        }
    }

    private fun getIconStateFor(destination: NavDestination) =
        when (destination.id) {
            R.id.searchFragment -> MaterialMenuDrawable.IconState.LEFT
            else -> MaterialMenuDrawable.IconState.BURGER
        }

    /**
     * Opens a light custom tab with a title and no share action; any exception while building or
     * launching falls back to the in-app WebviewActivity.
     */
    private fun openSasomangeUrl(sasomangeUrl: String) {
        Timber.d("Load sasomange url $sasomangeUrl")
        try {
            val intent = CustomTabsIntent.Builder().apply {
                setColorScheme(CustomTabsIntent.COLOR_SCHEME_LIGHT)
                setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                setShowTitle(true)
            }.build()
            intent.launchUrl(this, Uri.parse(sasomangeUrl))
        } catch (e: Exception) { //Custom tabs not available
            Timber.w(e, "Custom tabs not available")
            openWebview(sasomangeUrl)
        }
    }

    private fun openWebview(url: String) {
        val intent = Intent(this, WebviewActivity::class.java)
        intent.putExtra(WebviewActivity.EXTRA_URL, url)
        intent.putExtra(WebviewActivity.SHOW_LOGO, false)
        startActivity(intent)
    }

    /**
     * Called with the result of checkSetup; on true it clears the cached menu, then refreshes home
     * tabs, the drawer and the sasomange button.
     */
    fun refreshIfChanged(hasChanged: Boolean) {
        if (hasChanged) {
            Timber.i("Changes detected. Refreshing")
            menuManager.invalidateMenu()
            refreshHomeFragment()
            ensureNavigationDrawer()
            updateSasomangeButton()
        } else {
            Timber.i("NO changes")
        }
    }

    private fun updateSasomangeButton() {
        binding.bottomNavigation.menu.findItem(R.id.sasomanfeFragment).let { item ->
            MenuItemCompat.setIconTintList(
                item,
                ColorStateList.valueOf(accentColor)
            )
            // For example, a null or empty button text from the config gives the
            // default_sasomange_tab string; the item stays hidden unless sasomangeUrl is
            // non-empty.
            item.title = configManager.config.sasomangeButtonText.takeIf {
                it?.isNotNullNorEmpty() == true
            } ?: sasomangeTabTitle
            item.isVisible = configManager.config.sasomangeUrl?.isNotNullNorEmpty() == true
        }
    }

    /**
     * Only refreshes when the current primary fragment is a HomeFragment; on other screens nothing
     * is refreshed here.
     */
    private fun refreshHomeFragment() {
        navHostFragment.childFragmentManager.primaryNavigationFragment.let { fragment ->
            if (fragment is HomeFragment) {
                fragment.updateTabs()
            }
        }
    }

    /**
     * The tag lookup keeps a second NavigationFragment from being added; commitAllowingStateLoss
     * lets the transaction go through even after state was saved, where commit would throw.
     */
    private fun ensureNavigationDrawer() {
        val navTag = "nav_tag"
        if (supportFragmentManager.findFragmentByTag(navTag) == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.navigation_drawer, NavigationFragment(), navTag)
            }.commitAllowingStateLoss()
        }
    }

    private fun isHomeDestination(): Boolean {
        return when (navController.currentDestination?.id) {
            R.id.homeFragment, R.id.latestListFragment, R.id.mostReadFragment -> true
            else -> false
        }
    }

    /**
     * Unlike isHomeDestination this includes videoHomeFragment, so on the video screen the home
     * button opens the drawer but search stays hidden.
     */
    private fun isRootDestination(): Boolean {
        return when (navController.currentDestination?.id) {
            R.id.homeFragment, R.id.latestListFragment, R.id.videoHomeFragment, R.id.mostReadFragment -> true
            else -> false
        }
    }

    /**
     * Already on home, the item goes straight to the current HomeFragment without new navigation;
     * elsewhere home is opened with the item under the "navigationItem" argument.
     */
    private fun navigateToHomeItem(navigationMenuItem: NavigationMenuItem) {
        when (navController.currentDestination?.id) {
            R.id.homeFragment -> {
                val homeFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
                if (homeFragment is HomeFragment) {
                    homeFragment.onItemSelected(navigationMenuItem)
                }
            }
            else -> {
                navController.navigate(
                    R.id.homeFragment,
                    Bundle().apply {
                        putParcelable("navigationItem", navigationMenuItem)
                    }
                )
            }
        }
    }

    private fun navigateToLatest() {
        navController.navigate(R.id.latestListFragment)
    }

    /**
     * A drawer video item picked while on the video screen only switches its tab; a null item, as
     * from a tab extra, always navigates, even when already on that screen.
     */
    private fun navigateToVideo(initialItem: NavigationMenuItem? = null) {
        when {
            navController.currentDestination?.id == R.id.videoHomeFragment && initialItem != null -> {
                val videoFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
                if (videoFragment is VideoHomeFragment) {
                    videoFragment.navigateToTab(initialItem)
                }
            }

            else -> {
                navController.navigate(
                    R.id.videoHomeFragment,
                    Bundle().apply {
                        if (initialItem != null) {
                            putParcelable("arg_initial_tab", initialItem)
                        }
                    }
                )
            }
        }
    }

    private fun navigateToMostRead() {
        navController.navigate(R.id.mostReadFragment)
    }

    private fun openSearch() {
        navigator.startSearchActivity()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onBackPressed() {
        if (isVideoFullscreen) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }

        when {
            // Then an open drawer is closed; otherwise the back stack pops, and only when nothing
            // can pop does the default back handling run.
            binding.drawerLayout.isDrawerOpen(Gravity.LEFT) -> closeDrawer()
            !navController.popBackStack() -> super.onBackPressed()
        }
    }

    private fun requestNotificationPermission() {
        val permission = android.Manifest.permission.POST_NOTIFICATIONS
        val status = ContextCompat.checkSelfPermission(this, permission)

        // When the permission is already granted, nothing is asked.
        if (status == PackageManager.PERMISSION_GRANTED) return

        // Only ask directly when no rationale is expected
        if (!shouldShowRequestPermissionRationale(permission)) {
            permissionLauncher.launch(permission)
        }
    }

    /**
     * Values for the EXTRA_TAB_POSITION intent extra read by handleIntentTab; TAB_NONE is the
     * default when the extra is absent.
     */
    companion object {
        const val TAB_NONE = -1
        const val TAB_HOME = 0
        const val TAB_LATEST = 1
        const val TAB_VIDEO = 2
        const val TAB_POPULAR = 3

        const val EXTRA_TAB_POSITION = "tab_position"
    }
}
