/*
 * Hosts a single article category screen. It reads the category id and title from the launching
 * intent, sets up a toolbar that shows the title, starts a sticky banner for that category and
 * adds an ArticleCategoryFragment into the main content area. A missing id ends the screen before
 * the banner or fragment is set up. The title is read before setupActionBar runs, because
 * setupActionBar shows it only when it is non-null.
 */
package net.brivolia.android.kurir.ui.article.category.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import net.brivolia.android.kurir.data.managers.banner.BannerManager;
import net.brivolia.android.kurir.data.models.Category;
import net.brivolia.android.kurir.ui.banner.StickyBannerLoader;
import net.brivolia.android.kurir.ui.banner.StickyType;
import net.brivolia.android.kurir.ui.common.BaseActivity;
import net.brivolia.android.kurir.ui.common.CustomToolbar;
import net.brivolia.android.kurir.ui.common.ToolbarListener;
import net.brivolia.android.kurir.ui.utils.ColorHelper;

import org.koin.java.KoinJavaComponent;

public class ArticleCategoryActivity extends BaseActivity implements CustomToolbar, ToolbarListener {
    /**
     * Intent extra keys the launcher must fill: a long id, which is required, and a title, which
     * is optional.
     */
    public static final String CATEGORY_TITLE = "categoryTitle";
    public static final String CATEGORY_ID = "categoryId";

    /**
     * Final, so it is resolved from Koin in the constructor, before any lifecycle callback can use
     * it.
     */
    public final BannerManager bannerManager;

    public String categoryTitle;
    public long categoryId;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public ViewGroup stickyBannerHolder;

    public ArticleCategoryActivity() {
        bannerManager = KoinJavaComponent.get(BannerManager.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getLongExtra returns -1 when the extra is absent, which the check below treats as an
        // undefined category.
        categoryId = getIntent().getLongExtra(CATEGORY_ID, -1);
        categoryTitle = getIntent().getStringExtra(CATEGORY_TITLE);

        setContentView(net.brivolia.android.kurir.R.layout.template_appbar_fragment);

        toolbar = findViewById(net.brivolia.android.kurir.R.id.toolbar);
        toolbarTitle = findViewById(net.brivolia.android.kurir.R.id.toolbar_title);
        stickyBannerHolder = findViewById(net.brivolia.android.kurir.R.id.sticky_banner_holder);

        // The toolbar is set up before the id check, so it is already in place if the screen then
        // finishes with an error.
        setupActionBar(toolbar);

        if (categoryId == -1) {
            finishWithError("Undefined category");
            // Returning here skips the banner load and the fragment transaction for an invalid id.
            return;
        }

        // The banner is tied to this activity's lifecycle and keyed by the type "category" and
        // this id.
        new StickyBannerLoader(this, getLifecycle(), bannerManager)
                .forStickyType(StickyType.CATEGORY)
                .withHolder(stickyBannerHolder)
                .load("category", categoryId, null);

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(net.brivolia.android.kurir.R.id.main_content, ArticleCategoryFragment.newInstance(categoryId))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupActionBar(Toolbar toolbar) {
        // Uses the toolbar field rather than the parameter; in onCreate both refer to the same
        // view.
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        // The built-in title stays hidden because the custom TextView displays it instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (categoryTitle != null) {
            showCustomTitle(categoryTitle, "#000000");
        }
    }

    @Override
    public void showCategoryTitle(Category category) {
        // do nothing
    }

    @Override
    public void showCustomTitle(String title, String color) {
        toolbarTitle.setText(title);
        toolbarTitle.setTextColor(ColorHelper.hexColorToColor(color));
        toolbarTitle.setVisibility(View.VISIBLE);
    }
}
