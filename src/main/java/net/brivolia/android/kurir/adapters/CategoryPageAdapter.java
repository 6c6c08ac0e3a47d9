/*
 * Backs a category page list whose first three rows are headers (a featured row of three articles,
 * a ticker row and a tab row), followed by article rows taken from whichever of three lists the
 * tab row has selected. setupAdapterData supplies the lists. getCount and setupArticleRow both
 * branch on tabSelected, and the tab listener changes tabSelected and then calls
 * notifyDataSetChanged so the list is recounted and rebound. Featured and article rows are
 * recycled through holders stored as view tags. The tab row is built once and cached in tabRow,
 * while the ticker row is recreated on every request. Taps open article, ticker or ticker-list
 * screens through the shared Context.
 */
package net.brivolia.android.kurir.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.TickerListFragmentActivity;
import net.brivolia.android.kurir.TickerPagedFragmentActivity;
import net.brivolia.android.kurir.listeners.OnArticleClick;
import net.brivolia.android.kurir.model.Article;
import net.brivolia.android.kurir.utils.FontHolder;
import net.brivolia.android.kurir.utils.ScreenManager;
import net.brivolia.android.kurir.utils.TabFactory;
import net.brivolia.android.kurir.utils.Utils;
import net.brivolia.android.kurir.views.TickerView;

