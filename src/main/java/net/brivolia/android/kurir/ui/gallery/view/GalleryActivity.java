/*
 * Swipeable gallery screen for one gallery of an article. Page selections and load requests are
 * pushed as events into a BehaviorSubject that GalleryPresenter subscribes to. The presenter
 * answers by filling the GalleryAdapter pages, showing progress and errors, and updating the
 * caption. The start page survives recreation through saved state. Lifecycle callbacks forward
 * visibility to the presenter for screen tracking, and photo taps from the adapter toggle the
 * toolbar and caption panel.
 */
package net.brivolia.android.kurir.ui.gallery.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.analytics.FirebaseAppTracker;
import net.brivolia.android.kurir.data.managers.gallery.GalleryManager;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.GalleryImage;
import net.brivolia.android.kurir.ui.common.BaseActivity;
import net.brivolia.android.kurir.ui.common.CustomToolbar;
import net.brivolia.android.kurir.ui.gallery.Contract;
import net.brivolia.android.kurir.ui.gallery.presenter.GalleryPresenter;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class GalleryActivity extends BaseActivity implements Contract.GalleryView, GalleryListener, CustomToolbar {
	public static final String ARTICLE = "article";
	public static final String GALLERY_ID = "gallery_id";
	public static final String POSITION_KEY = "position_key";
	public CoordinatorLayout contentHolder;
	public Toolbar toolbar;
	public ViewPager galleryPager;
	public ProgressBar progressBar;
	public boolean uiVisible = true;
	public View galleryInfo;
	public TextView descriptionView;
	public TextView copyrightView;
	public GalleryAdapter adapter;
	public Contract.GalleryPresenter presenter;
	/**
	 * A BehaviorSubject hands its latest event to new subscribers, so an event emitted before the
	 * presenter subscribes is not lost.
	 */
	public BehaviorSubject<Contract.ViewEvent> viewEvents = BehaviorSubject.create();
	/**
	 * Starts at 0 and is only set from saved state; it is the start page that every load event
	 * (including error retries) requests.
	 */
	public int currentPosition;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);

		contentHolder = findViewById(R.id.content_holder);
		toolbar = findViewById(R.id.toolbar);
		galleryPager = findViewById(R.id.gallery_pager);
		progressBar = findViewById(R.id.progressBar);
		galleryInfo = findViewById(R.id.gallery_info);
		descriptionView = findViewById(R.id.description);
		copyrightView = findViewById(R.id.copy);

		setupActionBar(toolbar);

		Article article = getIntent().getParcelableExtra(ARTICLE);
		String galleryId = getIntent().getStringExtra(GALLERY_ID);

		adapter = new GalleryAdapter(this, Glide.with(this), this);

		galleryPager.setAdapter(adapter);
		// skipInitialValue drops the emission for the page that is current on attach, so only real
		// page changes become item load events.
		RxViewPager.pageSelections(galleryPager)
				.skipInitialValue()
				.map(Contract.ViewEvent.GalleryItemLoadEvent::new)
				.subscribe(viewEvents);
		// Without an article extra, the article id falls back to 0 and the URL to null, which
		// turns off URL tracking in the presenter.
		presenter = new GalleryPresenter(
				this,
				viewEvents,
				galleryId,
				article != null ? article.getId() : 0L,
				article != null ? article.getUrl() : null,
				KoinJavaComponent.get(GalleryManager.class),
				KoinJavaComponent.get(FirebaseAppTracker.class),
				Schedulers.io(),
				AndroidSchedulers.mainThread()
		);

		// Subscriptions are created before dispatchLoadEvent so the presenter is listening when
		// the first load event is pushed.
		presenter.createSubscriptions();
		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt(POSITION_KEY);
		}
		dispatchLoadEvent();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.onScreenHidden();
	}

	@Override
	public void onPhotoClicked(GalleryImage galleryImage) {
		toggleUI();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The URL is tracked on every resume, while onScreenVisible tracks analyticsData only if
		// the gallery has already loaded.
		presenter.trackScreenView();
		presenter.onScreenVisible();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The pager's current page is saved, so after recreation the load event starts on the page
		// the user was viewing.
		outState.putInt(POSITION_KEY, galleryPager.getCurrentItem());
	}

	@Override
	public void setupActionBar(Toolbar toolbar) {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
	}

	@Override
	public void showError(Throwable throwable) {
		Timber.e(throwable);
		// dispatchLoadEvent is passed to handleError as its action, which re-sends a full gallery
		// load for currentPosition.
		handleError(throwable, contentHolder, this::dispatchLoadEvent);
	}

	@Override
	public void showGallery(List<GalleryImage> galleryImages, int position) {
		// The adapter's page count changes only after notifyDataSetChanged, so the list must be
		// set and notified before jumping to position without animation.
		adapter.setGalleryImages(galleryImages);
		adapter.notifyDataSetChanged();
		galleryPager.setCurrentItem(position, false);
	}

	@Override
	public void showPhotoDescription(GalleryImage galleryImage) {
		// A null field is shown as empty text, so a caption from the previous page does not
		// remain.
		descriptionView.setText(galleryImage.getDescription() != null ? galleryImage.getDescription() : "");
		copyrightView.setText(galleryImage.getPhotographer() != null ? galleryImage.getPhotographer() : "");
	}

	@Override
	public void showProgress(boolean show) {
		progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void toggleUI() {
		// The flag flips even when there is no action bar, in which case nothing on screen
		// changes.
		uiVisible = !uiVisible;
		if (getSupportActionBar() != null) {
			if (uiVisible) {
				getSupportActionBar().show();
				galleryInfo.setVisibility(View.VISIBLE);
			} else {
				getSupportActionBar().hide();
				galleryInfo.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void trackUrl(String articleUrl) {
		// The tracked path is the article URL with "/galerija" appended.
		trackScreenView(articleUrl + "/galerija");
	}

	private void dispatchLoadEvent() {
		viewEvents.onNext(new Contract.ViewEvent.GalleryLoadEvent(currentPosition));
	}
}
