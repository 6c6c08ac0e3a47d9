/*
 * Decides which killswitch to present by merging each killswitch from the config stream with the
 * one saved in preferences. For each remote emission, checkAgainstStorage looks for a stored copy
 * with the same id, and resolveKillswitch then chooses between the two. Preferences hold only one
 * killswitch, under a single key, so saving or dismissing replaces whatever was there. A dismissal
 * stays in effect for the cooldown period, which is counted in whole days through the date
 * manager.
 */
package net.brivolia.android.kurir.data.managers.killswitch;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Date;

import net.brivolia.android.kurir.data.managers.config.ConfigManager;
import net.brivolia.android.kurir.data.managers.date.DateManager;
import net.brivolia.android.kurir.data.managers.preferences.PreferenceManager;
import net.brivolia.android.kurir.data.models.Killswitch;

import timber.log.Timber;

public class KillswitchManagerProvider implements KillswitchManager {
    /**
     * Whole days after lastDismissDate before a dismissed killswitch is shown again.
     */
    public static final int COOLDOWN_PERIOD_IN_DAYS = 7;
    public static final String KILLSWITCH_KEY = "ubistveni_prekidac";
    public ConfigManager configManager;
    public PreferenceManager preferenceManager;
    public DateManager dateManager;


    public KillswitchManagerProvider(PreferenceManager preferenceManager, ConfigManager configManager, DateManager dateManager) {
        this.preferenceManager = preferenceManager;
        this.configManager = configManager;
        this.dateManager = dateManager;
    }

    @Override
    public Observable<Killswitch> getKillswitchAsObservable() {

        return configManager
                .getKillswitchAsObservable()
                .flatMap(this::checkAgainstStorage)
                .map(killswitchPair -> resolveKillswitch(killswitchPair));

    }

    /**
     * Runs once per remote emission inside flatMap. When no stored copy with this id exists, the
     * lookup's error is turned into a pair whose stored side is null, so the stream continues
     * instead of failing.
     */
    public final ObservableSource<KillswitchPair> checkAgainstStorage(Killswitch remotekillswitch) {
        return getStoredKillswitch(remotekillswitch.id)
                .map(storedKillswitch -> createPair(remotekillswitch, storedKillswitch))
                .onErrorReturn(error -> createFallbackPair(remotekillswitch, error));
    }


    public final Killswitch resolveKillswitch(KillswitchPair killswitchPair) {

        Killswitch remoteKillswitch = killswitchPair.remoteKillswitch;
        Killswitch storedKillswitch = killswitchPair.storedKillswitch;


        if (storedKillswitch != null) {
            if (remoteKillswitch.id != storedKillswitch.id) {
                Timber.d("ids not equal, overriding...");
                saveKillswitch(remoteKillswitch);
                return remoteKillswitch;
            } else if (storedKillswitch.isDismissed) {
                Timber.d("ids equal, storage dismissed, returning storage");

                // Without a dismissal date the stored killswitch stays dismissed indefinitely.
                if (storedKillswitch.lastDismissDate != null) {
                    long daysAfterDismiss = dateManager.differenceBetweenDatesInDays(storedKillswitch.lastDismissDate, dateManager.getCurrentTime());
                    // A dismissal exactly seven days old gives 7 and clears the flag, while one
                    // six days and 23 hours old gives 6 and stays dismissed. Only the returned
                    // object changes; preferences still hold the dismissed state.
                    if (daysAfterDismiss >= COOLDOWN_PERIOD_IN_DAYS) {
                        storedKillswitch.isDismissed = false;
                    }
                }

                return storedKillswitch;
            }
        }

        // Reached when nothing matching is stored or the stored copy is not dismissed, so the
        // remote content is what gets shown.
        return remoteKillswitch;
    }

    public final Observable<Killswitch> getStoredKillswitch(long id) {
        Timber.d("getting from storage...");
        Killswitch storedKillswitch = preferenceManager.getObject(KILLSWITCH_KEY, Killswitch.class);

        // Reads preferences synchronously when called. A missing entry or a different id yields an
        // error, which checkAgainstStorage replaces with its fallback pair.
        return storedKillswitch != null && storedKillswitch.id == id ? Observable.just(storedKillswitch) : Observable.error(new Throwable());
    }


    @Override
    public void killswtithcDismissed(Killswitch killswitch) {
        Timber.d("dismissing...");
        // Changes the caller's object before saving, so that same instance now carries the
        // dismissed flag and the current time.
        killswitch.isDismissed = true;
        killswitch.lastDismissDate = dateManager.getCurrentTime();
        preferenceManager.saveObject(KILLSWITCH_KEY, killswitch);
    }

    @Override
    public void saveKillswitch(Killswitch killswitch) {
        Timber.d("saving...");
        preferenceManager.saveObject(KILLSWITCH_KEY, killswitch);
    }

    public final KillswitchPair createPair(Killswitch remoteKillswitch, Killswitch storedKillswitch) {
        return new KillswitchPair(remoteKillswitch, storedKillswitch);
    }

    public final KillswitchPair createFallbackPair(Killswitch remoteKillswitch, Throwable throwable) {
        return new KillswitchPair(remoteKillswitch, null);
    }

    public class KillswitchPair {
        public Killswitch remoteKillswitch;
        public Killswitch storedKillswitch;

        public KillswitchPair(Killswitch remoteKillswitch, Killswitch storedKillswitch) {
            this.remoteKillswitch = remoteKillswitch;
            this.storedKillswitch = storedKillswitch;
        }
    }
}
