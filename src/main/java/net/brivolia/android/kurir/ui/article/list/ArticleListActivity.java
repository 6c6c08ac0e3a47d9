/*
 * Shows one kind of article list chosen by the launching intent: onCreate reads an int action and
 * a title from the extras, stores the title in articleTitle, and calls one of the four show
 * methods. Each show method swaps a freshly built fragment, given that title, into
 * R.id.main_content under its own tag. setupActionBar turns on the home-as-up button, and
 * onOptionsItemSelected answers that button by finishing the activity.
 */
package net.brivolia.android.kurir.ui.article.list;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.article.gallery.GalleryListFragment;
import net.brivolia.android.kurir.ui.common.BaseActivity;
import net.brivolia.android.kurir.ui.common.CustomToolbar;
import net.brivolia.android.kurir.ui.latest.LatestListFragment;
import net.brivolia.android.kurir.ui.mostread.ArticleMostReadFragment;
import net.brivolia.android.kurir.ui.popular.ArticlePopularFragment;

public class ArticleListActivity extends BaseActivity implements CustomToolbar {

    /**
     * Intent extra key for the int that picks the list mode; its values are the ARTICLE_ACTION
     * constants.
     */
    public static final String ACTION = "action";
    public static final String TITLE = "title";
    /**
     * Set in onCreate before any show method runs, since each method passes it to its fragment's
     * newInstance; it is null if the TITLE extra is absent.
     */
    public String articleTitle;

    /**
     * Actions used for starting the ArticleListActivity in the desired mode.
     */
    public interface ARTICLE_ACTION {

        int LATEST = 1;
        int MOST_READ = 2;
        int MOST_SHARED = 3;
        int GALLERY = 4;
    }

    /**
     * Uses replace rather than add, so calling any show method again leaves only one list fragment
     * in the container.
     */
    public final void showLatestList() {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, LatestListFragment.newInstance(articleTitle), "fragment_latest").commit();
    }

    public final void showMostReadList() {

        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, ArticleMostReadFragment.newInstance(articleTitle), "fragment_most_read").commit();
    }

    public final void showGalleryList() {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, GalleryListFragment.newInstance(articleTitle), "fragment_gallery").commit();
    }

    public final void showMostSharedList() {

        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, ArticlePopularFragment.newInstance(articleTitle), "fragment_most_shared").commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);

        // A missing ACTION extra yields 0, which matches no case below, so no fragment is added
        // and the content area stays as the layout left it.
        int action = getIntent().getIntExtra(ArticleListActivity.ACTION, 0);
        articleTitle = getIntent().getStringExtra(ArticleListActivity.TITLE);

        // Runs on every onCreate, including re-creation with a saved state, so the fragment for
        // the chosen mode is replaced with a new instance each time.
        switch (action) {

            case ARTICLE_ACTION.LATEST:
                showLatestList();
                break;
            case ARTICLE_ACTION.MOST_READ:
                showMostReadList();
                break;
            case ARTICLE_ACTION.MOST_SHARED:
                showMostSharedList();
                break;
            case ARTICLE_ACTION.GALLERY:
                showGalleryList();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // This id is the up arrow enabled in setupActionBar; the item is consumed by closing
            // the activity.
            case android.R.id.home: {
                finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupActionBar(Toolbar toolbar) {

        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here; the title and logo are hidden on it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }
}
