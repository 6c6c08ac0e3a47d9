/*
 * Broadcasts home refresh requests through a PublishSubject, so each call to notifyUpdateHome
 * reaches whoever is currently subscribed to breakingHomeObservable.
 */
package net.brivolia.android.kurir.data.managers.breaking

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class BreakingManagerProvider : BreakingManager {

    private val breakingHomeSubject = PublishSubject.create<Boolean>()

    init {
        breakingHomeSubject.onNext(false)
    }

    override fun breakingHomeObservable(): Observable<Boolean> {
        return breakingHomeSubject.share()
    }

    override fun notifyUpdateHome() {
        // Emitting true and then false makes each request a pulse that settles back on false; a
        // PublishSubject replays nothing to later subscribers.
        breakingHomeSubject.onNext(true)
        breakingHomeSubject.onNext(false)
    }
}
