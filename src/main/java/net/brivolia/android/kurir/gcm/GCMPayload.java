package net.brivolia.android.kurir.gcm;

import java.io.Serializable;

/**
 * One push message: the text shown, the article it is about and, for articles made for the mobile
 * site, that article's URL path. It travels as an intent extra and as JSON in the preferences.
 */
public class GCMPayload implements Serializable {

    private static final long serialVersionUID = 1L;

    private String message;
    private String articleId;
    private String articleUrl;
    private boolean isForMobileApp;

    public GCMPayload(String message, String articleId, String articleUrl, boolean isForMobileApp) {
        this.message = message;
        this.articleId = articleId;
        this.articleUrl = articleUrl;
        this.isForMobileApp = isForMobileApp;
    }

    public String getMessage() {
        return message;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public boolean isForMobileApp() {
        return isForMobileApp;
    }
}
