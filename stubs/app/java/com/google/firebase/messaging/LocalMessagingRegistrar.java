/*
 * Registers FirebaseMessaging as firebase-messaging's own FirebaseMessagingRegistrar does, but on the stand-in for
 * Google Play services (standin.firebase.LocalRpc) instead of the Play services app, which this machine has not; it
 * sits in the library's package for the library's constructors. The manifest names it in place of
 * FirebaseMessagingRegistrar.
 */
package com.google.firebase.messaging;

import android.content.Context;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.events.Subscriber;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Collections;
import java.util.List;

import standin.firebase.LocalRpc;

public final class LocalMessagingRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseMessaging.class)
                .add(Dependency.required(FirebaseApp.class))
                .add(Dependency.optional(FirebaseInstanceIdInternal.class))
                .add(Dependency.optionalProvider(UserAgentPublisher.class))
                .add(Dependency.optionalProvider(HeartBeatInfo.class))
                .add(Dependency.optional(TransportFactory.class))
                .add(Dependency.required(FirebaseInstallationsApi.class))
                .add(Dependency.required(Subscriber.class))
                .factory(container -> {
                    FirebaseApp app = container.get(FirebaseApp.class);
                    Context context = app.getApplicationContext();
                    // The library syncs topics only where it finds Play services; LocalRpc stands in for them.
                    Metadata metadata = new Metadata(context) {
                        @Override
                        boolean isGmscorePresent() {
                            return true;
                        }
                    };
                    FirebaseInstallationsApi installations = container.get(FirebaseInstallationsApi.class);
                    GmsRpc gmsRpc = new GmsRpc(app, metadata, new LocalRpc(context),
                            container.getProvider(UserAgentPublisher.class), container.getProvider(HeartBeatInfo.class),
                            installations);
                    return new FirebaseMessaging(app, container.get(FirebaseInstanceIdInternal.class), installations,
                            container.get(TransportFactory.class), container.get(Subscriber.class), metadata, gmsRpc,
                            FcmExecutors.newTaskExecutor(), FcmExecutors.newInitExecutor());
                })
                .build());
    }
}
