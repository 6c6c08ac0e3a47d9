/*
 * Builds the settings preference screen from XML and wires its listeners. Three video auto-play
 * checkboxes are kept in step so that "off" follows the two network boxes. Link entries log a
 * button click and ask the hosting BaseActivity to open a screen or URL. Push settings flow both
 * ways: the presenter calls updatePushPrefs to set the push and vibration boxes, and a push click
 * emits an enable or disable event on viewEvents, which the presenter receives through
 * setupViewEvents.
 */
package net.brivolia.android.kurir.ui.settings

import android.os.Bundle
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import io.reactivex.subjects.BehaviorSubject
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.analytics.AppTracker
import net.brivolia.android.kurir.ui.common.BaseActivity
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import timber.log.Timber

open class SettingsFragment : PreferenceFragmentCompat(), Contract.View {

    /**
     * Resolved from Koin on first use, with this fragment passed as the parameter.
     */
    private val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Contract.Presenter> { parametersOf(this) }
    }



    private val appTrackerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AppTracker> ()

    }
    private fun trackButtonClick(event:String){
        appTracker.trackButtonClick(event)
    }
    private val appTracker by appTrackerLazy


    val presenter by presenterLazy

    /**
     * The presenter is handed this stream. Being a BehaviorSubject, it replays the latest push
     * event to a subscriber that joins later.
     */
    val viewEvents: BehaviorSubject<Contract.ViewEvent> = BehaviorSubject.create()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)

        val pref_version: Preference? = findPreference("pref_version")
        pref_version?.title = "4.9.7g"
        val autoplayWifiPref: CheckBoxPreference? = findPreference("pref_video_autoplay_wifi")
        val autoplayCellularPref: CheckBoxPreference? = findPreference("pref_video_autoplay_cellular")
        val autoplayOffPref: CheckBoxPreference?= findPreference("pref_video_autoplay_off")

        // All three boxes must exist for the linkage. If any one is missing from the XML, none of
        // the auto-play listeners is attached.
        if (autoplayWifiPref != null && autoplayCellularPref != null && autoplayOffPref != null) {

            autoplayOffPref.isEnabled = false
            // Initial state: with Wi-Fi and cellular both unchecked, off is checked. If either is
            // checked, off is unchecked.
            autoplayOffPref.isChecked = !autoplayWifiPref.isChecked && !autoplayCellularPref.isChecked
            autoplayOffPref.isEnabled = true

            // newValue is the pending state of the Wi-Fi box, and off is recomputed from it plus
            // the cellular box. For example, unchecking Wi-Fi while cellular is unchecked checks
            // off. Returning true accepts the change.
            autoplayWifiPref.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->

                if (newValue is Boolean) {

                    autoplayOffPref.isEnabled = false
                    autoplayCellularPref.isEnabled = false


                    autoplayOffPref.isChecked = !newValue && !autoplayCellularPref.isChecked

                    autoplayOffPref.isEnabled = true
                    autoplayCellularPref.isEnabled = true
                }

                true

            }
            // Mirror of the Wi-Fi listener, with the two network boxes swapped.
            autoplayCellularPref.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->

                if (newValue is Boolean) {

                    autoplayOffPref.isEnabled = false
                    autoplayWifiPref.isEnabled = false

                    autoplayOffPref.isChecked = !newValue && !autoplayWifiPref.isChecked


                    autoplayOffPref.isEnabled = true
                    autoplayWifiPref.isEnabled = true

                }

                true

            }
            // Checking off clears both network boxes. Unchecking it checks both, so leaving off
            // turns auto-play on for Wi-Fi and cellular together.
            autoplayOffPref.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->

                if (newValue is Boolean) {

                    autoplayWifiPref.isEnabled = false
                    autoplayCellularPref.isEnabled = false

                    if(newValue){
                        autoplayWifiPref.isChecked = false
                        autoplayCellularPref.isChecked = false
                    }else{
                        autoplayWifiPref.isChecked = true
                        autoplayCellularPref.isChecked = true
                    }


                    autoplayWifiPref.isEnabled = true
                    autoplayCellularPref.isEnabled = true
                }

                true

            }
        }
        // Each link entry records a click under its own label, then delegates to the host. The
        // safe cast gives null when the host is not a BaseActivity, and then nothing opens.
        findPreference<Preference>("pref_terms")?.setOnPreferenceClickListener {
            trackButtonClick("terms and conditions")
            (activity as? BaseActivity)?.startTermsActivity()
            false
        }
        findPreference<Preference>("pref_marketing")?.setOnPreferenceClickListener {
            trackButtonClick("marketing")
            (activity as? BaseActivity)?.startMarketingActivity()
            false
        }
        findPreference<Preference>("pref_developers")?.setOnPreferenceClickListener {
            trackButtonClick("acmeapps link")
            openUrl("http://www.acmeapps.example")
            false
        }

        // The event stream is connected before the first push-state update is requested.
        presenter.setupViewEvents(viewEvents)
        presenter.updatePushPrefs(false)

    }

    override fun onDestroy() {
        (presenter as? SettingsPresenter)?.dispose()
        super.onDestroy()
    }

    companion object {

        @JvmStatic
        fun newInstance() = SettingsFragment()
    }

    fun openUrl(url: String) {
        (activity as? BaseActivity)?.openUrl(url, "#ffffff")
    }

    override fun updatePushPrefs(pushEnabled: Boolean, vibrationEnabled: Boolean, fromRegister: Boolean) {
        Timber.d("PUSH ENABLED %s", pushEnabled)

        val pushPref: CheckBoxPreference? = findPreference("pref_push_enabled")
        pushPref?.isEnabled = false
        pushPref?.isChecked = pushEnabled
        pushPref?.isEnabled = true

        val vibrationPref: CheckBoxPreference? = findPreference("pref_vibration_enabled")
        vibrationPref?.isEnabled = false
        // For example, vibrationEnabled false with fromRegister true and pushEnabled true shows
        // the box checked. Every other combination shows vibrationEnabled unchanged. The box is
        // then enabled only while push is on.
        vibrationPref?.isChecked = if(!vibrationEnabled && fromRegister && pushEnabled) pushEnabled else vibrationEnabled
        vibrationPref?.isEnabled = pushEnabled


        // The listener captures this call's pushEnabled, so a click requests the opposite state.
        // Both boxes stay disabled until the next updatePushPrefs call re-enables them, and each
        // call replaces this listener.
        pushPref?.setOnPreferenceClickListener {
            pushPref?.isEnabled = false
            vibrationPref?.isEnabled = false
            trackButtonClick("push notification ${if(pushEnabled) "off" else "on"}")

            if (pushEnabled) {
                viewEvents.onNext(Contract.ViewEvent.DisablePush())
            } else {
                viewEvents.onNext(Contract.ViewEvent.EnablePush())
            }

            false
        }
    }

}
