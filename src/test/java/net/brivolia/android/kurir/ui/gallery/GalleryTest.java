/*
 * Opens GalleryActivity and ImageViewerActivity with extras built from articles that
 * ArticleService fetches from standIn. It waits for their images to load and checks the captions,
 * the image requests in the server log and the toggles a tap makes. waitUntil advances the main
 * looper in a polling loop, because the image loading finishes outside the main thread.
 * imageRequested reads standIn's request log.
 */
package net.brivolia.android.kurir.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.function.BooleanSupplier;

import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.GalleryImage;
import net.brivolia.android.kurir.data.network.api.ArticleService;
import net.brivolia.android.kurir.ui.gallery.imageviewer.view.ImageViewerActivity;
import net.brivolia.android.kurir.ui.gallery.view.GalleryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The gallery and the image viewer as the app opens them from an article's links
 * (kurir://gallery/{id}, kurir://image-viewer/{url}: the Navigator's extras), against the stand-in.
 */
public class GalleryTest extends StandInTest {

    /**
     * Glide.tearDown drops Glide's singleton after each test, so the next test starts with a fresh
     * instance.
     */
    @After
    public void stopGlide() {
        Glide.tearDown();
    }

    @Test
    public void galleryShowsItsImagesAndATapTogglesTheToolbarAndInfo() {
        // Article 7 and gallery id 501 must match the served data; the image path asserted below
        // names the same gallery id.
        Article article = await(get(ArticleService.class).getSingle(7)).getArticle();
        Intent intent = new Intent().putExtra("article", article).putExtra("gallery_id", "501");
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();

        // Waits for the adapter's data and for at least one pager child, because getChildAt(0)
        // below needs a page.
        waitUntil(() -> activity.adapter.getCount() > 0 && activity.galleryPager.getChildCount() > 0);
        assertEquals(article.getNumGallery(), activity.adapter.getCount());
        // More than one image is needed so that setCurrentItem(1) has a page to move to.
        assertTrue(article.getNumGallery() > 1);
        GalleryImage first = activity.adapter.galleryImages.get(0);
        assertEquals(first.getDescription(), activity.descriptionView.getText().toString());
        assertEquals(first.getPhotographer(), activity.copyrightView.getText().toString());
        SubsamplingScaleImageView page = (SubsamplingScaleImageView) activity.galleryPager.getChildAt(0);
        // Once the first page has its image, the server log must show the request for gallery
        // 501's first image.
        waitUntil(page::hasImage);
        assertTrue(imageRequested("/img/gallery-501-1.png"));

        // Swiping to the next photo shows its caption.
        activity.galleryPager.setCurrentItem(1);
        // The caption follows the page change, so the test waits until it matches the second
        // image's description.
        waitUntil(() -> activity.descriptionView.getText().toString().equals(activity.adapter.galleryImages.get(1).getDescription()));

        // The first tap hides the action bar and the info panel, and the second shows both again.
        page.performClick();
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.GONE, activity.galleryInfo.getVisibility());
        page.performClick();
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, activity.galleryInfo.getVisibility());
    }

    @Test
    public void viewerLoadsItsImageAndATapTogglesTheToolbar() {
        Article article = await(get(ArticleService.class).getSingle(1)).getArticle();
        String link = "kurir://image-viewer/" + article.getImage();
        // Strips the link prefix, so the extra holds only the article's image URL.
        Intent intent = new Intent().putExtra("image_url_extra", link.substring("kurir://image-viewer/".length()));
        ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();

        waitUntil(activity.imageView::hasImage);
        assertTrue(imageRequested("/img/article-1-ls.png"));

        activity.imageView.performClick();
        // The viewer's toolbar visibility is polled, so the test also passes when the change lands
        // on a later main-looper pass.
        waitUntil(() -> activity.toolbar.getVisibility() == View.GONE);
        activity.imageView.performClick();
        waitUntil(() -> activity.toolbar.getVisibility() == View.VISIBLE);
    }

    /**
     * Returns true if any request in standIn's log has exactly this path.
     */
    private static boolean imageRequested(String path) {
        return standIn.requestLog().stream().anyMatch(c -> c.path().equals(path));
    }

    /**
     * Each pass runs the posted main-thread work and returns once the condition holds. It fails
     * after 10 s of wall-clock time and sleeps 5 ms between passes so work off the main thread can
     * progress.
     */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition met on the final pass
            // still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(5);
        }
    }
}
