/*
 * PagerAdapter that builds one zoomable page per gallery image. Each page loads its image through
 * Glide into a SimpleTarget that is stored in the view's tag. That target is cleared when the
 * pager destroys the page. Taps flip a local flag and report the image to the GalleryListener,
 * which the shown activity uses to toggle its chrome.
 */
package net.brivolia.android.kurir.ui.gallery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.GalleryImage;

@SuppressWarnings("ConstantConditions")
public class GalleryAdapter extends PagerAdapter {
	public List<GalleryImage> galleryImages;
	public LayoutInflater inflater;
	public RequestManager glide;
	public GalleryListener listener;
	public boolean uiVisible;

	public GalleryAdapter(Context context, RequestManager glide, GalleryListener listener) {
		this.glide = glide;
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
		uiVisible = true;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		// The tag holds the Glide target created in instantiateItem; clearing it stops a pending
		// load so it cannot set a bitmap on a removed view.
		glide.clear((SimpleTarget<?>) ((View) view).getTag());
		container.removeView((View) view);
	}

	@Override
	public int getCount() {
		// Zero pages until setGalleryImages is called, so the pager can be attached before data
		// arrives.
		return galleryImages != null ? galleryImages.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// galleryImages must be set here, which getCount guarantees because the pager asks only
		// for positions below it.
		GalleryImage galleryImage = galleryImages.get(position);
		SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) inflater.inflate(R.layout.gallery_item, container, false);

		imageView.setDoubleTapZoomScale(4f);
		imageView.setMaxScale(5f);

		imageView.setQuickScaleEnabled(false);
		imageView.setDoubleTapZoomDuration(200);

		// into returns the same target it was given, so the tag keeps the handle destroyItem
		// needs.
		imageView.setTag(glide.asBitmap().load(galleryImage.getImage()).into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
				imageView.setImage(ImageSource.bitmap(resource));
			}
		}));

		imageView.setOnClickListener(v -> onImageClicked(galleryImage, v));
		container.addView(imageView);
		return imageView;
	}

	public final void onImageClicked(GalleryImage image, View v) {
		uiVisible = !uiVisible;

		if (listener != null) {
			listener.onPhotoClicked(image);
		}
		notifyDataSetChanged();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so identity comparison is
		// enough.
		return view == object;
	}

	public void setGalleryImages(List<GalleryImage> galleryImage) {
		// The list is stored as given, without a copy; callers must call notifyDataSetChanged
		// afterwards, as showGallery does.
		galleryImages = galleryImage;
	}
}
