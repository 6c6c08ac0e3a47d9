/*
 * Reuses the gallery grid as a standalone screen with its own app-bar layout, state key and title
 * argument, and with breaking news turned off. The toolbar views are looked up after the parent
 * inflates the layout. On each resume, if the host activity implements CustomToolbar, it sets them
 * up as its action bar before the title is written.
 */
package net.brivolia.android.kurir.ui.article.gallery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.common.CustomToolbar;

public class GalleryListFragment extends GalleryCategoryFragment {

    public Toolbar toolbar;
    public TextView toolbarTitle;

    public static GalleryListFragment newInstance(String title) {
        GalleryListFragment fragment = new GalleryListFragment();

        Bundle args = new Bundle();
        // Kept in the arguments bundle so the title survives fragment recreation.
        args.putString("title", title);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getStateKey() {
        return "article_gallery_list";
    }

    @Override
    public int getLayoutId() {
        return R.layout.template_app_bar_listview;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // These ids must exist in the app-bar layout returned by getLayoutId, which the parent
        // inflates.
        toolbar = v.findViewById(R.id.toolbar);
        toolbarTitle = v.findViewById(R.id.toolbar_title);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        setupToolbarTitle();
    }

    @Override
    public void shouldTrackScreen() {
        super.shouldTrackScreen();
    }

    @Override
    public boolean shouldShowBreakingNews() {
        // Returning false makes the adapter use the plain gallery lead layout instead of the
        // breaking-news one.
        return false;
    }

    private void setupToolbarTitle() {
        if (getActivity() instanceof CustomToolbar) {
            ((CustomToolbar) getActivity()).setupActionBar(toolbar);
        }

        // The arguments bundle is read without a null check, so the fragment must be created
        // through newInstance.
        String title = getArguments().getString("title");

        // TextUtils.isEmpty treats both null and "" as empty, and either one falls back to
        // tab_galerije.
        toolbarTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.tab_galerije) : title);
        toolbarTitle.setVisibility(View.VISIBLE);
    }
}
