/*
 * Hosts the navigation list and connects it to its presenter. The layout is inflated in
 * onCreateView. In onViewCreated the presenter is built with the MenuManager from Koin, the io
 * scheduler for work and the main thread for results, and its subscriptions start at once. Each
 * menu list the presenter delivers arrives through setNavigationItems, which replaces the whole
 * adapter. The presenter is disposed when the view is destroyed and again on detach.
 */
package net.brivolia.android.kurir.ui.home.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.managers.menu.MenuManager;
import net.brivolia.android.kurir.data.models.NavigationMenuItem;
import net.brivolia.android.kurir.ui.common.BaseFragment;

import org.koin.java.KoinJavaComponent;

/**
 * Navigation Fragment
 */
public class NavigationFragment extends BaseFragment implements Contract.View {

    public RecyclerView mNavigationList;
    public Contract.Presenter mPresenter;

    public NavigationFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View navFragment = inflater.inflate(R.layout.fragment_navigation, container, false);

        mNavigationList = navFragment.findViewById(R.id.navigation_list);

        return navFragment;
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            ((NavigationFragmentPresenter) mPresenter).dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        ((NavigationFragmentPresenter) mPresenter).dispose();
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after onCreateView has set mNavigationList, which setNavigationItems uses when a
        // menu arrives.
        mPresenter = new NavigationFragmentPresenter(this, KoinJavaComponent.get(MenuManager.class), Schedulers.io(), AndroidSchedulers.mainThread());
        mPresenter.createSubscriptions();
    }

    @Override
    public void setNavigationItems(List<NavigationMenuItem> navigationMenuItems) {
        // Each delivery builds a fresh adapter and layout manager rather than updating the
        // existing ones.
        NavigationAdapter navAdapter = new NavigationAdapter(navigationMenuItems);
        // Clicks reach the hosting activity only if it implements NavigationListener; otherwise
        // rows are bound with a null listener.
        if(getActivity() instanceof NavigationListener) {
            navAdapter.setNavigationListener((NavigationListener) getActivity());
        }
        mNavigationList.setLayoutManager(new LinearLayoutManager(getContext()));
        mNavigationList.setAdapter(navAdapter);

        ViewCompat.setNestedScrollingEnabled(mNavigationList, false);
    }

}
