/*
 * Declares the settings screen's presenter and view contract. The presenter takes a stream of push
 * enable and disable events and can be asked to refresh the push preferences. The view receives
 * both preference flags in a single call.
 */
package net.brivolia.android.kurir.ui.settings;

import io.reactivex.Observable;

import net.brivolia.android.kurir.mvp.IBasePresenter;

public interface Contract {

    interface Presenter extends IBasePresenter {

        void setupViewEvents(Observable<Contract.ViewEvent> viewEvents);

        void updatePushPrefs(boolean fromRegister);
    }

    interface View {

        /**
         * Both preference flags are delivered to the view together, with the presenter's fromRegister flag.
         */
        void updatePushPrefs(boolean pushEnabled, boolean vibrationEnabled, boolean fromRegister);
    }

    /**
     * The two nested event classes carry no data, so the class of an event alone says what to do.
     */
    interface ViewEvent {

        class DisablePush implements Contract.ViewEvent {
        }

        class EnablePush implements Contract.ViewEvent {
        }
    }
}
