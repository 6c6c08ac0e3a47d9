/*
 * Base for presenters that gathers Rx subscriptions in one CompositeDisposable so dispose cancels
 * them together, and sends errors to Timber.
 */
package net.brivolia.android.kurir.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

open class BasePresenter {

    @JvmField
    val disposables = CompositeDisposable()

    fun addAll(vararg disposables: Disposable) {
        this.disposables.addAll(*disposables)
    }

    fun addSubscription(disposable: Disposable?) {
        // A null argument throws NullPointerException here.
        disposables.add(disposable!!)
    }

    open fun dispose() {
        if (disposables.isDisposed.not()) {
            disposables.dispose()
        }
    }

    fun logError(throwable: Throwable?) {
        Timber.e(throwable)
    }

}
