/*
 * Shows the home screen: a toolbar, a tab strip bound to a ViewPager of top-menu sections, and a
 * sticky banner area, and raises a blocking dialog whenever the killswitch stream emits a non-null
 * value. onCreate reads the navigation item from the arguments, onCreateView binds the views, and
 * onViewCreated builds the navigator and banner loader before calling updateTabs, so both exist
 * when onPageSelected first runs. Page swipes, menu selections and the initial page all end in
 * showLogo or showCustomTitle, and page changes also reload the banner for the page's menu type.
 * setupVersion records the configuration the tabs were built from, and onResume rebuilds the tabs
 * when it changes.
 */
package net.brivolia.android.kurir.ui.home.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.managers.banner.BannerManager;
import net.brivolia.android.kurir.data.managers.config.ConfigManager;
import net.brivolia.android.kurir.data.managers.killswitch.KillswitchManager;
import net.brivolia.android.kurir.data.managers.menu.MenuManager;
import net.brivolia.android.kurir.data.models.Category;
import net.brivolia.android.kurir.data.models.Killswitch;
import net.brivolia.android.kurir.data.models.NavigationMenuItem;
import net.brivolia.android.kurir.ui.banner.StickyBannerLoader;
import net.brivolia.android.kurir.ui.banner.StickyType;
import net.brivolia.android.kurir.ui.common.BaseFragment;
import net.brivolia.android.kurir.ui.common.CustomToolbar;
import net.brivolia.android.kurir.ui.common.ToolbarListener;
import net.brivolia.android.kurir.ui.home.navigation.NavigationListener;
import net.brivolia.android.kurir.ui.home.view.adapter.HomeTabsAdapter;
import net.brivolia.android.kurir.ui.navigator.Navigator;
import net.brivolia.android.kurir.ui.navigator.NavigatorImpl;
import net.brivolia.android.kurir.ui.navigator.utils.NavigationHelperImpl;
import net.brivolia.android.kurir.ui.widget.CustomTabItem;
import net.brivolia.android.kurir.ui.widget.TabLayoutWithCustomTabView;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class HomeFragment extends BaseFragment implements NavigationListener, ToolbarListener {

    /**
     * Bundle key under which newInstance stores the menu item and onCreate reads it back.
     */
    public static final String NAVIGATION_ITEM = "navigationItem";

    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public ImageView toolbarLogo;
    public TextView toolbarTitle;
    public TabLayoutWithCustomTabView tabLayout;
    public ViewPager viewPager;
    public HomeTabsAdapter tabsAdapter;
    public ViewGroup stickyBannerHolder;
    public StickyBannerLoader stickyBannerLoader;

    public NavigationMenuItem navigationItem;
    public AlertDialog killswitchDialog;
    public Navigator navigator;
    public MenuManager menuManager = KoinJavaComponent.get(MenuManager.class);
    public ConfigManager configManager = KoinJavaComponent.get(ConfigManager.class);
    public KillswitchManager killswitchManager = KoinJavaComponent.get(KillswitchManager.class);
    public BannerManager bannerManager = KoinJavaComponent.get(BannerManager.class);
    /**
     * Setup version that the current tabs were built from; onResume compares it with the config to
     * decide whether to rebuild.
     */
    public int setupVersion;

    /**
     * The item travels as a Parcelable argument, so it is restored with the fragment; a null item
     * leaves navigationItem null and the first tab opens.
     */
    public static HomeFragment newInstance(NavigationMenuItem navigationItem) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putParcelable(NAVIGATION_ITEM, navigationItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the bundle and the stored value are checked, so a missing argument leaves
        // navigationItem null instead of failing.
        if (getArguments() != null && getArguments().getParcelable(NAVIGATION_ITEM) != null) {
            navigationItem = getArguments().getParcelable(NAVIGATION_ITEM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_home, container, false);

        toolbar = parentView.findViewById(R.id.toolbar);
        toolbarLogo = parentView.findViewById(R.id.toolbar_logo);
        toolbarTitle = parentView.findViewById(R.id.toolbar_title);
        tabLayout = parentView.findViewById(R.id.tabs);
        viewPager = parentView.findViewById(R.id.viewpager);
        appBarLayout = parentView.findViewById(R.id.appbar);
        stickyBannerHolder = parentView.findViewById(R.id.sticky_banner_holder);
        return parentView;
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view is torn down, so it does not stay on screen once
        // the fragment's view is gone.
        dismissKillswitchDialog();
        super.onDestroyView();
    }

    @Override
    public void onItemSelected(NavigationMenuItem item) {
        if (viewPager != null) {
            if (item.isHome()) {
                // move to home tab
                if (viewPager.getCurrentItem() == 0) {
                    resetToTop();
                }
                viewPager.setCurrentItem(0);
                showLogo();
            } else if (menuManager.getTopPositionForItem(item) >= 0) {
                // When this changes the page, the pageSelections subscription also runs
                // onPageSelected; the next line still leaves the item's own title in the toolbar.
                viewPager.setCurrentItem(menuManager.getTopPositionForItem(item));
                showCustomTitle(item.title, item.color);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds only when the configuration moved since the last build, for example from a
        // stored 4 to a current 5.
        if (configManager.getSetupVersion() != setupVersion) {
            updateTabs();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created before updateTabs below, because onPageSelected uses stickyBannerLoader.
        navigator = new NavigatorImpl(getContext(), new NavigationHelperImpl());
        // Bound to the view lifecycle, so the loader follows this view rather than the fragment
        // instance.
        stickyBannerLoader = new StickyBannerLoader(view.getContext(), getViewLifecycleOwner().getLifecycle(), bannerManager)
                .forStickyType(StickyType.HOME)
                .withHolder(stickyBannerHolder);

        setupToolbar();
        showLogo();
        updateTabs();

        // The filter lets only non-null killswitch values through. The upstream work subscribes on
        // the io scheduler, and results arrive on the main thread because showKillswitchDialog
        // builds UI. An error is logged and ends this subscription.
        addSubscription(
                killswitchManager.getKillswitchAsObservable()
                        .filter(HomeFragment::hasKillswitch)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                this::showKillswitchDialog,
                                Timber::e
                        )
        );


        // This will make registered observer to receive the initial reading on new subscription
        // and this is not desired for us thus the skipInitialValue call.
        addSubscription(
                RxViewPager.pageSelections(viewPager)
                        .skipInitialValue()
                        .subscribe(
                                this::onPageSelected,
                                Timber::e
                        )
        );
    }

    /**
     * Builds a new adapter on every call, with only the visible tab's fragment resumed. It then
     * labels each tab, selects the initial page and records the setup version last, so onResume
     * sees the tabs as current.
     */
    public void updateTabs() {
        int tabTextColor = ContextCompat.getColor(requireContext(), R.color.navigationTabText);

        tabsAdapter = new HomeTabsAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        List<NavigationMenuItem> topMenuItems = menuManager.getTopMenu();
        // A null menu becomes an empty list, which yields a pager with no tabs instead of a crash.
        if (topMenuItems == null) {
            topMenuItems = new ArrayList<>();
        }
        tabsAdapter.setMenuItems(topMenuItems);
        viewPager.setAdapter(tabsAdapter);
        // With autoRefresh off, the tab strip does not follow adapter changes by itself;
        // updateTabs rebuilds it explicitly.
        tabLayout.setupWithViewPager(viewPager, false);
        for (int i = 0; i < topMenuItems.size(); ++i) {
            // setup custom view - handle custom TextView color here also
            if (tabLayout.getTabAt(i) != null) {
                // Each tab's custom view is cast to CustomTabItem, and the same color is passed
                // for both title color arguments.
                CustomTabItem tabView = (CustomTabItem) Objects.requireNonNull(tabLayout.getTabAt(i)).getCustomView();
                tabView.setTitle(topMenuItems.get(i).title);
                tabView.setTitleColor(tabTextColor, tabTextColor);
                tabView.setIconUrl(topMenuItems.get(i).icon);
            }
        }

        // Defaults to the first tab. A navigation item missing from the top menu gives a negative
        // position, so no page is set and onPageSelected is not called here.
        int initialPageIndex = 0;

        if (navigationItem != null) {
            initialPageIndex = menuManager.getTopPositionForItem(navigationItem);
        }

        if (initialPageIndex >= 0) {
            viewPager.setCurrentItem(initialPageIndex, false);
            // Called directly because the page-selection subscription skips its initial value, and
            // on the first build it is not yet subscribed. Setting the page that is already
            // current also fires no selection event.
            onPageSelected(initialPageIndex);
        }

        setupVersion = configManager.getSetupVersion();
    }

    /**
     * The toolbar is handed to the host activity only when the activity implements CustomToolbar.
     */
    private void setupToolbar() {
        if (getActivity() instanceof CustomToolbar) {
            ((CustomToolbar) getActivity()).setupActionBar(toolbar);
        }
    }

    /**
     * Skips killswitches already marked dismissed and replaces any dialog still showing. A soft
     * killswitch gets negative and positive buttons, a hard one gets only a positive button, and
     * any other type gets none. The dialog is not cancelable, so back presses and outside touches
     * do not close it.
     */
    public final void showKillswitchDialog(Killswitch killswitch) {
        Timber.tag("killswitch").d("show dialog");
        // skip showing dismissed killswitch
        if (killswitch.isDismissed) {
            return;
        }

        // close any shown killswitch dialogs
        if (killswitchDialog != null && killswitchDialog.isShowing()) {
            killswitchDialog.dismiss();
        }

        killswitchDialog = new AlertDialog.Builder(getContext()).create();
        killswitchDialog.setTitle(killswitch.title);
        killswitchDialog.setMessage(killswitch.message);

        if (killswitch.isSoft()) {
            killswitchDialog.setButton(AlertDialog.BUTTON_NEGATIVE, killswitch.negativeButtonText,
                    (dialogInterface, i) -> onKillswitchNegativeClick(killswitch, dialogInterface, i)
            );
            killswitchDialog.setButton(AlertDialog.BUTTON_POSITIVE, killswitch.positiveButtonText,
                    (dialogInterface, i) -> onKillswitchOpenClick(killswitch, dialogInterface, i)
            );
        } else if (killswitch.isTypeHard()) {
            killswitchDialog.setButton(AlertDialog.BUTTON_POSITIVE, killswitch.positiveButtonText,
                    (dialogInterface, i) -> onKillswitchHardClick(killswitch, dialogInterface, i));
        }
        killswitchDialog.setCancelable(false);
        killswitchDialog.show();
    }

    /**
     * Records the dismissal before opening the action URL, so the filter in showKillswitchDialog
     * skips this killswitch if it is emitted again.
     */
    public final void onKillswitchOpenClick(Killswitch killswitch, DialogInterface dialogInterface, int i) {
        killswitchManager.killswtithcDismissed(killswitch);
        navigator.openExternalUrl(killswitch.action);
    }

    /**
     * Records the dismissal, then closes the dialog.
     */
    public final void onKillswitchNegativeClick(Killswitch killswitch, DialogInterface dialogInterface, int i) {
        killswitchManager.killswtithcDismissed(killswitch);
        killswitchDialog.dismiss();
    }

    /**
     * Opens the action URL without recording a dismissal, so a hard killswitch emitted again is
     * shown again.
     */
    public final void onKillswitchHardClick(Killswitch killswitch, DialogInterface dialogInterface, int i) {
        navigator.openExternalUrl(killswitch.action);
    }


    /**
     * Can be called when no dialog was ever created.
     */
    public final void dismissKillswitchDialog() {
        if (killswitchDialog != null && killswitchDialog.isShowing()) {
            killswitchDialog.dismiss();
        }
    }

    /**
     * Filter predicate that drops null emissions from the killswitch stream.
     */
    public static boolean hasKillswitch(Killswitch killswitch) {
        return killswitch != null;
    }

    /**
     * Asks the current tab's fragment to scroll up only when it implements HomePressListener, but
     * always expands the app bar.
     */
    public final void resetToTop() {
        Fragment item = tabsAdapter.getItem(viewPager.getCurrentItem());
        if (item instanceof HomePressListener) {
            ((HomePressListener) item).scrollToTop();
        }
        appBarLayout.setExpanded(true);
    }

    /**
     * Shows the logo and removes the title from the layout entirely.
     */
    public final void showLogo() {
        toolbarLogo.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.GONE);
    }

    @Override
    public void showCategoryTitle(Category category) {
        toolbarTitle.setText(category.getName());
        toolbarLogo.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCustomTitle(String title, String color) {
        toolbarTitle.setText(title);
        toolbarLogo.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    /**
     * The position indexes the top menu. Type "home" shows the logo, and any other type shows the
     * item's title. The banner then loads for that position's type and type id with a null third
     * argument, so each page change reloads the banner.
     */
    public void onPageSelected(int position) {
        if ("home".equals(menuManager.getTopItemType(position))) {
            showLogo();
        } else {
            showCustomTitle(menuManager.getTopItemTitle(position), menuManager.getTopItemColor(position));
        }
        stickyBannerLoader.load(
                menuManager.getTopItemType(position),
                menuManager.getTopItemTypeId(position),
                null
        );
    }
}
