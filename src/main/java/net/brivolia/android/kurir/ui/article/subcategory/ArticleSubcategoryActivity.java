/*
 * Hosts the article list for one subcategory whose id and title come from the launching Intent's
 * extras. onCreate reads those extras and sets up the toolbar with the title. It then finishes
 * with an error when no id was passed; otherwise it loads a subcategory sticky banner and adds an
 * ArticleSubcategoryFragment on first creation. The Up button closes the activity.
 */
package net.brivolia.android.kurir.ui.article.subcategory;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.managers.banner.BannerManager;
import net.brivolia.android.kurir.data.models.Category;
import net.brivolia.android.kurir.ui.banner.StickyBannerLoader;
import net.brivolia.android.kurir.ui.banner.StickyType;
import net.brivolia.android.kurir.ui.common.BaseActivity;
import net.brivolia.android.kurir.ui.common.CustomToolbar;
import net.brivolia.android.kurir.ui.common.ToolbarListener;
import net.brivolia.android.kurir.ui.utils.ColorHelper;

import org.koin.java.KoinJavaComponent;

public class ArticleSubcategoryActivity extends BaseActivity implements CustomToolbar, ToolbarListener {

    /**
     * Intent extra keys that callers must use when starting this activity.
     */
    public static final String SUBCATEGORY_ID = "subcategoryId";
    public static final String SUBCATEGORY_TITLE = "subcategoryTitle";


    public Toolbar toolbar;
    public TextView titleView;

    public ViewGroup bannerHolder;
    public final BannerManager bannerManager = KoinJavaComponent.get(BannerManager.class);

    public long subcategoryId;
    public String subcategoryTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 is the default when the extra is missing, and the check below relies on it.
        subcategoryId = getIntent().getLongExtra(SUBCATEGORY_ID, -1);
        // The title must be read before setupActionBar, which displays it.
        subcategoryTitle = getIntent().getStringExtra(SUBCATEGORY_TITLE);

        setContentView(R.layout.template_appbar_fragment);
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.toolbar_title);

        bannerHolder = findViewById(R.id.sticky_banner_holder);

        // The toolbar is set up before the id check, so it is configured even when the activity
        // then finishes with an error.
        setupActionBar(toolbar);

        if (subcategoryId == -1) {
            finishWithError("Undefined subcategory");
            // Returning here skips the banner and fragment setup for a missing id.
            return;
        }

        // load the sticky banner
        new StickyBannerLoader(this, getLifecycle(), bannerManager)
            .forStickyType(StickyType.SUBCATEGORY)
            .withHolder(bannerHolder)
            .load("subcategory", subcategoryId, null);

        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.main_content, ArticleSubcategoryFragment.newInstance(subcategoryId))
                    .commit();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupActionBar(Toolbar toolbar) {
        // Uses the field rather than the parameter; onCreate passes the field, so both are the
        // same view here.
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (subcategoryTitle != null) {
            // The built-in title display is turned off above, so the title goes into the custom
            // title view in black.
            showCustomTitle(subcategoryTitle, "#000000");
        }
    }

    @Override
    public void showCustomTitle(String customTitle, String color) {
        titleView.setText(customTitle);
        titleView.setTextColor(ColorHelper.hexColorToColor(color));
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCategoryTitle(Category category) {

    }

}
