package com.netflix.android.api.netflixsdk;

/**
 * The current profile, null when signed out, and the one before it.
 */
public class NetflixSdkState {
    public final NetflixProfile currentProfile;
    public final NetflixProfile previousProfile;

    public NetflixSdkState(NetflixProfile currentProfile, NetflixProfile previousProfile) {
        this.currentProfile = currentProfile;
        this.previousProfile = previousProfile;
    }
}
