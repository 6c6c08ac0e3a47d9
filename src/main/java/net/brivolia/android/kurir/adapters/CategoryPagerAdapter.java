/*
 * Supplies one fragment per category to a view pager, in the order addCategory was called. Each
 * fragment is built from the category's class name, with the category alias and its pager position
 * as arguments. Tabs are added to the shared TabHost separately, through addTab.
 */
package net.brivolia.android.kurir.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.TabHost;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;

import net.brivolia.android.kurir.StilPageFragment;
import net.brivolia.android.kurir.model.Category;
import net.brivolia.android.kurir.utils.TabFactory;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
	private final Context context;
	private TabHost tabHost;
	private ArrayList<Category> mCategories;

	// single instance of the style fragment, reused for every request
    private StilPageFragment mStilFragment;

	private static final String TAG = "CategoryPagerAdapter";

	public CategoryPagerAdapter(SherlockFragmentActivity activity, TabHost tabHost) {
		super(activity.getSupportFragmentManager());
		this.context = activity;
		this.tabHost = tabHost;

		mCategories = new ArrayList<Category>();
	}

	/**
	 * Only the spec is used, with content supplied by TabFactory; cls and args are not read.
	 */
	public void addTab(TabHost.TabSpec spec, String cls, Bundle args) {
		spec.setContent(new TabFactory(context));
		tabHost.addTab(spec);
	}

	public void addCategory(Category category) {
		mCategories.add(category);
	}

	@Override
	public int getCount() {

		return mCategories.size();
	}

	@Override
	public Fragment getItem(int position) {

		// A new fragment is instantiated on every call. For the style fragment, however, the first
		// instance is kept in mStilFragment and returned on later calls in place of the newly
		// created one.
		Category category = mCategories.get(position);
		Bundle args = new Bundle();
		args.putString("category_id", category.getAlias());
		args.putInt("category_position", position);

		// the style fragment is created once and then reused
        Fragment f = Fragment.instantiate(context, mCategories.get(position).getCls(), args);
        // Asks the framework to keep the fragment instance across configuration changes.
        f.setRetainInstance(true);
        if (f.getClass().equals(StilPageFragment.class)){
            if (mStilFragment != null){
                f = mStilFragment;
            } else {
                mStilFragment = (StilPageFragment)f;
            }
        }

		return f;
	}
}
