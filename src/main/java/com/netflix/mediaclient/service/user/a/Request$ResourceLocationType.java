package com.netflix.mediaclient.service.user.a;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Request;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileSwitchFailureReason;

/**
 * Turns the reasons the server gives for a failed profile switch or SSO token renewal into
 * statuses.
 */
public final class Request$ResourceLocationType {
    private Request$ResourceLocationType() {
    }

    /**
     * A switch refused for the credentials ends the session (NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR),
     * one for a customer or profile the server no longer knows asks for the profile list again;
     * any other fails the switch. The server's text, when given, is carried to be shown.
     */
    public static Status valueOf(ProfileSwitchFailureReason reason, String localizedText) {
        StatusCode code;
        switch (reason) {
            case PASSPORT_NOT_AVAILABLE:
            case PASSPORT_INVALID:
            case AUTHORIZATION_FAILURE:
                code = StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR;
                break;
            case CUSTOMER_NOT_FOUND:
                code = StatusCode.CUSTOMER_NOT_FOUND;
                break;
            case GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD:
                code = StatusCode.MSL_REFRESH_PROFILE_LIST;
                break;
            default:
                code = StatusCode.NGP_PROFILE_SWITCH_FAILURE;
        }
        Request status = new Request(code);
        if (localizedText != null) {
            status.setErrorMessage(localizedText);
            status.setResourceLocationType(true);
        }
        return status;
    }

    /** The reason an SSO token was not renewed, kept as the message of a RENEW_SSO_TOKEN_FAILURE. */
    public static Status JSONException(String reason) {
        Request status = new Request(StatusCode.RENEW_SSO_TOKEN_FAILURE);
        status.setErrorMessage(reason);
        return status;
    }
}
