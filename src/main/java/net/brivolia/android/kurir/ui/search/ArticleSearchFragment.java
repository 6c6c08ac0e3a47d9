/*
 * Shows article search results. Typing in the search field turns each edit into a query event on
 * the shared view-event subject. SearchPresenter consumes these events and calls back clearData or
 * submitNewSearch, and the inherited list code then clears or reloads the articles. The presenter
 * is only built in onViewCreated, so getQuery, shouldShowEmpty and onPrepareOptionsMenu rely on
 * the view already existing. A sticky banner for the search type is loaded into its own holder.
 */
package net.brivolia.android.kurir.ui.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.ui.article.base.view.BaseArticleListFragment;
import net.brivolia.android.kurir.ui.banner.StickyBannerLoader;
import net.brivolia.android.kurir.ui.banner.StickyType;
import net.brivolia.android.kurir.ui.common.CustomToolbar;

public class ArticleSearchFragment extends BaseArticleListFragment implements Contract.View {

    /**
     * This is null until onViewCreated creates it.
     */
    public Contract.Presenter searchPresenter;

    public Toolbar toolbar;
    public EditText searchInput;
    public TextView emptyMessage;
    public ViewGroup stickyBannerHolder;
    public StickyBannerLoader stickyBannerLoader;

    public static ArticleSearchFragment newInstance() {
        return new ArticleSearchFragment();
    }

    private void setupToolbar() {
        // Only a host that implements CustomToolbar installs this toolbar as its action bar. Any
        // other host leaves the toolbar unconfigured.
        if (getActivity() instanceof CustomToolbar) {
            ((CustomToolbar) getActivity()).setupActionBar(toolbar);
        }
    }

    @Override
    public void clearData() {
        // Besides clearing the list, this drops the stored "search" articles (with a null type
        // id). It also rebuilds the menu, so the clear action hides once the query is too short.
        super.clearData();
        showRecycler();
        supportInvalidateOptionsMenu();
        articleManager.clearArticles(getType(), getTypeId());
    }

    @Override
    public String getQuery() {
        return searchPresenter.getQuery();
    }

    @Override
    public String getStateKey() {
        return "state_pretraga";
    }

    @Override
    public String getType() {
        return "search";
    }

    @Override
    public void loadArticles() {
        // Loading goes through the presenter rather than fetching directly. A query of two
        // characters or fewer therefore clears the list instead of searching.
        viewEventSubject.onNext(new Contract.LoadSearchViewEvent());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu and onPrepareOptionsMenu are never called for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        toolbar = view.findViewById(R.id.toolbar);

        searchInput = view.findViewById(R.id.search_input);
        emptyMessage = view.findViewById(R.id.empty_message);
        stickyBannerHolder = view.findViewById(R.id.sticky_banner_holder);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_clear_search:
                // Emptying the field fires a text change. The presenter then receives the empty
                // query and clears the results, so the list needs no separate reset here.
                searchInput.setText("");
                searchInput.requestFocus();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem clearItem = menu.findItem(R.id.action_clear_search);
        // The clear action is visible only while the presenter holds a query of at least three
        // characters.
        if (clearItem != null) clearItem.setVisible(searchPresenter.isValidQuery());
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
        // The screen view is tracked only while the fragment is visible to the user.
        if (getUserVisibleHint()) trackScreenView(getString(R.string.analytics_search));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter gets a read-only view of the subject, so it can consume events but cannot
        // emit them.
        searchPresenter = new SearchPresenter(this, viewEventSubject.hide(),
                Schedulers.io(), AndroidSchedulers.mainThread());
        searchPresenter.createSubscriptions();

        // The banner loader is bound to the view's lifecycle, not the fragment's.
        stickyBannerLoader = new StickyBannerLoader(view.getContext(), getViewLifecycleOwner().getLifecycle(), bannerManager)
                .forStickyType(StickyType.SEARCH)
                .withHolder(stickyBannerHolder);
        stickyBannerLoader.load(getType(), getTypeId(), null);

        // skipInitialValue drops the text already in the field when subscribing, so creating the
        // view sends no query event. Every later edit becomes a SetQueryViewEvent.
        RxTextView.textChanges(searchInput)
                .skipInitialValue()
                .map(CharSequence::toString)
                .map(Contract.SetQueryViewEvent::new)
                .doOnNext(this::onQueryChanged)
                .subscribe(viewEventSubject);

        // Pull-to-refresh starts disabled. onQueryChanged enables it once a query is long enough.
        swipeRefreshLayout.setEnabled(false);
        showRecycler();
    }

    private void onQueryChanged(Contract.SetQueryViewEvent setQueryViewEvent) {
        // This uses the same threshold as the presenter's isValidQuery: "abc" enables refresh,
        // "ab" disables it.
        swipeRefreshLayout.setEnabled(setQueryViewEvent.query.length() > 2);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setListAdapter(RecyclerView list) {
        listAdapter = new ArticleSearchAdapter(this, Glide.with(this),
                getNumberBeforeCalled());
        list.setAdapter(listAdapter);
        // Lifting a finger or scrolling over the list hides the keyboard. Returning false passes
        // the event on, so scrolling and row clicks still work.
        list.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_SCROLL) {
                hideKeyboard(list);
            }
            return false;
        });
    }

    @Override
    public boolean shouldShowEmpty() {
        // A null or empty query never shows the empty state, so a fresh search screen stays blank
        // rather than reporting no results.
        return !TextUtils.isEmpty(searchPresenter.getQuery()) && super.shouldShowEmpty();
    }

    @Override
    public void showEmpty() {
        showEmpty(getQuery());
    }

    @Override
    public void showEmpty(String query) {
        // The message is filled with the current query first, and then the base class's empty
        // handling runs.
        emptyMessage.setText(getString(R.string.empty_search, query));
        super.showEmpty();
    }

    @Override
    public void submitNewSearch() {
        // Reloads the list for the current query, then refreshes the menu so the clear action
        // shows.
        reloadArticles();
        supportInvalidateOptionsMenu();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public Long getTypeId() {
        // Search has no sub-id, so article storage and the banner are keyed by type only, with a
        // null id.
        return null;
    }
}
