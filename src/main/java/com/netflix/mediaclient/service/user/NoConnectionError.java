package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;

/**
 * The credentials of the user as the store had them when asked: the current profile, else the
 * account owner, else nobody. MSL messages for it rely on its user ID token.
 */
public final class NoConnectionError extends NullMslUserCredentialRegistry implements UserCredentialRegistry, logIx {
    private final String profileGuid;

    NoConnectionError(String profileGuid) {
        this.profileGuid = profileGuid;
    }

    @Override
    public String JSONException() {
        return profileGuid;
    }
}
