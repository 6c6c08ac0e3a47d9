/*
 * Starts the app. On create it reads any push message from the launching intent, builds a
 * SplashPresenter fed by a BehaviorSubject, and emits a load-config event carrying that message.
 * The result comes back as showHome, showPushMessage or showSetupError. The first two mark the app
 * as started and open the home tab; the push path first hands the message to the push manager. A
 * setup error shows a network error whose retry action re-emits the same event.
 */
package net.brivolia.android.kurir.ui.splash;

import android.os.Bundle;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import net.brivolia.android.kurir.App;
import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.managers.push.PushManager;
import net.brivolia.android.kurir.data.models.PushMessage;
import net.brivolia.android.kurir.data.network.api.CommonService;
import net.brivolia.android.kurir.ui.common.BaseActivity;
import net.brivolia.android.kurir.ui.home.view.HomeActivity;
import net.brivolia.android.kurir.ui.navigator.Navigator;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;

public class MainActivity extends BaseActivity implements Contract.View {

    /**
     * A BehaviorSubject keeps its latest event, so a subscriber that attaches after onNext still
     * receives it.
     */
    public BehaviorSubject<Contract.ViewEvent> configSubject = BehaviorSubject.create();
    public PushMessage pushMessage;
    public Contract.Presenter presenter;
    public View holder;

    public PushManager pushManager = KoinJavaComponent.get(PushManager.class);
    /**
     * The navigator is resolved with this activity passed as its definition parameter.
     */
    public Navigator navigator = KoinJavaComponent.get(Navigator.class, null, this::parameters);

    private DefinitionParameters parameters() {
        return DefinitionParametersKt.parametersOf(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        holder = findViewById(R.id.main_holder);

        // A missing extra leaves pushMessage null, which means a normal launch.
        if (getIntent().getParcelableExtra("push_message") != null) {
            pushMessage = getIntent().getParcelableExtra("push_message");
        }

        CommonService commonService = KoinJavaComponent.get(CommonService.class);
        presenter = new SplashPresenter(this, commonService,
                getConfigManager(), configSubject.hide(), Schedulers.io(),
                AndroidSchedulers.mainThread());
        presenter.createSubscriptions();

        // This is the first event. Later ones come only from reloadConfig.
        configSubject.onNext(new Contract.ViewEvent.LoadConfigEvent(pushMessage));
    }

    @Override
    public void onDestroy() {
        ((SplashPresenter) presenter).dispose();
        super.onDestroy();
    }

    private void reloadConfig() {
        // Reuses the stored push message, so a retry after an error still opens that message once
        // setup succeeds.
        configSubject.onNext(new Contract.ViewEvent.LoadConfigEvent(pushMessage));
    }

    @Override
    public void showHome() {
        App.Companion.getApp().setAppStarted(true);
        navigator.startHomeActivity(HomeActivity.TAB_HOME);
        overridePendingTransition(0, 0);
    }

    @Override
    public void showPushMessage(PushMessage pushMessage) {
        // The flag and the message are stored before navigating to home.
        pushManager.setHomeFromPush(true);
        pushManager.setPush(pushMessage);
        App.Companion.getApp().setAppStarted(true);
        navigator.startHomeActivity(HomeActivity.TAB_HOME);
        overridePendingTransition(0, 0);
    }

    @Override
    public void showSetupError(Throwable throwable) {
        // The retry action re-sends the load event, which starts a fresh setup request.
        showNetworkError(holder,
                getString(R.string.network_error),
                this::reloadConfig);
    }
}
