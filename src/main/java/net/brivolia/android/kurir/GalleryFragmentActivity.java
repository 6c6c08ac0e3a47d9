/*
 * Shows a swipeable gallery of article images, with an overlay that holds a row of thin position
 * bars, a share button and two comment buttons. onCreate reads the image ids and comment data from
 * the intent extras, creates one empty Article per image and installs the pager adapter. The
 * adapter fills the shared imageViews array as pages are built, asking the server for each image's
 * URL and passing it to the image loader. onResume rebuilds the position bars for the current
 * orientation, and onPageSelected recolours them as the user swipes. The share button reads the
 * bitmap straight from the current page's view.
 */
package net.brivolia.android.kurir;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.polites.android.GestureImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.model.Article;
import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.server.ServiceResponseListener;
import net.brivolia.android.kurir.utils.ScreenManager;
import net.brivolia.android.kurir.utils.Utils;
import net.brivolia.android.kurir.views.EnableableViewPager;

import org.json.JSONObject;

public class GalleryFragmentActivity extends SherlockFragmentActivity implements ViewPager.OnPageChangeListener {

	// --- ATTRIBUTES ---
	EnableableViewPager viewPager;
	/**
	 * Singleton that KurirApp.initImageLoader configures in the application's onCreate;
	 * displayImage calls below depend on that setup.
	 */
	private ImageLoader mImageLoader = ImageLoader.getInstance();

	String[] galleryImagesId;
	String url;
	/**
	 * One entry per gallery id, created empty in onCreate so the adapter can call
	 * images.get(position) for any page; onDestroy recycles any bitmaps these entries hold.
	 */
	List<Article> images;
	ImageView ivOverlayShare;
	ImageView ivOverlayComments;
	ImageView ivOverlayAddComment;
	TextView tvOverlayNumComments;
	/**
	 * One bar per image, in pager order, so a pager position indexes straight into this list;
	 * rebuilt on every onResume.
	 */
	List<ImageView> overlayViews;
	LinearLayout overlay;
	ActionBar bar;
	boolean fullscreen;

	/**
	 * Indexed by pager position and filled only when instantiateItem builds that page; a rebuilt
	 * page replaces the earlier view at its index.
	 */
	GestureImageView[] imageViews;

