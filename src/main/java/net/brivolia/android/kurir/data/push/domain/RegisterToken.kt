/*
 * Sends the device push token to the backend and reports the outcome as a Single of Boolean. The
 * token comes from the caller or, when it is null or empty, from the token repository. If a
 * different token was saved earlier, the old one is updated; otherwise the token is registered.
 * The token is stored in the push manager only when the backend reports success.
 */
package net.brivolia.android.kurir.data.push.domain

import io.reactivex.Single
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.core.rx.AppSchedulers
import net.brivolia.android.kurir.data.managers.push.PushManager
import net.brivolia.android.kurir.data.models.PushResponse
import net.brivolia.android.kurir.data.network.api.PushService
import net.brivolia.android.kurir.data.push.token.TokenRepository
import timber.log.Timber

open class RegisterToken(
    private val tokenRepository: TokenRepository,
    private val pushService: PushService,
    private val pushManager: PushManager,
    private val schedulers: AppSchedulers
) {
    companion object {
        /**
         * Declared as an extension on RegisterToken so the companion can reach the instance's
         * private repository and schedulers.
         */
        private fun RegisterToken.resolveToken(token: String?): Single<String> {
            return if (token.isNotNullNorEmpty()) {
                Single.just(token)
            } else {
                tokenRepository
                    .getDeviceToken()
                    .subscribeOn(schedulers.io)
            }
        }
    }

    private fun registerOrUpdate(
        token: String
    ): Single<PushResponse> {
        val savedToken = pushManager.savedToken
        // For example, saved "A" and new "B" updates A to B, while a saved empty or equal token
        // registers again.
        return if (savedToken.isNotEmpty() && savedToken != token) {
            pushService.updatePush(token, savedToken)
        } else {
            pushService.registerPush(token)
        }
    }

    private fun registerToken(token: String) = registerOrUpdate(token)
        .subscribeOn(schedulers.io)
        .map {
            token to it.isPushRegisterSuccessful()
        }
        .doOnSuccess { (tokenId, isSuccess) ->
            Timber.i("Sending push token: $tokenId to backend is success $isSuccess")
            if (isSuccess) {
                pushManager.savedToken = tokenId
            }
        }
        .doOnError { error ->
            Timber.e(error, "Sending push token: $token to backend failed")
        }

    /**
     * Defer resolves the token on each subscription, and any error becomes false, but a
     * backend-reported failure still yields true.
     */
    operator fun invoke(token: String? = null): Single<Boolean> {
        return Single
            .defer { resolveToken(token) }
            .flatMap { registerToken(it) }
            .map { true }
            .onErrorReturn { false }
    }
}
