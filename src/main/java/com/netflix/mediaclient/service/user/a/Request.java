package com.netflix.mediaclient.service.user.a;

import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

/**
 * Sends logout requests through the platform's MSL agent.
 */
public final class Request {
    public Request() {
    }

    /**
     * Sends the logout for the user. True when it went out; false when there is no MSL agent, and
     * the callback then hears of the failure at once.
     */
    public static boolean AuthFailureError(MSLUserCredentialRegistry user, AuthFailureError.valueOf callback) {
        NetflixPlatform platform = NetflixPlatformProvider.INSTANCE.getNetflixPlatform();
        com.netflix.mediaclient.service.msl.values mslAgent = platform == null ? null
                : platform.valueOf().NetworkError(com.netflix.mediaclient.service.msl.values.class);
        if (mslAgent == null) {
            if (callback != null) {
                callback.onLogoutRequestDone(user.JSONException(), com.netflix.mediaclient.android.app.AuthFailureError.reinitForVppa);
            }
            return false;
        }
        AuthFailureError request = new AuthFailureError(user.JSONException(), callback);
        request.JSONException(user);
        mslAgent.AuthFailureError(request);
        return true;
    }
}
