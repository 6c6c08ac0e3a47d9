/*
 * Fetches the device token, asks the backend to unregister it and emits whether that chain
 * finished without error. Afterwards the locally stored tokens are cleared and push is marked
 * disabled.
 */
package net.brivolia.android.kurir.data.push.domain

import io.reactivex.Single
import net.brivolia.android.kurir.core.rx.AppSchedulers
import net.brivolia.android.kurir.data.managers.push.PushManager
import net.brivolia.android.kurir.data.network.api.PushService
import net.brivolia.android.kurir.data.push.token.TokenRepository
import timber.log.Timber

open class UnregisterToken(
    private val tokenRepository: TokenRepository,
    private val pushService: PushService,
    private val pushManager: PushManager,
    private val schedulers: AppSchedulers
) {
    private fun unregisterToken(token: String) =
        pushService.unregisterPush(token)
            .subscribeOn(schedulers.io)
            .map {
                // Success is only logged, and true is emitted as long as no error occurred.
                token to it.isPushUnregisterSuccessful()
            }
            .doOnSuccess { (token, isSuccess) ->
                Timber.i("Unregistering push token: $token is success $isSuccess")
            }
            .doOnError { error ->
                Timber.e(error, "Unregistering push token: $token failed")
            }

    operator fun invoke(): Single<Boolean> {
        return tokenRepository
            .getDeviceToken()
            .subscribeOn(schedulers.io)
            .flatMap { unregisterToken(it) }
            .map { true }
            .onErrorReturn { false }
            .doOnEvent { _, _ ->
                tokenRepository.clear().subscribe()
                // Together with the repository clear above, this runs after every outcome, because
                // onErrorReturn has already turned errors into false; the repository clear is
                // started but not awaited.
                pushManager.clearToken()
                pushManager.isPushEnabled = false
            }
    }
}
