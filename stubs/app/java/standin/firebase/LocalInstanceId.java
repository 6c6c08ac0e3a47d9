/*
 * Stand-in for the push token source that Google's servers are (reached by firebase-messaging through Google Play
 * services or firebase-iid, neither of which this machine has). It plugs into firebase-messaging at its own interface
 * for an instance-id provider, so FirebaseMessaging.getToken() and deleteToken() run through the real library: a
 * token is made on this device (random), kept in the app's preferences until it is deleted, and each new one is told
 * to the library's listeners (which hand it to FirebaseMessagingService.onNewToken).
 */
package standin.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalInstanceId implements FirebaseInstanceIdInternal {

    private static final String PREFS = "standin_instance_id";
    private static final String KEY_ID = "id";
    private static final String KEY_TOKEN = "token";

    private final SharedPreferences prefs;
    private final List<NewTokenListener> listeners = new CopyOnWriteArrayList<>();

    public LocalInstanceId(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized String getId() {
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).commit();
        }
        return id;
    }

    @Override
    public synchronized String getToken() {
        return prefs.getString(KEY_TOKEN, null);
    }

    @Override
    public Task<String> getTokenTask() {
        String token;
        boolean created = false;
        synchronized (this) {
            token = getToken();
            if (token == null) {
                token = getId() + ":" + UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_TOKEN, token).commit();
                created = true;
            }
        }
        if (created) {
            for (NewTokenListener listener : listeners) {
                listener.onNewToken(token);
            }
        }
        return Tasks.forResult(token);
    }

    @Override
    public synchronized void deleteToken(String senderId, String scope) {
        prefs.edit().remove(KEY_TOKEN).commit();
    }

    @Override
    public void addNewTokenListener(NewTokenListener listener) {
        listeners.add(listener);
    }
}
