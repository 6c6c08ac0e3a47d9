/*
 * Defines the splash exchange. The view emits a load-config event, optionally carrying a push
 * message. The presenter answers with one of three outcomes: go home, open the push message, or
 * report a setup error.
 */
package net.brivolia.android.kurir.ui.splash;

import net.brivolia.android.kurir.data.models.PushMessage;
import net.brivolia.android.kurir.mvp.IBasePresenter;

public interface Contract {

    interface View {

        void showHome();

        void showPushMessage(PushMessage pushMessage);

        void showSetupError(Throwable throwable);
    }


    public interface Presenter extends IBasePresenter {

    }

    public interface ViewEvent {

        class LoadConfigEvent implements ViewEvent {

            public PushMessage pushMessage;

            public PushMessage getPushMessage() { return pushMessage; }

            /**
             * This form leaves pushMessage null, which the presenter treats as a plain start that
             * leads to home.
             */
            public LoadConfigEvent() { }

            public LoadConfigEvent(PushMessage pushMessage) { this.pushMessage = pushMessage; }
        }
    }
}
