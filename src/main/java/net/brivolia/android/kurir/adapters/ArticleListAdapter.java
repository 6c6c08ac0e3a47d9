/*
 * Binds a list of articles to reusable list rows, one article per row. The constructor stores the
 * given list and reads it for both the count and each row, so a placeholder entry it adds to an
 * empty list shows as a row. getView recycles rows, fills the title, category, comment and share
 * counts, starts a thumbnail load through the shared ImageLoader and hides the date when an
 * article has no publish time.
 */
package net.brivolia.android.kurir.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.model.Article;
import net.brivolia.android.kurir.utils.FontHolder;
import net.brivolia.android.kurir.utils.Utils;

public class ArticleListAdapter extends ArrayAdapter<Article> {

	Context context;
	List<Article> mData;
	int imageWidth;
	private ImageLoader mImageLoader;
	int textViewResourceId;
	
    /**
     * RGB_565 stores two bytes per pixel instead of four for ARGB_8888, and results are cached in
     * memory and on disc, so rows scrolled back into view skip the network; the placeholder
     * drawable shows while a load runs.
     */
    DisplayImageOptions mDefaultDisplayImageOptions = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory()
            .cacheOnDisc()
            .showStubImage(R.drawable.image_placeholder)
            .build();
    
	public ArticleListAdapter(Context context, int textViewResourceId, List<Article> data, int imageWidth, ImageLoader imageLoader) {
		super(context, textViewResourceId, data);
		this.context = context;
		this.textViewResourceId = textViewResourceId;
		
		// add empty message on empty list
		if (data.isEmpty()) {
			data.add(new Article("0", "Nema članaka", ""));
		}
		
		this.mData = data;
		this.imageWidth = imageWidth;
		
		mImageLoader = imageLoader;
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		if (row == null) {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = li.inflate(this.textViewResourceId,
					null);
			// The row's tag is set only when the row is first inflated, so a recycled row keeps
			// the position it was created for, while the image's tag below is refreshed on every
			// call.
			row.setTag(Integer.valueOf(position));
		}

		TextView title = (TextView) row.findViewById(R.id.article_row_title);
		TextView date = (TextView) row.findViewById(R.id.article_row_date);
		TextView category = (TextView) row
				.findViewById(R.id.article_row_category);
		TextView numComments = (TextView) row.findViewById(R.id.article_row_num_comments);
		TextView numFacebookShares = (TextView) row.findViewById(R.id.article_row_num_fbshares);
		
		final ImageView image = (ImageView) row
				.findViewById(R.id.article_row_image);
		image.setTag(Integer.valueOf(position));

		Article article = mData.get(position);

		// Below API level 13 the three text views get the regular typeface from FontHolder; from
		// level 13 on they keep whatever the layout gives them.
		if (android.os.Build.VERSION.SDK_INT < 13) {
			title.setTypeface(FontHolder.getInstance().getRegular(context));
			date.setTypeface(FontHolder.getInstance().getRegular(context));
			category.setTypeface(FontHolder.getInstance().getRegular(context));
		}

		title.setText(article.getTitle());
		category.setText(article.getCategory());
		category.setTextColor(Utils.getBacgroundColor(article.getColorId()));
		
		numComments.setText(article.getNumComments());
		numFacebookShares.setText(article.getNumFacebookShares());
		
		// A recycled row's ImageView may still have a load running for the article it showed
		// before; cancelling it stops that earlier bitmap from arriving over this row's image.
		mImageLoader.cancelDisplayTask(image);

		// An article with a null or empty thumbnail URL gets the placeholder drawable set
		// directly, because the row may still show a bitmap from its previous article.
		if (article.getThumbImageUrl() != null && article.getThumbImageUrl().length() > 0) {
			String imageUrl = article.getThumbImageUrl();
			mImageLoader.displayImage(imageUrl, image, mDefaultDisplayImageOptions);
		} else {
			image.setImageResource(R.drawable.image_placeholder);
		}
		
		// A publish timestamp of 0 hides the date view entirely; otherwise it is shown again,
		// since a recycled row may have hidden it.
		if (mData.get(position).getPublishTs() == 0) {
			date.setVisibility(View.GONE);
		} else {
			date.setVisibility(View.VISIBLE);
			date.setText(mData.get(position).getDate());
		}

		return row;
	}
}
