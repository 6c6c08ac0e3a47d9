/*
 * Registers push-related objects in a Koin module, all as factories, so each lookup builds a new
 * instance. Their dependencies are resolved by type from the container. ShowPushNotification and
 * NotificationService take a Context at lookup time, and the NotificationService entry passes its
 * own Context on to ShowPushNotification through parametersOf.
 */
package net.brivolia.android.kurir.data.push

import android.content.Context
import net.brivolia.android.kurir.data.push.domain.MapPushMessage
import net.brivolia.android.kurir.data.push.domain.RegisterToken
import net.brivolia.android.kurir.data.push.domain.SubscribeToGeneralPushTopic
import net.brivolia.android.kurir.data.push.domain.UnregisterToken
import net.brivolia.android.kurir.data.push.domain.UnsubscribeToGeneralPushTopic
import net.brivolia.android.kurir.data.push.notification.NotificationService
import net.brivolia.android.kurir.data.push.notification.NotificationServiceProvider
import net.brivolia.android.kurir.data.push.notification.ShowPushNotification
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val pushModule = module {
    factory {
        MapPushMessage(gson = get())
    }
    // The Context comes from the parameters given at lookup, not from the container, so callers
    // must supply one.
    factory { (context: Context) ->
        ShowPushNotification(context = context, pushManager = get())
    }
    factory {
        RegisterToken(
            tokenRepository = get(),
            pushService = get(),
            pushManager = get(),
            schedulers = get()
        )
    }
    factory {
        UnregisterToken(
            tokenRepository = get(),
            pushService = get(),
            pushManager = get(),
            schedulers = get()
        )
    }
    factory { SubscribeToGeneralPushTopic() }
    factory { UnsubscribeToGeneralPushTopic() }
    // Bound under the NotificationService interface type, so lookups must ask for
    // NotificationService, not the provider class.
    factory<NotificationService> { (context: Context) ->
        NotificationServiceProvider(
            workManager = get(),
            pushManager = get(),
            breakingNewsManager = get(),
            breakingManager = get(),
            mapPushMessage = get(),
            showPushNotification = get<ShowPushNotification> { parametersOf(context) },
            tracker = get()
        )
    }
}
