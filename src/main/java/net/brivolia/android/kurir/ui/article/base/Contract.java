/*
 * Groups the interfaces and event types through which the article list screen and its presenter
 * communicate. The presenter side adds showArticle to the createSubscriptions hook from
 * IBasePresenter. The view side receives a loaded list with its targeting strings, errors, a
 * progress state, and showing or hiding of breaking news. ViewEvent is a marker type whose nested
 * classes carry requests from the view.
 */
package net.brivolia.android.kurir.ui.article.base;

import java.util.List;

import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.ArticleListResponse;
import net.brivolia.android.kurir.data.models.BreakingNews;
import net.brivolia.android.kurir.mvp.IBasePresenter;

public interface Contract {

    //////////////////
    // Presenter api
    //////////////////
    public interface ArticlePresenter extends IBasePresenter {


        void showArticle(Article article);

    }

    //////////////////
    // View api
    //////////////////
    public interface ArticleView {
        void showArticleList(ArticleListResponse response, List<String> targeting);

        void showError(Throwable e);

        void showProgress();

        void showBreakingNews(BreakingNews breakingNews);

        void hideBreakingNews();

    }

    public interface ViewEvent {
        public class ArticleLoadEvent implements ViewEvent {

            /**
             * Identifies the list to load by type and a nullable typeId, with an optional query.
             * The two force flags are passed through for the handler to act on.
             */
            public Long typeId;
            public String type;
            public String query;
            public boolean forceReload;
            public boolean forceRemote;

            public ArticleLoadEvent(String type, Long typeId, String query, boolean forceReload, boolean forceRemote) {
                this.type = type;
                this.typeId = typeId;
                this.query = query;
                this.forceReload = forceReload;
                this.forceRemote = forceRemote;
            }
        }

        public class ArticleLoadCacheEvent implements ViewEvent {

            public Long typeId;
            public String type;

            /**
             * Carries only type and typeId, with no query or force flags.
             */
            public ArticleLoadCacheEvent(String type, Long typeId) {
                this.type = type;
                this.typeId = typeId;
            }
        }


        /**
         * Has no fields; its type alone is the signal.
         */
        public class LoadMoreEvent implements ViewEvent {
        }

    }

}
