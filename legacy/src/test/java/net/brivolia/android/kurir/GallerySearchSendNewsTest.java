/*
 * Covers the image gallery opened from an article, the comments web page, search, and sending a
 * reader's news item with a photo. The offline checks call goOffline to point kurir.server at a
 * stopped server, then point it back. The upload test reads what the server recorded through
 * api.uploads. Photos is a nested content provider registered under the authority photos.test. It
 * answers every query with one row whose DATA column holds the path of a PNG the test writes in
 * the cache directory.
 */
package net.brivolia.android.kurir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.LegacyApi;

/** Job 4: the gallery, the comments page, search, and sending a news item with a photo. */
public class GallerySearchSendNewsTest extends LegacyTestBase {

    @Test
    public void articleGalleryShowsItsImagesFromTheServer() throws Exception {
        // The activity opens one article by the article_id extra, and its fragment is read from
        // newFragment.
        SingleArticleFragmentActivity activity = launch(SingleArticleFragmentActivity.class,
                new Intent(app(), SingleArticleFragmentActivity.class).putExtra("article_id", "1001"));
        ArticlePageFragment article = (ArticlePageFragment) activity.newFragment;
        // The article is ready once it knows three gallery image ids.
        waitFor("the article", () -> article.galleryImagesId.length == 3);
        // The gallery image starts GalleryFragmentActivity, and its intent is reused for the
        // offline launch and the online launch.
        article.imageIsGallery.performClick();
        Intent open = started(activity);

        goOffline(); // the image can't load: share does nothing
        GalleryFragmentActivity unloaded = launch(GalleryFragmentActivity.class, open);
        unloaded.ivOverlayShare.performClick();
        assertNull(started(unloaded));
        // Points kurir.server back at the running server.
        System.setProperty("kurir.server", server.baseUrl());

        GalleryFragmentActivity gallery = launch(GalleryFragmentActivity.class, open);
        assertEquals(3, gallery.viewPager.getAdapter().getCount());
        // The first image counts as loaded once its drawable is a BitmapDrawable.
        waitFor("the first image", () -> gallery.imageViews[0].getDrawable() instanceof BitmapDrawable);
        // The overlay shows the article's comment count, 41 from the server.
        assertEquals("41", gallery.tvOverlayNumComments.getText().toString());

        gallery.ivOverlayShare.performClick();
        // Share wraps a send intent in a chooser. Its EXTRA_STREAM is a file URI of the saved
        // image, which must not be empty.
        Uri shared = started(gallery).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(shared.getPath()).length() > 0);
    }

    @Test
    public void commentsPageLoadsTheArticlesCommentsFromTheServer() {
        // A relative comments path is joined to the server root with a slash.
        Intent open = new Intent(app(), CommentsFragmentActivity.class).putExtra("articlesCommentsUrls", "komentari/sport/1009");
        CommentsFragmentActivity comments = launch(CommentsFragmentActivity.class, open);
        assertEquals(server.baseUrl() + "/komentari/sport/1009",
                shadowOf((WebView) comments.findViewById(R.id.comments_web_view)).getLastLoadedUrl());
    }

    @Test
    public void searchListsTheFoundArticlesAndOpensOne() throws Exception {
        SearchFragmentActivity search = launch(SearchFragmentActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.search_txt_input)).setText("DERBI");
        goOffline(); // a failing search hides the spinner and says so
        search.findViewById(R.id.search_btn_search).performClick();
        // On failure the spinner hides, then a toast reports it.
        waitFor("the spinner to hide", () -> search.findViewById(R.id.progressbar).getVisibility() != View.VISIBLE);
        assertEquals("Pretraga nije uspela.", ShadowToast.getTextOfLatestToast());
        System.setProperty("kurir.server", server.baseUrl());
        // Back online, the same query is sent again.
        search.findViewById(R.id.search_btn_search).performClick();
        ListView results = (ListView) search.findViewById(R.id.search_list_result);
        waitFor("the results", () -> results.getAdapter() != null);
        // One hit for the query, and tapping it starts the article screen with id 1003.
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        assertEquals("1003", started(search).getStringExtra("article_id"));
    }

    @Test
    public void sendNewsUploadsTheFormAndAPhoto() throws Exception {
        File photo = new File(app().getCacheDir(), "photo.png");
        // An 8 by 6 RGB PNG written by ImageIO. Its byte length is what the upload must carry.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        Robolectric.setupContentProvider(Photos.class, "photos.test");
        UgcFragmentActivity ugc = launch(UgcFragmentActivity.class, new Intent());
        ((EditText) ugc.findViewById(R.id.ugc_txt_title)).setText("Požar u magacinu");
        ((EditText) ugc.findViewById(R.id.ugc_txt_body)).setText("Vatrogasci su stigli za deset minuta & ugasili ga.");
        ((EditText) ugc.findViewById(R.id.ugc_txt_contact)).setText("citalac@mail.example");

        ugc.findViewById(R.id.ugc_img_photo_1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Galerija
        Intent picker = started(ugc);
        // Answers the picker with a content URI that the Photos provider serves.
        shadowOf(ugc).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos.test/1")));

        ugc.findViewById(R.id.ugc_btn_send).performClick();
        // The upload arrives off the main thread, and the server records it.
        waitFor("the upload", () -> api.uploads().size() == 1);
        LegacyApi.Upload upload = api.uploads().get(0);
        assertEquals("Požar u magacinu", upload.title());
        assertEquals("Vatrogasci su stigli za deset minuta & ugasili ga.", upload.text());
        assertEquals("citalac@mail.example", upload.contact());
        // Exactly one file part, image0, with the PNG's size in bytes.
        assertEquals(Map.of("image0", (int) photo.length()), upload.files());
        // The success dialog appears once the app has the server's answer.
        waitFor("the confirmation", () -> "Vaša vest je uspešno poslata! Hvala Vam".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    /** The gallery app's side of picking a photo: its content URI answers the file's path. */
    public static class Photos extends ContentProvider {
        /**
         * Nothing to set up, and true reports the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Any URI and arguments give the same single row: photo.png's path in the cache directory
         * under MediaStore's DATA column.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{new File(getContext().getCacheDir(), "photo.png").getAbsolutePath()});
            return cursor;
        }

        /**
         * Every URI is reported as a PNG.
         */
        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Insert, delete and update change nothing, so the provider only serves reads.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
