/*
 * Registers LocalInstanceId (the stand-in for Google's push token servers) with Firebase's component runtime, as
 * firebase-iid's registrar did, and LocalInstallations (the stand-in for the Firebase Installations server) in place
 * of firebase-installations' registrar; the manifest names it in ComponentDiscoveryService's meta-data.
 */
package standin.firebase;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.installations.FirebaseInstallationsApi;

import java.util.Arrays;
import java.util.List;

public final class LocalInstanceIdRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Arrays.asList(
                Component.builder(FirebaseInstanceIdInternal.class)
                        .add(Dependency.required(Context.class))
                        .factory(container -> new LocalInstanceId(container.get(Context.class)))
                        .build(),
                Component.builder(FirebaseInstallationsApi.class)
                        .add(Dependency.required(Context.class))
                        .factory(container -> new LocalInstallations(container.get(Context.class)))
                        .build());
    }
}
