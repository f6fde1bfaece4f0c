package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Request;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The gaming-access check denied access and names what the app must do.
 */
public final class NetworkError {
    private final String action;
    private final LocalizedStrings localizedStrings;

    public NetworkError(PlatformClientContext platformContext, String action, LocalizedStrings localizedStrings) {
        this.action = action;
        this.localizedStrings = localizedStrings;
    }

    /** The action as a status, NGP_ACCESS_DENIED_UNKNOWN_ACTION for one it does not know, with the server's text. */
    public Status AuthFailureError() {
        StatusCode code;
        switch (action) {
            case "APP_UPDATE_REQUIRED":
                code = StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED;
                break;
            case "FORCE_LOGOUT":
                code = StatusCode.NGP_ACCESS_FORCE_LOGOUT;
                break;
            case "LOGOUT_SUGGESTED":
                code = StatusCode.NGP_ACCESS_LOGOUT_SUGGESTED;
                break;
            default:
                code = StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION;
        }
        return AuthFailureError.withText(new Request(code), localizedStrings);
    }
}