public class CategoryPageAdapter extends BaseAdapter implements
		TickerView.TickerListClickListener {

	// dimensions
	private final int headerSize = 3;
	private final int headerRows = 3; // number of header rows (featured, ticker
										// and tab)

	// data
	private ImageLoader mImageLoader;
	/**
	 * Featured list followed by the top news, rebuilt in setupAdapterData; article rows on tab 0
	 * pass this joined list to OnArticleClick, so their positions must skip past the featured
	 * items.
	 */
	private List<Article> topAndFeaturedNews;
	private List<Article> facebook;
	private List<Article> mostRead;
	private List<Article> topNews;
	private List<Article> featuredNews;

	private int categoryPosition;
	private FeaturedHolder holder;
	private View tabRow;
	TickerView tickerView;

	/**
	 * Set to true by the constructor and prepareAdapter, and set to false once setupFeatured has
	 * filled the featured row.
	 */
	private Boolean isFeaturedRowEmpty;
	/**
	 * 64 dp converted to pixels once, at construction.
	 */
	private final int imageWidth;
	private Context mContext;
	/**
	 * Active tab index: 0 is top news, 1 is most read, 2 is facebook. It is parsed from the tab
	 * tag in setupTab's listener and read by getCount and setupArticleRow.
	 */
	private int tabSelected;

	// flag to check if the tab is created
	private boolean tabInitalized = false;

	Button tabButtonTopNews;
	Button tabButtonMostRead;
	Button tabButtonFacebook;

	private final LayoutInflater inflater;
	ScreenManager screenManager;

	public CategoryPageAdapter(Context context, ImageLoader imageLoader) {

		mContext = context;
		mImageLoader = imageLoader;
		imageWidth = ScreenManager.getInstance(mContext).convertDpToPixel(64);

		tabSelected = 0;

		topAndFeaturedNews = new ArrayList<Article>();
		facebook = new ArrayList<Article>();
		mostRead = new ArrayList<Article>();
		topNews = new ArrayList<Article>();
		featuredNews = new ArrayList<Article>();

		isFeaturedRowEmpty = true;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		screenManager = ScreenManager.getInstance(mContext);
	}

	public void prepareAdapter() {
		isFeaturedRowEmpty = true;
	}

	/**
	 * Keeps the given list references as they are, without copying them, so later changes the
	 * caller makes show up here; this method does not call notifyDataSetChanged itself.
	 */
	public void setupAdapterData(List<Article> featuredNews,
			List<Article> topNews, List<Article> mostRead,
			List<Article> facebook, int categoryPosition) {
		this.topNews = topNews;
		this.featuredNews = featuredNews;
		this.mostRead = mostRead;
		this.facebook = facebook;
		this.categoryPosition = categoryPosition;

		// join featured news and top news into one list
		this.topAndFeaturedNews = new ArrayList<Article>();
		// Featured items come first, so top-news item i sits at i + featuredNews.size() in the
		// joined list. For example, with 3 featured items, top-news item 2 is at index 5.
		// setupArticleRow relies on this offset.
		this.topAndFeaturedNews.addAll(featuredNews);
		this.topAndFeaturedNews.addAll(topNews);
	}

	/**
	 * Rows are the selected tab's list size plus the three headers, so 20 most-read articles on
	 * tab 1 give 23 rows. If that list is null, the featured list size is used instead; if both
	 * are null the count is 0. A tabSelected outside 0 to 2 yields just the headers.
	 */
	@Override
	public int getCount() {
		int count = 0;

		switch (tabSelected) {
		case 0:
			if (topNews != null) {
				count = topNews.size() + headerSize;
			} else if (featuredNews != null) {
				// this is header row when there is no data available
				count = featuredNews.size();
			}

			break;

		case 1:
			if (mostRead != null) {
				count = mostRead.size() + headerSize;
			} else if (featuredNews != null) {
				// this is header row when there is no data available
				count = featuredNews.size();
			}
			break;

		case 2:
			if (facebook != null) {
				count = facebook.size() + headerSize;
			} else if (featuredNews != null) {
				// this is header row when there is no data available
				count = featuredNews.size();
			}
			break;

		default:
			count = headerSize;
			break;
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Positions 0 to 2 all report type 0 and every article row reports type 1, so the list may
	 * hand one header's view back for another header position; getView therefore checks the tag
	 * type before reusing a view.
	 */
	@Override
	public int getItemViewType(int position) {
		return position < headerRows ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	/**
	 * Chooses the row by position: 0 is featured, 1 is the ticker, 2 is the tabs, and 3 or more is
	 * an article at index position minus headerRows in the selected list. For example, position 5
	 * shows article 2.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		switch (position) {

		case 0:
			// first row of list pager is always featured row
			FeaturedHolder holder;

			// A recycled view is reused only if its tag is a FeaturedHolder; any other view passed
			// in is dropped and a fresh featured row is inflated.
			if (row == null || !(row.getTag() instanceof FeaturedHolder)) {
				row = inflater.inflate(R.layout.category_page_row_featured,
						parent, false);
				holder = setupFeaturedHolder(row);
			} else {
				// updating already inflated view
				holder = (FeaturedHolder) row.getTag();
			}

			// setup featured row
			setupFeatured(holder);
			break;
		case 1:
			// second row of list pager is always FlashNews row
			TickerView ticker = new TickerView(mContext);

			ticker.setMoreButtonClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							TickerListFragmentActivity.class);

					mContext.startActivity(intent);
				}
			});

			// Taps on ticker items come back to onTickerNewsClicked on this adapter.
			ticker.setTickerListClickListener(CategoryPageAdapter.this);

			row = ticker;
			tickerView = ticker;

			break;

		case 2:

			// third row of list page is always tab row
			row = tabRow;
			if (tabRow == null) {
				row = inflater.inflate(R.layout.category_page_row_tabs, parent,
						false);
				setupTab(row);

				tabRow = row;
			}

			break;

		default:

			// Any other row in list pager is article row
			ArticleRowHolder articleRowHolder;

			// Views not tagged with an ArticleRowHolder fail this check, so a header view handed
			// back here is replaced by a newly inflated article row.
			if (row == null || !(row.getTag() instanceof ArticleRowHolder)) {
				row = inflater.inflate(R.layout.article_list_row, parent, false);
				articleRowHolder = setupArticleRowHolder(row);
			} else {
				articleRowHolder = (ArticleRowHolder) row.getTag();
			}

			// setup article row
			setupArticleRow(row, articleRowHolder, position - headerRows);
			break;
		}

		return row;
	}

	@Override
	public void onTickerNewsClicked(String jsonNews, int currentPosition) {
		Intent intent = new Intent(mContext, TickerPagedFragmentActivity.class);

		intent.putExtra("flashNews", jsonNews);
		intent.putExtra("flashNewsPosition", currentPosition);
		mContext.startActivity(intent);
	}

	// featured news row (3 images)
	public static class FeaturedHolder {
		ImageView imageTop, imageBottomLeft, imageBottomRight;
		TextView captionTop, captionBottomLeft, captionBottomRight;
		FrameLayout progressBarTop, progressBarBottomLeft,
				progressBarBottomRight;
	}

	/**
	 * Also assigns the holder field, so that field refers to the most recently built featured
	 * holder. Only the three images and three captions are looked up here.
	 */
	private FeaturedHolder setupFeaturedHolder(View row) {
		holder = new FeaturedHolder();

		holder.imageTop = (ImageView) row.findViewById(R.id.category_image_top);
		holder.captionTop = (TextView) row.findViewById(R.id.category_text_top);

		holder.imageBottomLeft = (ImageView) row
				.findViewById(R.id.category_image_bottom_left);
		holder.captionBottomLeft = (TextView) row
				.findViewById(R.id.category_text_bottom_left);

		holder.imageBottomRight = (ImageView) row
				.findViewById(R.id.category_image_bottom_right);
		holder.captionBottomRight = (TextView) row
				.findViewById(R.id.category_text_bottom_right);

		row.setTag(holder);

		return holder;
	}

	private boolean isUserOnWifi() {
		ConnectivityManager connManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		return mWifi.isAvailable();
	}

	/**
	 * Returns without touching the views when there are no featured articles, so a recycled
	 * featured row keeps its old content. Otherwise it fills the top, bottom-left and bottom-right
	 * slots from featured items 0, 1 and 2, in that order.
	 */
	private void setupFeatured(FeaturedHolder holder) {
		Article item;

		if (featuredNews == null || featuredNews.isEmpty()) {
			return;
		} else {

			int fragmentWidth = screenManager.getScreenWidth();
			int fragmentHeight = screenManager.convertDpToPixel(170);

			int imageWidth = (int) (screenManager.getScreenWidth() / 2.0);
			int imageHeight = screenManager.convertDpToPixel(84);

			// top image
			item = featuredNews.get(0);
			holder.captionTop.setText(item.getTitle());
			holder.captionTop.setVisibility(View.VISIBLE);

			// Featured images are tagged -1, whereas article-row images are tagged with their list
			// position.
			holder.imageTop.setTag(-1);
			mImageLoader.displayImage(item.getImageUrl(),
					holder.imageTop);

			// bottom left image
			item = featuredNews.get(1);
			holder.captionBottomLeft.setText(item.getTitle());
			holder.captionBottomLeft.setVisibility(View.VISIBLE);

			holder.imageBottomLeft.setTag(-1);
			mImageLoader.displayImage(
					item.getImageUrl(), holder.imageBottomLeft);

			// bottom right image
			item = featuredNews.get(2);
			holder.captionBottomRight.setText(item.getTitle());
			holder.captionBottomRight.setVisibility(View.VISIBLE);

			holder.imageBottomRight.setTag(-1);
			mImageLoader.displayImage(item.getImageUrl(),
					holder.imageBottomRight);

			// The image and caption of each slot open the same article: OnArticleClick gets the
			// featured and top-news lists plus the slot index 0, 1 or 2.
			holder.imageTop
					.setOnClickListener(new OnArticleClick(mContext,
							featuredNews, topNews, 0, categoryPosition));
			holder.captionTop
					.setOnClickListener(new OnArticleClick(mContext,
							featuredNews, topNews, 0, categoryPosition));

			holder.imageBottomLeft.setOnClickListener(new OnArticleClick(
					mContext, featuredNews, topNews, 1, categoryPosition));
			holder.captionBottomLeft.setOnClickListener(new OnArticleClick(
					mContext, featuredNews, topNews, 1, categoryPosition));

			holder.imageBottomRight.setOnClickListener(new OnArticleClick(
					mContext, featuredNews, topNews, 2, categoryPosition));
			holder.captionBottomRight.setOnClickListener(new OnArticleClick(
					mContext, featuredNews, topNews, 2, categoryPosition));

			isFeaturedRowEmpty = false;
		}
	}

	public static class TabHolder {
		TabHost tabHost;
	}

	/**
	 * TabHost.setup() must run before any addTab call when the host is not inside a TabActivity.
	 * The three tabs are tagged "0", "1" and "2", and the listener parses the tag back into
	 * tabSelected, so the tags must stay numeric and match the switch cases in getCount and
	 * setupArticleRow.
	 */
	private void setupTab(View row) {
		TabHolder holder;
		holder = new TabHolder();

		holder.tabHost = (TabHost) row
				.findViewById(R.id.category_fake_tabs);
		holder.tabHost.setup();

		// restore the currently selected tab
		holder.tabHost.setCurrentTab(tabSelected);

		holder.tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tab) {

				// The tag string becomes the tab index, so tab "1" selects the most-read list.
				tabSelected = Integer.parseInt(tab);

				// force get count to be called after changing tabs
				notifyDataSetChanged();
			}
		});

		// create TabSpec for using in TabHost
		TabHost.TabSpec tabSpec;

		tabSpec = holder.tabHost.newTabSpec("0");
		tabSpec.setIndicator(Utils.createTabView(mContext,
				R.layout.content_tabs, "TOP VESTI"));
		tabSpec.setContent(new TabFactory(mContext));

		holder.tabHost.addTab(tabSpec);

		tabSpec = holder.tabHost.newTabSpec("1");
		tabSpec.setIndicator(Utils.createTabView(mContext,
				R.layout.content_tabs, "NAJČITANIJE"));
		tabSpec.setContent(new TabFactory(mContext));

		holder.tabHost.addTab(tabSpec);

		tabSpec = holder.tabHost.newTabSpec("2");
		tabSpec.setIndicator(Utils.createTabView(mContext,
				R.layout.content_tabs, "FACEBOOK"));
		tabSpec.setContent(new TabFactory(mContext));

		holder.tabHost.addTab(tabSpec);

		row.setTag(holder);
	}

	// Any other row in list pager is article row
	public static class ArticleRowHolder {
		TextView title, category, date, numComments, numFacebookShares;
		ImageView image;
		ProgressBar progressBar;
		int position;
	}

	private ArticleRowHolder setupArticleRowHolder(View row) {
		ArticleRowHolder holder;
		holder = new ArticleRowHolder();

		holder.title = (TextView) row.findViewById(R.id.article_row_title);
		holder.date = (TextView) row.findViewById(R.id.article_row_date);
		holder.category = (TextView) row
				.findViewById(R.id.article_row_category);

		holder.numComments = (TextView) row
				.findViewById(R.id.article_row_num_comments);

		holder.numFacebookShares = (TextView) row
				.findViewById(R.id.article_row_num_fbshares);

		holder.image = (ImageView) row.findViewById(R.id.article_row_image);

		row.setTag(holder);

		return holder;
	}

	// set article information for every article cell in category list
	private void setupArticleRow(View row, ArticleRowHolder holder, int position) {

		// position arrives as an index within the selected tab's list. For tab 0 it is shifted by
		// the featured count so that the image tag and click listener use the index in
		// topAndFeaturedNews; for example, with 3 featured items, top-news item 4 becomes 7. Tabs
		// 1 and 2 keep the list index unchanged.
		Article articleItem = null;
		List<Article> currentList = null; // currently used list for category

		// from where we get the data depends on tab selected (position)
		switch (tabSelected) {
		case 0:
			articleItem = topNews.get(position);
			currentList = topAndFeaturedNews;
			position += featuredNews.size();
			break;

		case 1:
			articleItem = mostRead.get(position);
			currentList = mostRead;
			// position is ok
			break;
		case 2:
			articleItem = facebook.get(position);
			currentList = facebook;
			// position is ok
			break;
		}

		// The title gets the condensed font on every version; below HONEYCOMB_MR2 the date and
		// category also get the regular custom font.
		holder.title.setTypeface(FontHolder.getInstance().getCondensed(mContext));

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2){
			holder.date.setTypeface(FontHolder.getInstance().getRegular(mContext));
			holder.category.setTypeface(FontHolder.getInstance().getRegular(mContext));
		}

		String categoryTitle = articleItem.getCategory();

		// set title
		holder.category.setText(categoryTitle);
		holder.title.setText(articleItem.getTitle());

		// set article color
		holder.category.setTextColor(Utils.getBacgroundColor(articleItem
				.getColorId()));

		holder.numComments.setText(articleItem.getNumComments());
		holder.numFacebookShares.setText(articleItem.getNumFacebookShares());

		// The tag holds the adjusted position computed above, not the raw row index.
		holder.image.setTag(position);
		// set image
		mImageLoader.displayImage(
				articleItem.getImageUrl(), holder.image);

		// set click listener for item view
		row.setOnClickListener(new OnArticleClick(mContext, null, currentList,
				position, categoryPosition));

		// A publish timestamp of 0 is treated as having no date, so the date view is hidden.
		// Because rows are recycled, the else branch has to make it visible again.
		if (articleItem.getPublishTs() == 0) {
			holder.date.setVisibility(View.GONE);
		} else {
			// set date
			holder.date.setVisibility(View.VISIBLE);
			holder.date.setText(articleItem.getDate());
		}

	}
}
