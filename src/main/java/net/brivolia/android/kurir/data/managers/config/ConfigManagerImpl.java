/*
 * Holds the app's Setup, loaded lazily from preferences and replaced when checkSetup fetches one
 * with a higher setupVersion. The stored copy lives under one key, and older keys are removed at
 * construction. A preference listener re-reads the stored copy into setupSubject whenever that key
 * changes. getSetupAsObservable prepends the current config to those updates. setConfig also
 * pushes any active killswitch to killswitchSubject.
 */
package net.brivolia.android.kurir.data.managers.config;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import net.brivolia.android.kurir.data.managers.preferences.PreferenceManager;
import net.brivolia.android.kurir.data.managers.storage.SharedPrefsChangeListener;
import net.brivolia.android.kurir.data.managers.storage.SharedPrefsChangeListenerImpl;
import net.brivolia.android.kurir.data.models.Category;
import net.brivolia.android.kurir.data.models.Killswitch;
import net.brivolia.android.kurir.data.models.Menu;
import net.brivolia.android.kurir.data.models.NavigationMenuItem;
import net.brivolia.android.kurir.data.models.Setup;
import net.brivolia.android.kurir.data.models.Subcategory;
import net.brivolia.android.kurir.data.network.api.CommonService;

import timber.log.Timber;

public class ConfigManagerImpl implements ConfigManager {
    public CommonService commonService;
    /**
     * In-memory cache, filled on the first getConfig call and replaced only by setConfig.
     */
    public Setup config;
    public PreferenceManager preferenceManager;
    public SharedPrefsChangeListener sharedPrefsListener;
    /**
     * A PublishSubject does not replay, so subscribers see only changes made after they subscribe.
     */
    public PublishSubject<Setup> setupSubject = PublishSubject.create();
    public PublishSubject<Killswitch> killswitchSubject = PublishSubject.create();

    /**
     * The listener passed in is replaced by the one created in registerConfigListener.
     */
    public ConfigManagerImpl(PreferenceManager preferenceManager, CommonService commonService, SharedPrefsChangeListener sharedPrefsListener) {
        this.preferenceManager = preferenceManager;
        this.commonService = commonService;
        this.sharedPrefsListener = sharedPrefsListener;
        initCleanup();
        registerConfigListener();
    }

    /**
     * No preference listener is registered here, so nothing is pushed to setupSubject.
     */
    public ConfigManagerImpl(PreferenceManager preferenceManager, CommonService commonService) {
        this.preferenceManager = preferenceManager;
        this.commonService = commonService;
        initCleanup();
    }

    @Override
    public Maybe<Boolean> checkSetup() {
        // Fetches the remote setup and emits whether setConfig accepted it as newer; fetch errors
        // pass through to the subscriber.
        return commonService.getSetup().flatMapMaybe(this::configToMaybe);
    }

    /**
     * setConfig runs when the fetched Setup is mapped, not when checkSetup is called.
     */
    public final MaybeSource configToMaybe(Setup setup) {
        return Maybe.just(setConfig(setup));
    }

    public final void registerConfigListener() {
        Setup setup = preferenceManager.getObject(getConfigKey(), Setup.class);
        if (setup != null) {
            setupSubject.onNext(setup);
        }

        sharedPrefsListener = new SharedPrefsChangeListenerImpl() {
            @Override
            public void onStoredValueChanged(String key) {
                // Only changes to the current config key cause a re-read; other preference writes
                // are ignored.
                if (getConfigKey().equals(key)) {
                    Setup setup = preferenceManager.getObject(getConfigKey(), Setup.class);
                    setupSubject.onNext(setup);
                }
            }
        };

        // The listener is registered through the wrapper's underlying preference listener.
        preferenceManager.registerOnSharedPreferenceChangeListener(sharedPrefsListener.getListener());
    }

    @Override
    public List<Category> getCategories() {
        Setup config = getConfig();

        if (config != null) {
            return config.categoryList;
        }

        return null;
    }

    @Override
    public Setup getConfig() {
        // Once loaded, later preference changes do not refresh this field, because only a null
        // field triggers a read.
        if (config == null) {
            config = preferenceManager.getObject(getConfigKey(), Setup.class);
        }
        return config;
    }

    @Override
    public String getConfigKey() {
        return "pref_setup_v3";
    }

    @Override
    public List<NavigationMenuItem> getHorizontalMenu() {
        Setup config = getConfig();

        if (config != null && config.menu != null) {
            return config.menu.top;
        }

        return null;
    }

    @Override
    public Observable<Killswitch> getKillswitchAsObservable() {
        return killswitchSubject.share();
    }

    @Override
    public List<NavigationMenuItem> getMainMenu() {
        Setup config = getConfig();

        if (config != null && config.menu != null) {
            return config.menu.side;
        }

        return null;
    }

    @Override
    public Observable<Setup> getSetupAsObservable() {
        // Maybe.fromCallable completes empty when getConfig returns null, so the stream starts
        // with the current config only if one exists.
        return Observable.concat(Maybe.fromCallable(this::getConfig).toObservable(), setupSubject.share());
    }

    @Override
    public int getSetupVersion() {
        Setup config = getConfig();

        if (config != null) {
            return getSetupVersion(config);
        }

        // No config counts as version 0, so any fetched setup with a positive version is accepted.
        return 0;
    }

    @Override
    public int getSetupVersion(Setup setup) {
        if (setup != null) {
            return setup.setupVersion;
        }
        return 0;
    }

    @Override
    public void initCleanup() {
        // Removes the values stored under the older setup keys.
        preferenceManager.removeObject("pref_setup");
        preferenceManager.removeObject("pref_setup_v2");
    }

    @Override
    public boolean setConfig(Setup config) {
        boolean result = false;

        // Stored version 3 and fetched 4 store the new config; fetched 3 or a null setup (version
        // 0) leaves everything unchanged and returns false.
        final int oldVersion = getSetupVersion(getConfig());
        final int newVersion = getSetupVersion(config);

        Timber.i("OLD: " + oldVersion + " NEW: " + newVersion);

        if (newVersion > oldVersion) {
            Timber.i("Update config");

            if (config != null && config.categoryList != null) {
                for (Category category : config.categoryList) {
                    if (category.getSubcategoryList() != null) {
                        for (Subcategory subcategory : category.getSubcategoryList()) {
                            // Each subcategory takes its parent category's color before the config
                            // is saved.
                            subcategory.setColor(category.getColor());
                        }
                    }
                }
            }

            // Saving under the config key triggers the registered listener, which pushes the
            // stored setup to setupSubject.
            preferenceManager.saveObject(getConfigKey(), config);
            this.config = config;
            result = true;
        }

        // The killswitch is emitted even when the version check rejected the config.
        if (config != null && config.hasActiveKillswitch()) {
            killswitchSubject.onNext(config.killswitch);
        }

        return result;
    }
}
