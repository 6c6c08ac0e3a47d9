/*
 * Loads the app setup for each load-config event and routes the outcome to the view. Each event is
 * mapped to a getSetup request, and its result or error is wrapped, together with the event's push
 * message, in a PushMessageResponseWrapper. handleSetup then stores the setup and opens either the
 * push message or home, or it reports the error. Requests run on the subscribe scheduler and their
 * results are handled on the observe scheduler.
 */
package net.brivolia.android.kurir.ui.splash;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.SingleSource;

import net.brivolia.android.kurir.data.managers.config.ConfigManager;
import net.brivolia.android.kurir.data.models.Setup;
import net.brivolia.android.kurir.data.network.api.CommonService;
import net.brivolia.android.kurir.mvp.BasePresenter;

public class SplashPresenter extends BasePresenter implements Contract.Presenter {

    public Observable<Contract.ViewEvent> viewEvents;
    public Contract.View view;
    public Scheduler subscribeScheduler;
    public Scheduler observeScheduler;
    public CommonService commonService;
    public ConfigManager configManager;

    public SplashPresenter(Contract.View view, CommonService commonService,
                    ConfigManager configManager, Observable<Contract.ViewEvent> viewEvents,
                    Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.view = view;
        this.commonService = commonService;
        this.configManager = configManager;
        this.viewEvents = viewEvents;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public void createSubscriptions() {

        // flatMapSingle starts one request per event and does not cancel earlier ones, so every
        // result is handled.
        addSubscription(viewEvents.ofType(Contract.ViewEvent.LoadConfigEvent.class)
                .flatMapSingle(this::loadSetup)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(this::handleSetup, Throwable::printStackTrace)
        );
    }

    private static PushMessageResponseWrapper wrapSetup(Contract.ViewEvent.LoadConfigEvent event,
                                                        Setup setup) {
        return new PushMessageResponseWrapper<>(true, setup, event.getPushMessage());
    }

    private SingleSource<PushMessageResponseWrapper> loadSetup(Contract.ViewEvent.LoadConfigEvent configEvent) {
        return commonService.getSetup()
                .map(setup -> wrapSetup(configEvent, setup))
                .onErrorReturn(PushMessageResponseWrapper::new);
    }

    private void handleSetup(PushMessageResponseWrapper responseWrapper) {
        if (responseWrapper.isSuccess()) {
            // The setup is stored before navigating, so the config is already in place when the
            // next screen opens.
            configManager.setConfig((Setup) responseWrapper.getResponse());
            // A null message means a normal launch, which goes straight to home.
            if (responseWrapper.getPushMessage() != null) {
                view.showPushMessage(responseWrapper.getPushMessage());
            } else {
                view.showHome();
            }
        } else {
            view.showSetupError(responseWrapper.getThrowable());
        }
    }
}
