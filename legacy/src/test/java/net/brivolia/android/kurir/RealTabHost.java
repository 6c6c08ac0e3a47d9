package net.brivolia.android.kurir;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and its TabSpecs run as on a device. Robolectric's own TabHost shadow keeps the tabs in a list
 * and puts their indicators into the TabHost rather than its TabWidget, so the old app's tab strips would not
 * show; this shadow (named in robolectric.properties) implements nothing, so the real code runs.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
