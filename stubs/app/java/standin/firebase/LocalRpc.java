/*
 * Stand-in for what Google Play services answer to firebase-messaging's requests (the Rpc of
 * play-services-cloud-messaging sends them to the Play services app, which this machine has not). It answers here:
 * a topic subscription is kept in the app's preferences (and dropped on unsubscribe), a token request gets the
 * device's current token, a token deletion is acknowledged. FirebaseMessaging is built on it by
 * com.google.firebase.messaging.LocalMessagingRegistrar.
 */
package standin.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public final class LocalRpc extends Rpc {

    private static final String PREFS = "standin_topics";
    private static final String KEY_TOPICS = "topics";

    private final SharedPreferences prefs;

    public LocalRpc(Context context) {
        super(context);
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public Task<Bundle> send(Bundle request) {
        boolean delete = "1".equals(request.getString("delete"));
        String topic = request.getString("gcm.topic");
        Bundle answer = new Bundle();
        if (topic != null) {
            synchronized (this) {
                Set<String> topics = new HashSet<>(prefs.getStringSet(KEY_TOPICS, new HashSet<>()));
                if (delete) {
                    topics.remove(topic);
                } else {
                    topics.add(topic);
                }
                prefs.edit().putStringSet(KEY_TOPICS, topics).commit();
            }
        }
        if (delete && topic == null) {
            answer.putString("unregistered", request.getString("sender"));
        } else {
            answer.putString("registration_id", request.getString("sender"));
        }
        return Tasks.forResult(answer);
    }

    /**
     * The topics this device is subscribed to, as "/topics/name".
     */
    public static Set<String> topics(Context context) {
        return new HashSet<>(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(KEY_TOPICS, new HashSet<>()));
    }
}
