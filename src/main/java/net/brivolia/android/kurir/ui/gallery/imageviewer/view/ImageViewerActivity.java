/*
 * Full-screen viewer for one image URL passed as an intent extra. Taps on the image and the
 * toolbar close button are pushed as events into a PublishSubject. The presenter subscribes to
 * that subject on creation and calls back toggleUi or close on the main thread. Glide decodes the
 * image to a Bitmap, which is then handed to the subsampling view for pan and zoom.
 */
package net.brivolia.android.kurir.ui.gallery.imageviewer.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.common.BaseActivity;
import net.brivolia.android.kurir.ui.gallery.imageviewer.Contract;
import net.brivolia.android.kurir.ui.gallery.imageviewer.presenter.ImageViewerPresenter;

public class ImageViewerActivity extends BaseActivity implements Contract.View {
	public static final String IMAGE_URL_EXTRA = "image_url_extra";

	public Contract.Presenter presenter;
	public final PublishSubject<Contract.ViewEvent> eventSubject = PublishSubject.create();
	public Toolbar toolbar;
	public SubsamplingScaleImageView imageView;
	public String imageUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_image_viewer);

		imageView = findViewById(R.id.photo);
		toolbar = findViewById(R.id.toolbar);

		setupActionBar(toolbar);

		// hide() gives the presenter a read-only view of the subject. The subscriptions must exist
		// before any click, because a PublishSubject does not replay earlier events.
		presenter = new ImageViewerPresenter(this, eventSubject.hide(), Schedulers.io(), AndroidSchedulers.mainThread());
		presenter.createSubscriptions();

		imageUrl = getIntent().getStringExtra(IMAGE_URL_EXTRA);

		// Glide delivers a decoded Bitmap to the anonymous target, and only then does the
		// subsampling view receive an image; until then it stays empty.
		Glide.with(this)
				.asBitmap()
				.load(imageUrl)
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
						imageView.setImage(ImageSource.bitmap(resource));
					}
				});
		imageView.setOnClickListener(this::onImageClick);
		// Double-tap zooms to 4x, which stays inside the 5x cap set below, with a 200 ms
		// animation; quick-scale (double-tap-and-drag) is turned off.
		imageView.setDoubleTapZoomScale(4f);
		imageView.setQuickScaleEnabled(false);
		imageView.setDoubleTapZoomDuration(200);
		imageView.setMaxScale(5f);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == android.R.id.home) {
			// Close goes through the presenter instead of finishing directly, so the view's
			// close() is what ends the activity.
			eventSubject.onNext(new Contract.ViewEvent.ClosePressedViewEvent());
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}

	public void setupActionBar(Toolbar toolbar) {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
	}

	private void onImageClick(View v) {
		eventSubject.onNext(new Contract.ViewEvent.ToggleUiViewEvent());
	}

	@Override
	public void toggleUi() {
		// Shows or hides only the toolbar; the image itself keeps its zoom state.
		if (toolbar.getVisibility() == View.VISIBLE) {
			toolbar.setVisibility(View.GONE);
		} else {
			toolbar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void close() {
		finish();
	}
}
