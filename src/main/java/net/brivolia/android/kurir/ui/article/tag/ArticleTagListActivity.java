/*
 * Hosts an ArticleTagFragment inside the app bar template, passing the launch Intent's extras
 * straight through as the fragment's arguments. The tag id must therefore be in the extras under
 * "tag". The activity shows a fixed tag title in the toolbar, loads a tag sticky banner without an
 * id, and closes on Up.
 */
package net.brivolia.android.kurir.ui.article.tag;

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

public class ArticleTagListActivity extends BaseActivity implements CustomToolbar {

    /**
     * Matches the "tag" argument key that ArticleTagFragment reads, so callers put the tag id
     * under this extra.
     */
    public static final String TAG_ITEM = "tag";

    public Toolbar toolbar;
    public TextView titleView;

    public ViewGroup bannerHolder;
    public final BannerManager bannerManager = KoinJavaComponent.get(BannerManager.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.template_appbar_fragment);
        toolbar = findViewById(R.id.toolbar);
        // The title view must be found before setupActionBar, which sets its text.
        titleView = findViewById(R.id.toolbar_title);

        bannerHolder = findViewById(R.id.sticky_banner_holder);

        setupActionBar(toolbar);

        // load the sticky banner
        new StickyBannerLoader(this, getLifecycle(), bannerManager)
            .forStickyType(StickyType.TAG)
            .withHolder(bannerHolder)
            .load("tag", null, null);

        // On recreation the restored fragment is kept instead of adding a duplicate.
        if(savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.main_content, ArticleTagFragment.newInstance(getIntent().getExtras()))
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
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A fixed title is shown here; the tag's own name appears in the list header instead.
        titleView.setText(getString(R.string.activity_tag_title));
        titleView.setVisibility(View.VISIBLE);
    }
}
