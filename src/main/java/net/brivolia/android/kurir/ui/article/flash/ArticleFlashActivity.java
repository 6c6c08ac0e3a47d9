/*
 * Hosts the flash-news article list on a screen with a toolbar. onCreate inflates the shared
 * app-bar template, sets up the toolbar through setupActionBar and starts a sticky banner load for
 * the flash-news slot. On first creation it also adds ArticleFlashFragment into main_content.
 * Tapping the toolbar's up arrow closes the activity.
 */
package net.brivolia.android.kurir.ui.article.flash;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.managers.banner.BannerManager;
import net.brivolia.android.kurir.ui.banner.StickyBannerLoader;
import net.brivolia.android.kurir.ui.banner.StickyType;
import net.brivolia.android.kurir.ui.common.BaseActivity;
import net.brivolia.android.kurir.ui.common.CustomToolbar;

import org.koin.java.KoinJavaComponent;

public class ArticleFlashActivity extends BaseActivity implements CustomToolbar {

    /**
     * Resolved from Koin when the object is constructed, before onCreate runs, and then handed to
     * the sticky banner loader.
     */
    public final BannerManager bannerManager = KoinJavaComponent.get(BannerManager.class);

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public ViewGroup stickyBannerHolder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_appbar_fragment);

        // These lookups must run before setupActionBar, which writes to toolbarTitle and would
        // fail on a null field.
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        stickyBannerHolder = findViewById(R.id.sticky_banner_holder);

        setupActionBar(toolbar);

        // sticky banner
        new StickyBannerLoader(this, getLifecycle(), bannerManager)
                .forStickyType(StickyType.FLASH_NEWS)
                .withHolder(stickyBannerHolder)
                .load("flashnews", null, null);

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_content, ArticleFlashFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the up arrow enabled in setupActionBar, and finishing returns to the screen that
        // launched this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        // The built-in title is hidden because the custom toolbarTitle view shows the text
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.article_flash_title));
        toolbarTitle.setVisibility(View.VISIBLE);
    }
}
