/*
 * Hosts the search fragment and acts as its CustomToolbar. When the fragment resumes, it hands its
 * toolbar over, and this activity makes it the action bar with an up arrow and no title or logo.
 * Closing the screen, from the home button or otherwise, skips the transition animation.
 */
package net.brivolia.android.kurir.ui.search;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.balysv.materialmenu.MaterialMenuDrawable;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.common.BaseActivity;
import net.brivolia.android.kurir.ui.common.CustomToolbar;

public class SearchActivity extends BaseActivity implements CustomToolbar {

    public MaterialMenuDrawable menuDrawable;

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both resources disables the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.main_content, ArticleSearchFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After finishing, the item is still passed to the base class, whose return value is
            // used.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // setSupportActionBar has just run, so the action bar here is the given toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        // The icon starts as a burger and animates to the left arrow. Because the fragment calls
        // this on each resume, the morph replays every time.
        menuDrawable = new MaterialMenuDrawable(this, Color.BLACK, MaterialMenuDrawable.Stroke.THIN);
        menuDrawable.setIconState(MaterialMenuDrawable.IconState.BURGER);
        toolbar.setNavigationIcon(menuDrawable);
        menuDrawable.animateIconState(MaterialMenuDrawable.IconState.LEFT);
    }
}
