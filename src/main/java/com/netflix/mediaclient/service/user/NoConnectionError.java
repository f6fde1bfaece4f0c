package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;

/**
 * The credentials of the user as the store had them when asked: the current profile, else the
 * account owner, else nobody. MSL messages for it rely on its user ID token.
 */
public final class NoConnectionError implements MSLUserCredentialRegistry, UserCredentialRegistry, logIx {
    private final String profileGuid;

    NoConnectionError(String profileGuid) {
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
