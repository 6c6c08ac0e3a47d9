package net.brivolia.android.kurir.data.network;

import android.net.Uri;

/**
 * The one setting that points the server URLs written in the code at another server: the system property
 * {@value #PROPERTY}, e.g. {@code http://127.0.0.1:8080}. When it is set, scheme, host and port of the code's URL
 * are replaced by it and the path and query are kept; when it is not, the code's URL stands.
 */
public final class ServerSetting {

    public static final String PROPERTY = "kurir.server";

    private ServerSetting() {
    }

    public static String url(String codeUrl) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return codeUrl;
        }
        Uri code = Uri.parse(codeUrl);
        Uri target = Uri.parse(server);
        return code.buildUpon().scheme(target.getScheme()).encodedAuthority(target.getEncodedAuthority()).build().toString();
    }
}
