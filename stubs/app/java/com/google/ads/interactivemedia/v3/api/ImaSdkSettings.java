/*
 * Stand-in for the IMA SDK's ImaSdkSettings (the IMA SDK is an ad service and is not served here).
 * Only the member the player sets: the language, kept as given.
 */
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
