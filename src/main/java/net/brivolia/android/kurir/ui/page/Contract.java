/*
 * Groups the page screen's contract: the page keys used as the action extra and the request key,
 * the view callbacks the presenter drives, and the presenter's load call.
 */
package net.brivolia.android.kurir.ui.page;

import net.brivolia.android.kurir.data.models.CustomPageResponse;
import net.brivolia.android.kurir.mvp.IBasePresenter;

public interface Contract {

    interface Page {
        String TERMS = "terms-and-conditions-privacy-policy";
        String IMPRESSUM = "impressum";
    }

    interface View {

        void handleError(Throwable error);

        void setupTitle(String actionExtra);

        void showResponse(CustomPageResponse customPageResponse);
    }

    interface Presenter extends IBasePresenter {

        void loadData();

    }
}
