package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

/**
 * The profile switch without a network: only to a profile that was switched to before and still
 * holds its gamer access token, and, when it is PIN-locked, with the PIN it was last accepted with.
 */
final class TimeoutError extends NetworkError {
    private final com.netflix.mediaclient.service.e.JSONException profileService;

    TimeoutError(Handler handler, logI userAgent, com.netflix.mediaclient.service.msl.values mslAgent, com.netflix.mediaclient.service.e.JSONException profileService) {
        super(handler, userAgent, mslAgent);
        this.profileService = profileService;
    }

    @Override
    public void NetworkError(String profileGuid, String pin, UserAgentCallback callback) {
        UserProfile profile = NetworkError.JSONException(profileGuid);
        boolean pinAccepted = profile != null && (!profile.isProfilePinLocked() || (pin != null && pin.equals(NetworkError.getPin(profileGuid))));
        Status status = com.netflix.mediaclient.android.app.AuthFailureError.ExtLogger;
        if (pinAccepted && !UserProfileUtils.shouldShowProfileGate(profile)) {
            profileService.Request$ResourceLocationType();
            NetworkError.AuthFailureError(profileGuid, profile);
            status = com.netflix.mediaclient.android.app.AuthFailureError.values;
        }
        logE.NetworkError(JSONException, status, NetworkError.values(), callback);
        logWx.valueOf(JSONException, AuthFailureError_3.getLogTag(), status);
    }
}
