/*
 * Loads the main menu from MenuManager and delivers it to the view as one flat list.
 * subscribeToMenu builds the chain: null lists are dropped, and each label is followed by its own
 * children. Failures become unsuccessful wrappers that are filtered out, and the result reaches
 * the view on the observe scheduler. createSubscriptions has to be called to start loading, and
 * the fragment disposes the presenter when its view goes away.
 */
package net.brivolia.android.kurir.ui.home.navigation;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.data.managers.menu.MenuManager;
import net.brivolia.android.kurir.data.models.NavigationMenuItem;
import net.brivolia.android.kurir.mvp.BasePresenter;
import net.brivolia.android.kurir.ui.common.ResponseWrapper;

import timber.log.Timber;

@SuppressWarnings("ConstantConditions")
public class NavigationFragmentPresenter extends BasePresenter implements Contract.Presenter {
    public Contract.View mView;
    public MenuManager mMenuManager;

    public Scheduler mSubscribeScheduler;
    public Scheduler mObserveScheduler;

    public NavigationFragmentPresenter(Contract.View view, MenuManager menuManager, Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        mView = view;
        mMenuManager = menuManager;
        mObserveScheduler = observeOnScheduler;
        mSubscribeScheduler = subscribeOnScheduler;
    }

    @Override
    public void createSubscriptions() {
        // The Disposable from subscribeToMenu is handed to the base class through addAll.
        addAll(
                subscribeToMenu()
        );
    }

    public static boolean isNonNull(List<NavigationMenuItem> object) {
        return object != null;
    }

    /**
     * Walks the top level once, adding each item and, after a label with children, all of that
     * label's children. Children of non-label items stay nested for the adapter's expandable rows.
     * It also sets hasDivider on the last child of each label, changing the shared item objects.
     * Example: [label L with x, y; item B with z] gives [L, x, y, B], with y.hasDivider set and z
     * still under B.
     */
    public static ResponseWrapper<List<NavigationMenuItem>> flattenMenuItems(List<NavigationMenuItem> input) {
        List<NavigationMenuItem> flattenList = new ArrayList<>();
        for (NavigationMenuItem menuItem : input) {
            flattenList.add(menuItem);
            if(menuItem.isLabel() && menuItem.items != null && menuItem.items.size() > 0) {
                menuItem.items.get(menuItem.items.size() - 1).hasDivider = true;//Mark last element in list with divider
                flattenList.addAll(menuItem.items);
            }
        }
        return  new ResponseWrapper<>(true,flattenList);
    }

    public static ResponseWrapper<List<NavigationMenuItem>> errorResponse(Throwable throwable) {
        // The error becomes a failed wrapper, which the isSuccess filter drops. An upstream error
        // is logged here and then ends the stream without showing anything.
        Timber.e(throwable);
        return new ResponseWrapper<>(false);
    }

    public final Disposable subscribeToMenu() {
        // subscribeOn applies to the whole chain, so fetching and flattening run on the subscribe
        // scheduler; only the final delivery moves to the observe scheduler.
        return mMenuManager.getMainMenuAsObservable()
                .filter(NavigationFragmentPresenter::isNonNull)
                .map(NavigationFragmentPresenter::flattenMenuItems)
                .onErrorReturn(NavigationFragmentPresenter::errorResponse)
                .filter(ResponseWrapper::isSuccess)
                .map(ResponseWrapper::getResponse)
                .subscribeOn(mSubscribeScheduler)
                .observeOn(mObserveScheduler)
                .subscribe(this::showNavigationItems,
                        Timber::e);
    }

    public final void showNavigationItems(List<NavigationMenuItem> navigationMenuItems) {
        Timber.d("setup change event has");
        mView.setNavigationItems(navigationMenuItems);
    }
}
