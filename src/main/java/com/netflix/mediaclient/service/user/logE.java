package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.NetflixHttpHelper;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

/**
 * Hands results to the callers of the user agent on the main thread.
 */
final class logE {
    private logE() {
    }

    /**
     * True when another app recorded a logout after this app last signed in: a sign-in stamps
     * pref_ngp_logout_serviced_time, and older logouts were already served by it.
     */
    static boolean JSONException(Context context, NgpStoreApi.LogoutStoreBlob blob) {
        return blob != null && blob.timestamp > NetflixHttpHelper.getLong(context, "pref_ngp_logout_serviced_time", 0L);
    }

    static void JSONException(Handler handler, final boolean shouldLogout, final UserAgent.SharedLogoutCheckCallback callback) {
        handler.post(() -> callback.onSharedLogoutCheckDone(shouldLogout));
    }

    /** A login result: the profile goes with a success only. */
    static void values(Handler handler, Status status, UserProfile profile, UserAgentCallback callback) {
        NetworkError(handler, status, status.AuthFailureError() ? profile : null, callback);
    }

    static void NetworkError(Handler handler, final Status status, final UserProfile profile, final UserAgentCallback callback) {
        if (callback != null) {
            handler.post(() -> callback.AuthFailureError(status, profile));
        }
    }
}
