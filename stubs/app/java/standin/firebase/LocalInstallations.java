/*
 * Stand-in for the Firebase Installations server (firebase-installations asks it for an installation id and auth
 * token; it can't be reached here). The id and the token are made on this device and kept in the app's preferences.
 */
package standin.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.installations.internal.FidListenerHandle;

import java.util.UUID;

/**
 * Answers FirebaseInstallationsApi from on-device preferences. The id and token are 32-character
 * random hex strings kept until delete() clears both. getToken reports a fresh seven-day window on
 * every call, and registered FidListeners are never called.
 */
public final class LocalInstallations implements FirebaseInstallationsApi {

    private static final String PREFS = "standin_installations";
    private static final long TOKEN_LIFETIME_SECONDS = 7 * 24 * 3600;

    private final SharedPreferences prefs;

    public LocalInstallations(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private synchronized String value(String key) {
        String value = prefs.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, value).commit();
        }
        return value;
    }

    @Override
    public Task<String> getId() {
        return Tasks.forResult(value("id"));
    }

    @Override
    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        if (forceRefresh) {
            prefs.edit().remove("token").commit();
        }
        long now = System.currentTimeMillis() / 1000;
        return Tasks.forResult(InstallationTokenResult.builder()
                .setToken(value("token"))
                .setTokenCreationTimestamp(now)
                .setTokenExpirationTimestamp(now + TOKEN_LIFETIME_SECONDS)
                .build());
    }

    @Override
    public Task<Void> delete() {
        prefs.edit().clear().commit();
        return Tasks.forResult(null);
    }

    @Override
    public FidListenerHandle registerFidListener(FidListener listener) {
        return () -> { };
    }
}
