package net.brivolia.android.kurir.data;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.data.network.RestApi;
import net.brivolia.android.kurir.data.network.api.CommonService;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

import stubserver.ApiStandIn;

/**
 * What the HTTP clients add to every request.
 */
public class InterceptorsTest extends StandInTest {

    private static ApiStandIn.Call lastCall() {
        // Most recent request; throws if nothing was logged.
        return standIn.requestLog().get(standIn.requestLog().size() - 1);
    }

    @Test
    public void theAppsClientAddsDeviceVersionAndKey() {
        await(get(CommonService.class).getSetup());

        ApiStandIn.Call call = lastCall();
        assertEquals("/api-v2/setup", call.path());
        assertContains(call.query(), "device=android");
        assertContains(call.query(), "app_version=4.9.7");
        assertContains(call.query(), "personalApiKey=YOUR_API_KEY");
        // The key goes both as the personalApiKey query parameter and as the apikey header.
        assertEquals("YOUR_API_KEY", call.headers().get("apikey"));
        assertEquals("close", call.headers().get("connection"));
    }

    @Test
    public void pushCallsOfRestApiAlsoTellTheDevice() {
        // Resetting the static instance before and after the call keeps a RestApi made elsewhere
        // out of this test, and keeps this one out of later tests.
        RestApi.instance = null;
        await(RestApi.getPushService().registerPush("token-1"));

        ApiStandIn.Call call = lastCall();
        assertEquals("/api-v2/push_notification_register", call.path());
        assertContains(call.query(), "token=token-1");
        assertContains(call.query(), "device=android");
        // Only the presence of os_version and device_model is checked, since their values come
        // from the Robolectric device.
        assertContains(call.query(), "os_version=");
        assertContains(call.query(), "device_model=");
        assertEquals("YOUR_API_KEY", call.headers().get("apikey"));
        RestApi.instance = null;
    }

    @Test
    public void credentialsInTheUrlAreSentAsBasicAuth() throws IOException {
        String url = standIn.baseUrl().replace("://", "://reader:secret@") + "/api-v2/setup";
        // Goes through the app's OkHttpClient with no Retrofit service, so only the client's
        // interceptors act; try-with-resources closes the response.
        try (Response response = get(OkHttpClient.class).newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
        }

        // Credentials.basic builds the header value the client is expected to have sent.
        assertEquals(Credentials.basic("reader", "secret"), lastCall().headers().get("authorization"));
    }
}