	// --- LIFECYCLE ---
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// create activity
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);

		// set ActionBar
		bar = getSupportActionBar();
		// Clearing the use-logo flag makes the action bar show the icon set below.
		bar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO);
		bar.setDisplayShowTitleEnabled(false);
		bar.setIcon(R.drawable.kurir_logo_dark);
		bar.setHomeButtonEnabled(true);
		bar.setDisplayHomeAsUpEnabled(true);

		ivOverlayShare = (ImageView) findViewById(R.id.gallery_overlay_share);
		ivOverlayComments = (ImageView) findViewById(R.id.gallery_overlay_comments);
		ivOverlayAddComment = (ImageView) findViewById(R.id.gallery_overlay_add_comment);
		tvOverlayNumComments = (TextView) findViewById(R.id.gallery_overlay_num_comments);

		fullscreen = false;

		// All five extras are read without checks, so the launching intent must supply them;
		// numComments must also be non-null for the equals call below.
		url = getIntent().getExtras().getString("articlesUrls");
		// retrieve intent extras
		galleryImagesId = getIntent().getExtras().getStringArray("articleGalleryImages");
		final String numComments = getIntent().getExtras().getString("articlesNumComments");
		final String articleCommentUrl = getIntent().getExtras().getString("articlesCommentsUrls");
		final String articleAddCommentUrl = getIntent().getExtras().getString("articlesAddComentsUrls");

		// Number of comments
		if (!numComments.equals("0")) {
			// A count of "0" is shown as a dash instead.
			tvOverlayNumComments.setText(numComments);
		} else {
			tvOverlayNumComments.setText("-");
		}

		viewPager = (EnableableViewPager) findViewById(R.id.gallery_pager);
		viewPager.setOnPageChangeListener(this);

		images = new ArrayList<Article>();
		// Sized to the gallery so the adapter can store each page's view at its own position.
		imageViews = new GestureImageView[galleryImagesId.length];

		for (int i = 0; i < galleryImagesId.length; i++) {
			images.add(new Article());
		}

		// set pager adapter, set current item
		GalleryPagerAdapter adapter = new GalleryPagerAdapter(galleryImagesId, ScreenManager.getInstance(this).getScreenWidth());
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		viewPager.setImages(imageViews);
		viewPager.setMode(1); // @ custom View Page

		ivOverlayShare.setOnClickListener(new View.OnClickListener() {
			// this function transform image and put in SD card
			private FileOutputStream fo;

			@Override
			public void onClick(View v) {
				int current = viewPager.getCurrentItem();
				// Returns without sharing while the current page's image has not been displayed
				// yet.
				if (imageViews[current].getDrawable() == null) {
					return;
				}
				// The JPEG is encoded at quality 100 into memory first, then written to a file in
				// one go.
				Bitmap icon = ((BitmapDrawable) imageViews[current].getDrawable()).getBitmap();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				// The fixed file name means every share overwrites the previous shared image.
				File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
				try {
					// createNewFile returns false when the file already exists; the stream opened
					// next truncates it either way.
					f.createNewFile();
					fo = new FileOutputStream(f);
					try {
						fo.write(bytes.toByteArray());
					} finally {
						fo.close();
					}
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					intent.setType("image/jpeg");
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
					startActivity(Intent.createChooser(intent, "Podeli putem"));
				} catch (IOException e) {
					// A write failure is only logged, and no chooser is shown.
					e.printStackTrace();
				}
			}
		});

		// Both comment buttons open the same activity under the same extra key; they differ only
		// in which URL they pass.
		ivOverlayComments.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent commentsIntent = new Intent(getApplicationContext(), CommentsFragmentActivity.class);
				commentsIntent.putExtra("articlesCommentsUrls", articleCommentUrl);
				startActivity(commentsIntent);
			}
		});

		ivOverlayAddComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent addCommentsIntent = new Intent(getApplicationContext(), CommentsFragmentActivity.class);
				addCommentsIntent.putExtra("articlesCommentsUrls", articleAddCommentUrl);
				startActivity(addCommentsIntent);
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Stays 0 if the configuration reports neither portrait nor landscape, which makes the bar
		// widths below negative.
		int screenWidth = 0;
		/* Pick the screen width for the current orientation */
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			screenWidth = ScreenManager.getInstance(this).getScreenWidth();

		// In landscape the ScreenManager height is used as the horizontal extent.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			screenWidth = ScreenManager.getInstance(this).getScreenHeight();

		// set overlay items between lines
		LinearLayout overlayPos = (LinearLayout) findViewById(R.id.gallery_overlay_item_position);
		// Clearing the old bars stops a new set being appended on each resume.
		overlayPos.removeAllViews();
		overlayViews = new ArrayList<ImageView>();

		int length = galleryImagesId.length;
		for (int i = 0; i < length; i++) {
			ImageView iv = new ImageView(this);
			// Each bar has a 1 px margin on both sides, so 2 px per bar is taken off first; for a
			// width of 720 and 10 images, (720 - 20) / 10 gives bars of 70 px, and integer
			// division drops any remainder.
			int width = (int) ((screenWidth - length * 2) / (length));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, 5);
			params.setMargins(1, 0, 1, 0);
			iv.setLayoutParams(params);
			// Bars before the current page get the mid grey and bars after it the dark grey; the
			// current bar is left uncoloured here and highlighted after the loop.
			if (i < viewPager.getCurrentItem()) {
				iv.setBackgroundColor(Color.parseColor("#4a4a4a"));
			}
			if (i > viewPager.getCurrentItem()) {
				iv.setBackgroundColor(Color.parseColor("#282828"));
			}
			overlayPos.addView(iv);
			overlayViews.add(iv);
		}
		viewPager.setScreenWidth(screenWidth);

		ImageView ivToChange = overlayViews.get(viewPager.getCurrentItem());
		ivToChange.setBackgroundColor(Color.parseColor("#818181"));

	}

	@Override
	protected void onDestroy() {

		// Each bitmap is recycled separately and any exception is swallowed, so super.onDestroy is
		// always reached.
		for (Article articleBitmap : images) {
			try {
				if (articleBitmap != null) {
					if (articleBitmap.getImageBitmap() != null) {
						articleBitmap.getImageBitmap().recycle();
					}
				}
			} catch (Exception e) {
			}
		}
		super.onDestroy();
	}

	// --- CALLBACK METHODS ---
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Utils.onOptionsItemSelected(this, item);
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Null until the first onResume has built the bars.
		if (overlayViews != null) {
			// Only the bars next to the new position are recoloured: the one before takes the
			// "past" colour, the one after the "upcoming" colour, and the current one is
			// highlighted last.
			if (position > 0) {
				ImageView imNext = overlayViews.get(position - 1);
				imNext.setBackgroundColor(Color.parseColor("#4a4a4a"));
			}
			if (position < galleryImagesId.length - 1) {
				ImageView imNext = overlayViews.get(position + 1);
				imNext.setBackgroundColor(Color.parseColor("#282828"));
			}
			ImageView imCurent = overlayViews.get(position);
			imCurent.setBackgroundColor(Color.parseColor("#818181"));
		}
		viewPager.setEnabled(false);
	}

	// --- UTIL METHODS ---
	private class GalleryPagerAdapter extends PagerAdapter {

		String[] galleryImages;
		int width;

		public GalleryPagerAdapter(String[] images, int width) {
			this.galleryImages = images;
			this.width = width;
			fullscreen = false;
		}

		@Override
		public int getCount() {
			return galleryImages.length;
		}

		@Override
		public Object instantiateItem(View collection, final int position) {

			final FrameLayout layout = (FrameLayout) getLayoutInflater().inflate(R.layout.gallery_item, null);
			final ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.gallery_image_progressbar);

			// initiate image view and store it into imageViews list
			imageViews[position] = (GestureImageView) layout.findViewById(R.id.gallery_image);
			imageViews[position].setTag(position);

			// retrieve bitmap from retained images array
			Bitmap bitmap = images.get(position).getImageBitmap();

			// check if image downloading is not already in progress
			if (bitmap == null && !images.get(position).isDownloading()) {

				// load image from server
				progressBar.setVisibility(View.VISIBLE);

				// The width goes to the server as a string; a response with status "OK" carries
				// the image URL in "data".
				ServiceApi.requestImageInfo(galleryImages[position], String.valueOf(width), new ServiceResponseListener() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							if (response.getString("status").equals("OK")) {
								// failures while displaying the image are ignored
								try {
									String imageUrl = response.getString("data");

									// Reads imageViews[position] when the response arrives, so the
									// image goes to whichever view holds that position by then.
									mImageLoader.displayImage(imageUrl, imageViews[position]);
								} catch (Exception e) {
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Placed after both try blocks so the spinner is hidden whether or not
						// parsing succeeded.
						progressBar.setVisibility(View.INVISIBLE);
					}

					@Override
					public void onError(VolleyError error) {
						progressBar.setVisibility(View.INVISIBLE);
					}
				});
			} else {
				// Also runs when no bitmap is held but a download is marked as running, in which
				// case the view is given null.
				imageViews[position].setImageBitmap(bitmap);
			}

			((ViewPager) collection).addView(layout, 0);
			// The layout itself is the page key; isViewFromObject compares the pager's view to it
			// by identity.
			return layout;
		}

		@Override
		public void destroyItem(View collection, int position, Object view) {
			((ViewPager) collection).removeView((FrameLayout) view);
		}

		@Override
		public boolean isViewFromObject(View collection, Object object) {
			return collection == ((FrameLayout) object);
		}

	}

}
