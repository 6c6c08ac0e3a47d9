/*
 * Defines the home screen's MVP contract: the view exposes live TV, flash news and reload
 * callbacks plus separate TV widget and TV show widget hooks, and the presenter consumes a stream
 * of UI events through setupViewEvents. The HomeListViewEvent classes are the home-specific events
 * sent on that stream.
 */
package net.brivolia.android.kurir.ui.article.home;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import java.util.List;

import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.VideoArticle;
import net.brivolia.android.kurir.data.models.tv.TvShowWidget;
import net.brivolia.android.kurir.data.models.tv.TvWidget;
import net.brivolia.android.kurir.mvp.IBasePresenter;
import net.brivolia.android.kurir.ui.article.base.Contract.ArticleView;
import net.brivolia.android.kurir.ui.article.base.Contract.ViewEvent;

public interface Contract {

    interface View extends ArticleView {
        void showLiveTv(VideoArticle videoArticle, @Nullable VideoArticle leadArticle);
        void hideLiveTv();
        void onFlashNewsLoaded(List<Article> articles);
        void onFlashNewsError(Throwable e);
        void reloadScreen();
    }

    interface TvWidgetView {
        void showTvWidget(TvWidget widget);
    }

    interface TvShowWidgetView {
        void showTvShowWidget(TvShowWidget tvShowWidget);
    }

    interface Presenter extends IBasePresenter {
        void setupViewEvents(Observable<ViewEvent> viewEvents);
    }

    interface HomeListViewEvent extends ViewEvent {
        /**
         * The event classes other than CloseLiveVideo carry no fields, so the event type alone
         * tells the receiver what was asked for.
         */
        class LoadFlashNews implements HomeListViewEvent {
        }

        class LoadLiveVideo implements HomeListViewEvent {
        }

        class CloseLiveVideo implements HomeListViewEvent {
            /**
             * Id of the live video to close; being a boxed Long it can also hold null.
             */
            public Long id;
            public CloseLiveVideo(Long id) {
                this.id = id;
            }
        }

        class SwapVideos implements HomeListViewEvent {
        }

    }

}
