package net.brivolia.android.kurir.data.managers.article;

import io.reactivex.Observable;
import io.reactivex.Single;

import net.brivolia.android.kurir.data.models.BreakingNews;

/**
 * The breaking news shown in the ticker: the last one pushed to the app, else the last one the API
 * has, until the reader closes or opens it.
 */
public interface BreakingNewsManager {

    /**
     * Fails with NoSuchElementException when there is none to show.
     */
    Single<BreakingNews> getLastBreakingNews();

    void setLastBreakingNews(BreakingNews breakingNews);

    void clearLastBreakingNews();

    /**
     * Emits true when a breaking news arrives and false when the shown one is cleared.
     */
    Observable<Boolean> updateBreakingNews();
}
