/*
 * Contract for reactively fetching and clearing the device push token.
 */
package net.brivolia.android.kurir.data.push.token

import io.reactivex.Completable
import io.reactivex.Single

interface TokenRepository {

    fun clear(): Completable

    fun getDeviceToken(): Single<String>
}
