package net.brivolia.android.kurir.ui.settings;

import io.reactivex.Observable;

import net.brivolia.android.kurir.mvp.IBasePresenter;

public interface Contract {

    interface Presenter extends IBasePresenter {

        /**
         * Each subclass of ViewEvent selects an action by its type alone; none carries data.
         */
        void setupViewEvents(Observable<Contract.ViewEvent> viewEvents);

        void updatePushPrefs(boolean fromBoot);
    }

    interface View {

        /**
         * All three preference flags are delivered to the view together.
         */
        void updatePushPrefs(boolean pushOn, boolean soundOn, boolean vibrationOn);
    }

    interface ViewEvent {

        class DisablePush implements Contract.ViewEvent {
        }

        class EnablePush implements Contract.ViewEvent {
        }
    }
}
