/*
 * Koin module binding TokenRepository to one shared TokenProvider instance.
 */
package net.brivolia.android.kurir.data.push.token

import org.koin.dsl.module

val tokenModule = module {
    single<TokenRepository> { TokenProvider() }
}
