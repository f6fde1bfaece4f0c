package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

/**
 * The MSL user of one request, fixed when the request is made: the profile guid, else the id
 * its source names, with the user authentication data to send, if any.
 */
final class AuthFailureError$5 implements MSLUserCredentialRegistry {
    private final String profileGuid;
    private final com.netflix.msl.f.valueOf userAuthData;
    private final logIx idSource;

    AuthFailureError$5(String profileGuid, com.netflix.msl.f.valueOf userAuthData, logIx idSource) {
        this.profileGuid = profileGuid;
        this.userAuthData = userAuthData;
        this.idSource = idSource;
    }

    @Override
    public com.netflix.msl.f.valueOf AuthFailureError() {
        return userAuthData;
    }

    @Override
    public String JSONException() {
        return profileGuid != null ? profileGuid : idSource.JSONException();
    }
}
