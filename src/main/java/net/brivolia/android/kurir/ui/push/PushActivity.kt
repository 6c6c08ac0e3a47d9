/*
 * Routes a push message to where it points, using a Navigator obtained from Koin. The message
 * action picks the home tab, the video tab, or opening the message URL externally. The activity
 * finishes right after with no transition animation, and a missing message or an unknown action
 * opens nothing.
 */
package net.brivolia.android.kurir.ui.push

import android.app.Activity
import android.os.Bundle
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.data.models.PushMessage
import net.brivolia.android.kurir.ui.home.view.HomeActivity
import net.brivolia.android.kurir.ui.navigator.Navigator
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

class PushActivity : Activity() {

    companion object {
        const val PUSH_MESSAGE = "push_message"
    }

    private val navigator: Navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // parametersOf(this) supplies the Context that the module's Navigator factory takes as its
        // parameter.
        getKoin().get<Navigator> { parametersOf(this) }
    }

    private val pushMessage by lazy {
        intent.extras?.getParcelable<PushMessage>(
            PUSH_MESSAGE
        )
    }

    override fun finish() {
        super.finish()

        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when (pushMessage?.action) {
            "breaking_home" ->
                navigator.startHomeActivity(HomeActivity.TAB_HOME)
            "breaking_tv" ->
                navigator.startHomeActivity(HomeActivity.TAB_VIDEO)
            "breaking_news" -> {
                // For breaking_news, a null or empty URL opens nothing and the activity just
                // finishes.
                pushMessage?.url?.takeIf {
                    it.isNotNullNorEmpty()
                }?.let {
                    navigator.openExternalUrl(it)
                }
            }
        }

        finish()
    }
}
