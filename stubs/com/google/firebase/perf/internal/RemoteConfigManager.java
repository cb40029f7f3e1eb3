// Stand-in for Firebase Performance's RemoteConfigManager: keeps the provider, fetches nothing.
package com.google.firebase.perf.internal;

import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    private Provider<RemoteConfigComponent> provider;

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    public void setFirebaseRemoteConfigProvider(Provider<RemoteConfigComponent> provider) {
        this.provider = provider;
    }
}
