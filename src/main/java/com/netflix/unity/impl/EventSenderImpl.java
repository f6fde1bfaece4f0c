/*
 * Each handler reads the global callback into a local once, checks that local and calls it. As a
 * result, the check and the call see one object even if the global changes between them.
 */
package com.netflix.unity.impl;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.unity.api.NetflixPluginCallback;

/**
 * Hands SDK events to the callback the game registered through registerNetflixCallback. Events
 * that arrive while no callback is registered are dropped.
 */
final class EventSenderImpl implements NetflixSdkEventHandler {
    private final SdkContext sdkContext;

    EventSenderImpl(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    @Override
    public void onUserStateChange(NetflixSdkState state) {
        NetflixPluginCallback callback = NfUnitySdkInternal.gGlobalCallback;
        if (callback != null) {
            // The plug-in never gets the state object, only the JSON text that the context's Gson
            // writes for it.
            callback.onUserStateChange(sdkContext.getGson().toJson(state));
        }
    }

    @Override
    public void onNetflixUiVisible() {
        NetflixPluginCallback callback = NfUnitySdkInternal.gGlobalCallback;
        if (callback != null) {
            callback.onNetflixUiVisible();
        }
    }

    @Override
    public void onNetflixUiHidden() {
        NetflixPluginCallback callback = NfUnitySdkInternal.gGlobalCallback;
        if (callback != null) {
            callback.onNetflixUiHidden();
        }
    }
}
