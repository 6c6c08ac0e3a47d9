/*
 * Turns the settings view's enable and disable push events into push topic and token calls, then
 * refreshes the view's push preferences. setupViewEvents receives the view's event stream and
 * starts two separate subscriptions, one per event type. Each switches to the UI scheduler, where
 * updatePushPrefs reads the current flags from pushManager and passes them to the view.
 */
package net.brivolia.android.kurir.ui.settings

import io.reactivex.Observable
import net.brivolia.android.kurir.core.rx.AppSchedulers
import net.brivolia.android.kurir.data.managers.push.PushManager
import net.brivolia.android.kurir.data.push.domain.RegisterToken
import net.brivolia.android.kurir.data.push.domain.SubscribeToGeneralPushTopic
import net.brivolia.android.kurir.data.push.domain.UnregisterToken
import net.brivolia.android.kurir.data.push.domain.UnsubscribeToGeneralPushTopic
import net.brivolia.android.kurir.mvp.BasePresenter
import timber.log.Timber

class SettingsPresenter(
        private val view: Contract.View,
        private val registerToken: RegisterToken,
        private val unregisterToken: UnregisterToken,
        private val subscribeToGeneralPushTopic: SubscribeToGeneralPushTopic,
        private val unsubscribeToGeneralPushTopic: UnsubscribeToGeneralPushTopic,
        private val pushManager: PushManager,
        private val schedulers: AppSchedulers
) : BasePresenter(), Contract.Presenter {

  override fun createSubscriptions() {
    // do nothing
  }

  override fun setupViewEvents(viewEvents: Observable<Contract.ViewEvent>) {
    addAll(
      subscribeEnablePush(viewEvents),
      subscribeDisablePush(viewEvents)
    )
  }
  
  /**
   * Each EnablePush event calls the topic subscription and then the token registration. Only the
   * Single returned by registerToken is flattened, so its value becomes the fromRegister flag. An
   * error is logged and ends this subscription, so later EnablePush events get no handling.
   */
  private fun subscribeEnablePush(viewEvents: Observable<Contract.ViewEvent>) =
      viewEvents
          .ofType(Contract.ViewEvent.EnablePush::class.java)
          .flatMapSingle {
            subscribeToGeneralPushTopic()
            registerToken()
          }
          .observeOn(schedulers.ui)
          .doOnNext { Timber.d("New token registered") }
          .subscribe({ updatePushPrefs(it) }, { Timber.e(it) })
  
  /**
   * Mirrors the enable path: the Single from unregisterToken supplies the flag, and an error also
   * ends this subscription.
   */
  private fun subscribeDisablePush(viewEvents: Observable<Contract.ViewEvent>) =
      viewEvents
          .ofType(Contract.ViewEvent.DisablePush::class.java)
          .flatMapSingle {
            unsubscribeToGeneralPushTopic()
            unregisterToken()
          }
          .observeOn(schedulers.ui)
          .doOnNext { Timber.d("Token unregistered") }
          .subscribe({ updatePushPrefs(it) }, { Timber.e(it) })

  /**
   * Both flags are read at call time, so the view receives whatever pushManager holds once the
   * token call has finished.
   */
  override fun updatePushPrefs(fromRegister: Boolean) {
    val pushEnabled = pushManager.isPushEnabled
    val vibrationEnabled = pushManager.isVibrationEnabled
    view.updatePushPrefs(pushEnabled, vibrationEnabled, fromRegister)
  }
}
