/*
 * Switches the active profile after checking that the profile, its id and the account key exist,
 * then sends the switch request through the MSL agent. Early failures and each outcome of the
 * asynchronous request funnel into deliverResult, which hands the status to the caller's callback
 * and posts a profile-change notice to the status listeners. onSwitchResult decides the final
 * status. On success it copies the returned identifiers onto the profile and records the pin; on
 * specific error codes it clears state or requests an MSL logout.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.StringUtils;

public final class logV extends NetworkError implements VolleyError {
    /**
     * Its Request$ResourceLocationType() is called before each switch request is sent.
     */
    private final com.netflix.mediaclient.service.e.JSONException profileService;

    public logV(Handler handler, logI userAgent, com.netflix.mediaclient.service.msl.values mslAgent, com.netflix.mediaclient.service.e.JSONException profileService) {
        super(handler, userAgent, mslAgent);
        this.profileService = profileService;
    }

    @Override
    public final void NetworkError(final String profileId, final String pin, final UserAgentCallback userAgentCallback) {
        UserProfile profile = NetworkError.JSONException(profileId);
        Status status;
        // A missing profile, a null id and a blank account key all end the call immediately with
        // the same ExtLogger status, without any network request.
        if (profile == null) {
            status = com.netflix.mediaclient.android.app.AuthFailureError.ExtLogger;
            deliverResult(status, userAgentCallback);
        } else if (profileId == null) {
            status = com.netflix.mediaclient.android.app.AuthFailureError.ExtLogger;
            deliverResult(status, userAgentCallback);
        } else {
            String accountKey = NetworkError.valueOf().JSONException();
            if (StringUtils.isBlank(accountKey)) {
                status = com.netflix.mediaclient.android.app.AuthFailureError.ExtLogger;
                deliverResult(status, userAgentCallback);
                return;
            }
            // The lambda captures the looked-up profile, so the response updates that same object
            // rather than one from a fresh lookup.
            com.netflix.mediaclient.service.user.a.NoConnectionError.values resultCallback = (switchStatus, response) -> onSwitchResult(profile, profileId, pin, userAgentCallback, switchStatus, response);
            profileService.Request$ResourceLocationType();
            // The MSL agent (the inherited values field) is given the account key and target
            // profile id before the request is queued.
            this.values.values(accountKey, profileId);
            logIx profileIdSource = new logIx() {
                @Override
                public String JSONException() {
                    return profileId;
                }
            };
            // The response handler learns the target id through profileIdSource, an anonymous
            // logIx that returns profileId.
            AuthFailureError$5 responseHandler = new AuthFailureError$5(profileId, null, profileIdSource);
            com.netflix.mediaclient.service.msl.values mslAgent = values;
            AuthFailureError_3.Request$ResourceLocationType();
            com.netflix.mediaclient.service.msl.c.valueOf<com.netflix.nfgsdk.internal.graphql.data.logI.JSONException> request = new com.netflix.mediaclient.service.user.a.NoConnectionError(profileId, pin, resultCallback);
            request.JSONException(responseHandler);
            mslAgent.AuthFailureError(request);
        }
    }

    /**
     * The callback is notified first, then logWx.valueOf posts onProfileChange(!status.valueOf())
     * on the handler in this.JSONException to the listener set returned by getLogTag().
     */
    private void deliverResult(Status status, UserAgentCallback userAgentCallback) {
        logE.NetworkError(this.JSONException, status, NetworkError.values(), userAgentCallback);
        logWx.valueOf(this.JSONException, AuthFailureError_3.getLogTag(), status);
    }

    /**
     * Each branch ends in exactly one deliverResult call, so the callback fires once per switch
     * attempt. A success status with a null response is not handled as success and falls through
     * to the status-code checks.
     */
    private void onSwitchResult(UserProfile userProfile, String profileId, String pin, UserAgentCallback userAgentCallback, Status status, com.netflix.mediaclient.service.user.a.NoConnectionError.valueOf response) {
        if (status.AuthFailureError() && response != null) {
            userProfile.setGamerProfileId(response.values());
            userProfile.setLoggingId(response.JSONException());
            userProfile.setGamerAccessToken(response.AuthFailureError());
            userProfile.setUcid(response.valueOf());
            NetworkError.JSONException(profileId, pin);
            NetworkError.AuthFailureError(profileId, userProfile);
            deliverResult(status, userAgentCallback);
        } else if (status.values() == StatusCode.MSL_REFRESH_PROFILE_LIST || status.values() == StatusCode.CUSTOMER_NOT_FOUND) {
            JSONException(null);
            deliverResult(status, userAgentCallback);
        } else if (status.values() == StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR) {
            AuthFailureError_3.requestMslLogout();
            deliverResult(status, userAgentCallback);
        } else {
            // For any other failure, if NetworkError.JSONException() is false the status is
            // replaced by EventSender and a logout is requested; otherwise the original status is
            // delivered unchanged.
            if (!NetworkError.JSONException()) {
                status = com.netflix.mediaclient.android.app.AuthFailureError.EventSender;
                AuthFailureError_3.requestMslLogout();
            }
            deliverResult(status, userAgentCallback);
        }
    }
}
