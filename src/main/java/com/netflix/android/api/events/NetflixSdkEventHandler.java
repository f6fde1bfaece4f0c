/*
 * Callbacks for profile changes, each given as a NetflixSdkState, and for the Netflix UI showing
 * or hiding.
 */
package com.netflix.android.api.events;

import com.netflix.android.api.netflixsdk.NetflixSdkState;

public interface NetflixSdkEventHandler {
    void onUserStateChange(NetflixSdkState state);

    void onNetflixUiVisible();

    void onNetflixUiHidden();
}
