/*
 * Holds the ticker's breaking news in two volatile fields: the item pushed through
 * setLastBreakingNews, and the one last handed out by getLastBreakingNews. A lookup prefers the
 * pushed item, otherwise asks the API, and drops the result if its notificationId equals the id
 * saved in preferences when the reader last cleared one. Setting and clearing both emit on an
 * update stream that delivers on the UI scheduler.
 */
package net.brivolia.android.kurir.data.managers.article;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.util.NoSuchElementException;

import net.brivolia.android.kurir.core.rx.AppSchedulers;
import net.brivolia.android.kurir.data.managers.preferences.PreferenceManager;
import net.brivolia.android.kurir.data.models.BreakingNews;
import net.brivolia.android.kurir.data.network.api.BreakingNewsService;

public class BreakingNewsManagerImpl implements BreakingNewsManager {

    /**
     * The id of the breaking news the reader closed or opened last; it is not shown again.
     */
    public static final String CLEARED_BREAKING_NEWS_KEY = "breaking_news_cleared_id";

    public BreakingNewsService breakingNewsService;
    public PreferenceManager preferenceManager;
    public AppSchedulers schedulers;
    /**
     * volatile so that a write made on one thread is seen by a later read on another.
     */
    public volatile BreakingNews lastBreakingNews;
    public volatile BreakingNews shownBreakingNews;
    /**
     * A PublishSubject, so subscribers get only changes made after they subscribe, not the current
     * state.
     */
    public final PublishSubject<Boolean> updates = PublishSubject.create();

    public BreakingNewsManagerImpl(BreakingNewsService breakingNewsService, PreferenceManager preferenceManager, AppSchedulers schedulers) {
        this.breakingNewsService = breakingNewsService;
        this.preferenceManager = preferenceManager;
        this.schedulers = schedulers;
    }

    @Override
    public Single<BreakingNews> getLastBreakingNews() {
        // defer reads the pushed field at subscription time, so a Single built before a push still
        // returns the pushed item.
        return Maybe.defer(() -> {
            BreakingNews pushed = lastBreakingNews;
            if (pushed != null) {
                return Maybe.just(pushed);
            }
            // A response without a notification becomes empty, and the switchIfEmpty below turns
            // that into NoSuchElementException.
            return breakingNewsService.getLastBreakingNews()
                    .flatMapMaybe(response -> response.notification != null
                            ? Maybe.just(response.notification)
                            : Maybe.<BreakingNews>empty());
        })
                .filter(breakingNews -> !isCleared(breakingNews))
                .switchIfEmpty(Single.error(new NoSuchElementException("No breaking news")))
                .doOnSuccess(breakingNews -> shownBreakingNews = breakingNews);
    }

    @Override
    public void setLastBreakingNews(BreakingNews breakingNews) {
        lastBreakingNews = breakingNews;
        updates.onNext(true);
    }

    /**
     * Clears the pushed breaking news and remembers the one shown last (pushed or from the API), so
     * it is not shown again.
     */
    @Override
    public void clearLastBreakingNews() {
        // A pushed item takes precedence over the one last fetched. For example, with pushed id
        // "b" and "a" shown from the API, "b" is stored.
        BreakingNews shown = lastBreakingNews != null ? lastBreakingNews : shownBreakingNews;
        lastBreakingNews = null;
        if (shown != null) {
            // Only one id is kept, so clearing a newer item overwrites the older id.
            preferenceManager.saveString(CLEARED_BREAKING_NEWS_KEY, shown.notificationId);
        }
        // Emitted even when there was nothing to clear.
        updates.onNext(false);
    }

    @Override
    public Observable<Boolean> updateBreakingNews() {
        // observeOn moves delivery to the UI scheduler, so subscribers can update views directly.
        return updates.observeOn(schedulers.getUi());
    }

    public final boolean isCleared(BreakingNews breakingNews) {
        // Read without a default; a null result means no item counts as cleared.
        String clearedId = preferenceManager.getString(CLEARED_BREAKING_NEWS_KEY);
        return clearedId != null && clearedId.equals(breakingNews.notificationId);
    }
}
