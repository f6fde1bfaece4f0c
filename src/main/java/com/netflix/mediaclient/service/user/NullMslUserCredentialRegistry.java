/*
 * Implements MSLUserCredentialRegistry with both methods returning null, so callers get a registry
 * object that holds no credential data.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

public class NullMslUserCredentialRegistry implements MSLUserCredentialRegistry {
    @Override
    public com.netflix.msl.f.valueOf AuthFailureError() {
        return null;
    }

    @Override
    public String JSONException() {
        return null;
    }
}
