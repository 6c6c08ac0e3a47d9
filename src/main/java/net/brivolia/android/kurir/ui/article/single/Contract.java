/*
 * Declares the contract for the single-article screen: view interfaces the activity and fragment
 * implement, presenter interfaces they call, a text-size dialog that reports picks as an
 * Observable, and the ViewEvent classes the views send. Most events carry an int position, while
 * ArticleTrackEvent carries a URL and TextSizeChangeEvent a text size; the empty events signal an
 * action by their type alone.
 */
package net.brivolia.android.kurir.ui.article.single;

import io.reactivex.Observable;

import java.util.List;

import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.BreakingNews;
import net.brivolia.android.kurir.data.models.Category;
import net.brivolia.android.kurir.data.models.Subcategory;
import net.brivolia.android.kurir.mvp.IBasePresenter;
import net.brivolia.android.kurir.ui.article.base.Contract.ViewEvent;

public interface Contract {

    /**
     * Activity-level view: shows the list of articles from a start position, manages the
     * breaking-news bar and the action bar, and runs sharing, comments, tracking and errors.
     */
    interface ArticleSingleActivityView {

        void showArticles(List<Article> articles, int startPosition);

        void showBreakingNews(BreakingNews breakingNews);

        void hideBreakingNews();

        void updateActionBar(Category category);

        void updateActionBar(Subcategory subcategory);

        void trackArticleView(String url);

        void updateArticle(Article article);

        void shareArticle(Article article);

        void startArticleCommentsActivity(Article article);

        void showError(Throwable error);
    }

    /**
     * Fragment-level view for one article, covering its body text size, loading by Article or URL,
     * external articles and screen tracking.
     */
    interface ArticleSingleFragmentView {

        void updateBodySize(int size);

        void showArticle(Article article, int startPosition);

        void showArticleFromUrl(String url);

        void showExternalArticle(Article article);

        void showError(Throwable error);

        void trackScreenView(String name);
    }

    interface TextSizeDialog {
        /**
         * Takes the size to show as current and returns a stream of TextSizeChangeEvent for the
         * sizes the user picks; dismiss closes the dialog.
         */
        Observable<TextSizeChangeEvent> showTextSizeOptions(int startSize);

        void dismiss();
    }

    interface IArticleSingleActivityPresenter extends IBasePresenter {

        void updateArticle(Article article);
    }

    /**
     * Lets the fragment pass a URL to its presenter for handling.
     */
    interface IArticleSingleFragmentPresenter extends IBasePresenter {

        void handleUrl(String url);
    }

    /**
     * Carries the URL passed on for article view tracking.
     */
    class ArticleTrackEvent implements ViewEvent {

        public String trackUrl;

        public ArticleTrackEvent(String trackUrl) {
            this.trackUrl = trackUrl;
        }
    }

    class TrackEvent implements ViewEvent {

        public int position;

        public TrackEvent(int position) {
            this.position = position;
        }
    }


    /**
     * Carries the text size chosen in the dialog; the same type is what showTextSizeOptions emits.
     */
    class TextSizeChangeEvent implements ViewEvent {

        public int textSize;

        public TextSizeChangeEvent(int textSize) {
            this.textSize = textSize;
        }
    }

    /**
     * Has no fields; its type alone asks for the text-size dialog.
     */
    class TextSizeDialogShowEvent implements ViewEvent {
    }

    class ArticleCommentsEvent implements ViewEvent {

        public int position;

        public ArticleCommentsEvent(int position) {
            this.position = position;
        }
    }

    class ArticleShareEvent implements ViewEvent {

        public int position;

        public ArticleShareEvent(int position) {
            this.position = position;
        }
    }

    /**
     * Carries the position swiped to.
     */
    class ArticleSwipeEvent implements ViewEvent {

        public int position;

        public ArticleSwipeEvent(int position) {
            this.position = position;
        }
    }

    /**
     * Has no fields; its type alone signals a load of the single article.
     */
    class ArticleSingleLoadEvent implements ViewEvent {

        public ArticleSingleLoadEvent() {
        }
    }
}
