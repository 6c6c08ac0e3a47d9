/*
 * Hosts the settings screen. onCreate inflates an app-bar template, binds the toolbar and
 * sticky-banner includes to its root, installs the toolbar as the action bar, starts the banner
 * load and adds the preferences fragment to main_content once. Up navigation closes the activity,
 * and each resume records a screen view.
 */
package net.brivolia.android.kurir.ui.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.databinding.IncludeStickyBannerBinding
import net.brivolia.android.kurir.databinding.IncludeToolbarBinding
import net.brivolia.android.kurir.databinding.TemplateAppbarFragmentBinding
import net.brivolia.android.kurir.ui.banner.StickyBannerLoader
import net.brivolia.android.kurir.ui.banner.StickyType
import net.brivolia.android.kurir.ui.common.BaseActivity
import net.brivolia.android.kurir.ui.common.CustomToolbar
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

class SettingsActivity : BaseActivity(), CustomToolbar {


    /**
     * Built from Koin on first access with this activity, its lifecycle, the banner holder view
     * and the settings sticky type. Because it reads stickyBannerLoaderBinding, it must not be
     * touched before onCreate assigns that binding.
     */
    private val stickyBannerLoaderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<StickyBannerLoader> {
            parametersOf(
                this,
                lifecycle,
                stickyBannerLoaderBinding.stickyBannerHolder,
                StickyType.SETTINGS
            )
        }
    }

    val stickyBannerLoader: StickyBannerLoader by stickyBannerLoaderLazy

    lateinit var binding: TemplateAppbarFragmentBinding

    lateinit var toolbarBinding: IncludeToolbarBinding

    lateinit var stickyBannerLoaderBinding: IncludeStickyBannerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TemplateAppbarFragmentBinding.inflate(layoutInflater)
        // Both include bindings bind against the same inflated root, so they must run after
        // inflate and before the banner loader is first used.
        toolbarBinding = IncludeToolbarBinding.bind(binding.root)
        stickyBannerLoaderBinding = IncludeStickyBannerBinding.bind(binding.root)
        setContentView(binding.root)

        setupActionBar(toolbarBinding.toolbar)
        stickyBannerLoader.load("settings")
        // Only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second copy in main_content.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.main_content, SettingsFragment.newInstance())
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow arrives as the home item and finishes the activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen from another activity records another
        // view.
        trackScreenView(getString(R.string.analytics_settings))
    }

    /**
     * The built-in title is hidden and the text goes into the toolbar's own title view instead.
     */
    override fun setupActionBar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayUseLogoEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbarBinding.toolbarTitle.text = getString(R.string.nav_settings)
        toolbarBinding.toolbarTitle.visibility = View.VISIBLE
    }
}
