/*
 * Defines what the search screen and its presenter exchange. The fragment emits a query-change
 * event carrying the text and a bare load request. The presenter answers through the view
 * callbacks below.
 */
package net.brivolia.android.kurir.ui.search;

import net.brivolia.android.kurir.mvp.IBasePresenter;

public interface Contract {

    interface View {

        void clearData();

        void showEmpty(String query);

        void showError(Throwable throwable);

        void submitNewSearch();
    }

    interface Presenter extends IBasePresenter {

        String getQuery();

        boolean isValidQuery();
    }

    class LoadSearchViewEvent implements net.brivolia.android.kurir.ui.article.base.Contract.ViewEvent {
    }

    class SetQueryViewEvent implements net.brivolia.android.kurir.ui.article.base.Contract.ViewEvent {

        /**
         * This holds the raw field text without any checks. The presenter decides whether its
         * length is enough to search.
         */
        public String query;

        public SetQueryViewEvent(String query) {
            this.query = query;
        }
    }
}
