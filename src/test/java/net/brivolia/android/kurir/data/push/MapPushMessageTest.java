/*
 * Feeds plain string maps to MapPushMessage, which builds PushMessage objects with a Gson
 * instance. An action matching one of the three breaking actions, in any letter case, gives a
 * message; any other action, or no action, gives null.
 */
package net.brivolia.android.kurir.data.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import java.util.Map;

import net.brivolia.android.kurir.data.models.PushMessage;
import net.brivolia.android.kurir.data.push.domain.MapPushMessage;

import org.junit.Test;

public class MapPushMessageTest {

    private final MapPushMessage map = new MapPushMessage(new Gson());

    @Test
    public void onlyTheThreeBreakingActionsAreTaken() {
        for (String action : new String[]{"breaking_news", "BREAKING_HOME", "Breaking_Tv"}) {
            PushMessage message = map.invoke(Map.of("action", action, "title", "T"));
            // The action keeps its case; missing keys become empty.
            assertEquals(action, message.action);
            assertEquals("T", message.title);
            assertEquals("", message.url);
            assertEquals("", message.image);
        }
        // A non-breaking action and a map without an action both give null, not a message with
        // empty fields.
        assertNull(map.invoke(Map.of("action", "article", "title", "T")));
        assertNull(map.invoke(Map.of("title", "T")));
    }
}
