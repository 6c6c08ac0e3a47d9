/*
 * Supplies a view pager with an ordered list of pages, each page kept as a Bundle of arguments
 * plus a type tag. The three add methods append to that list, so the order of calls sets each
 * page's position. getItem, called by FragmentStatePagerAdapter when a page is needed, picks the
 * fragment class for the stored type and builds it with the stored Bundle as its arguments.
 */
package net.brivolia.android.kurir.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.ArticleBannerPageFragment;
import net.brivolia.android.kurir.ArticlePageFragment;
import net.brivolia.android.kurir.TickerArticlePageFragment;

public class ArticlePagerAdapter extends FragmentStatePagerAdapter {
	
	SherlockFragmentActivity activity;
	
	private List<ArticleFragmentInfo> mFragmentInfos;

	public ArticlePagerAdapter(SherlockFragmentActivity activity) {
		super(activity.getSupportFragmentManager());
		
		this.activity = activity;

		mFragmentInfos = new ArrayList<ArticleFragmentInfo>();
	}

	/**
	 * Inner, non-static class, so each entry holds a reference to the adapter that created it; the
	 * three constants are the only type values the add methods store.
	 */
	public class ArticleFragmentInfo {
		public static final int FRAGMENT_TYPE_ARTICLE=1;
		public static final int FRAGMENT_TYPE_BANNER=2;
		public static final int FRAGMENT_TYPE_FLASH=3;
		
		private Bundle mBundle;
		private int mFragmentType;
		
		public ArticleFragmentInfo(Bundle bundle, int fragmentType) {
			mBundle = bundle;
			mFragmentType = fragmentType;
		}

		public Bundle getBundle() {
			return mBundle;
		}
		
		public int getFragmentType() {
			return mFragmentType;
		}
	}

	/**
	 * Each call appends one entry at index getCount(), so with addPage, addBanner and addPage in
	 * that order, the banner becomes position 1.
	 */
	public void addPage(Bundle bundle) {
		mFragmentInfos.add(new ArticleFragmentInfo(bundle, ArticleFragmentInfo.FRAGMENT_TYPE_ARTICLE));
	}

	public void addFlashPage(Bundle bundle) {
		mFragmentInfos.add(new ArticleFragmentInfo(bundle, ArticleFragmentInfo.FRAGMENT_TYPE_FLASH));
	}

	public void addBanner(Bundle bundle) {
		mFragmentInfos.add(new ArticleFragmentInfo(bundle, ArticleFragmentInfo.FRAGMENT_TYPE_BANNER));
	}

	@Override
	public Fragment getItem(int position) {
		Bundle bundle = mFragmentInfos.get(position).getBundle();
		Fragment fragment = null;
		
		int fragmentType = mFragmentInfos.get(position).getFragmentType();
		
		// Only article pages call setRetainInstance(true); banner and ticker pages are built
		// without it.
		switch(fragmentType) {
		case ArticleFragmentInfo.FRAGMENT_TYPE_ARTICLE:
			fragment = Fragment.instantiate(this.activity, ArticlePageFragment.class.getName(), bundle);
			fragment.setRetainInstance(true);
			break;
		case ArticleFragmentInfo.FRAGMENT_TYPE_BANNER:
			fragment = Fragment.instantiate(this.activity, ArticleBannerPageFragment.class.getName(), bundle);
			break;
		case ArticleFragmentInfo.FRAGMENT_TYPE_FLASH:
			fragment = Fragment.instantiate(this.activity, TickerArticlePageFragment.class.getName(), bundle);
			break;
		}
		
		return fragment;
	}

	/**
	 * Appending pages after the pager has read this count requires notifyDataSetChanged, as with
	 * any PagerAdapter.
	 */
	@Override
	public int getCount() {
		return mFragmentInfos.size();
	}
}
