package com.netflix.unity.api;

/**
 * Implemented by the game engine's plug-in; receives the SDK's events.
 */
public interface NetflixPluginCallback {
    /** The user state changed; the state is given as JSON. */
    void onUserStateChange(String sdkStateJson);

    void onNetflixUiVisible();

    void onNetflixUiHidden();
}
