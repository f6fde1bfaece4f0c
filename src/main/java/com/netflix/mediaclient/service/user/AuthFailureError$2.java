package com.netflix.mediaclient.service.user;

/**
 * The MSL user of a profile the MSL agent holds a user ID token for.
 */
final class AuthFailureError$2 extends NullMslUserCredentialRegistry {
    private final String profileGuid;

    AuthFailureError$2(String profileGuid) {
        this.profileGuid = profileGuid;
    }

    @Override
    public String JSONException() {
        return profileGuid;
    }
}
