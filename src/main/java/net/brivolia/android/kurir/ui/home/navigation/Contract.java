/*
 * Defines the view and presenter pair for the navigation menu, where the presenter pushes a ready
 * item list into the view.
 */
package net.brivolia.android.kurir.ui.home.navigation;

import java.util.List;

import net.brivolia.android.kurir.data.models.NavigationMenuItem;
import net.brivolia.android.kurir.mvp.IBasePresenter;

public interface Contract {
    interface View {

        void setNavigationItems(List<NavigationMenuItem> navigationMenuItems);

    }

    interface Presenter extends IBasePresenter {

    }
}
