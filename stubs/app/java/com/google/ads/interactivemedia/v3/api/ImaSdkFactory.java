/*
 * Stand-in for the IMA SDK's ImaSdkFactory (the IMA SDK is an ad service and is not served here).
 * Only what the player calls: getInstance() and createImaSdkSettings(). It makes plain settings objects.
 */
package com.google.ads.interactivemedia.v3.api;

public final class ImaSdkFactory {
    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    private ImaSdkFactory() {
    }

    public static ImaSdkFactory getInstance() {
        return INSTANCE;
    }

    public ImaSdkSettings createImaSdkSettings() {
        return new ImaSdkSettings();
    }
}
