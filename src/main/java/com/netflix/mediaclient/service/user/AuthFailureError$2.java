package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

/**
 * The MSL user of a profile the MSL agent holds a user ID token for.
 */
final class AuthFailureError$2 implements MSLUserCredentialRegistry {
    private final String profileGuid;

    AuthFailureError$2(String profileGuid) {
        this.profileGuid = profileGuid;
    }

    @Override
    public com.netflix.msl.f.valueOf AuthFailureError() {
        return null;
    }

    @Override
    public String JSONException() {
        return profileGuid;
    }
}
