package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Request;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The gaming-access check found a limit of the account exceeded, for the reason given.
 */
public final class AuthFailureError {
    private final String reason;
    private final LocalizedStrings localizedStrings;

    public AuthFailureError(PlatformClientContext platformContext, String reason, LocalizedStrings localizedStrings) {
        this.reason = reason;
        this.localizedStrings = localizedStrings;
    }

    /** An error status that carries the server's text, to be shown, when there is one. */
    public Status AuthFailureError() {
        return withText(new Request(StatusCode.INTERNAL_ERROR), localizedStrings);
    }

    static Status withText(Request status, LocalizedStrings text) {
        if (text != null && text.value != null) {
            status.setErrorMessage(text.value);
            status.setResourceLocationType(true);
        }
        return status;
    }
}
