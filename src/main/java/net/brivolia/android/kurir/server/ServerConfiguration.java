package net.brivolia.android.kurir.server;

import net.brivolia.android.kurir.data.network.ServerSetting;

/**
 * The server the app talks to. The setting of {@link ServerSetting} (the system property "kurir.server", for example
 * "http://127.0.0.1:8080") points it at another server: it replaces the scheme, host and port of
 * BASE_URL and keeps its path. Such a server counts as a test server, whose HTTP-auth credentials
 * come from "kurir.server.user" and "kurir.server.password".
 */
public final class ServerConfiguration {

    private static final String BASE_URL = "http://portal.example";

    private ServerConfiguration() {
    }

    /**
     * The base URL without a trailing slash; callers append "/" and a path.
     */
    public static String getBaseURL() {
        String url = ServerSetting.url(BASE_URL);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static boolean inOnTest() {
        return !BASE_URL.equals(ServerSetting.url(BASE_URL));
    }

    public static String getTestUsername() {
        return System.getProperty("kurir.server.user", "");
    }

    public static String getTestPassword() {
        return System.getProperty("kurir.server.password", "");
    }
}
