package com.netflix.mediaclient.service;

import android.app.Activity;
import android.content.Context;

import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/** The client context of the running SDK, for code that has no other way to it. */
public final class ServerError {
    private static volatile Running current;

    private ServerError() {
    }

    /** The running SDK as its helpers see it. */
    public static final class Running {
        private final PlatformClientContext clientContext;

        Running(PlatformClientContext clientContext) {
            this.clientContext = clientContext;
        }

        /** The application context. */
        public Context valueOf() {
            return clientContext.getContext();
        }

        /** The SDK's screens. */
        public SdkUiApi NetworkError() {
            return clientContext.getSdkUi();
        }

        /** The client type the requests name; null gives the default. */
        public String AuthFailureError() {
            return null;
        }
    }

    /**
     * True when the activity is finishing or gone, so checkUserAuth starts no screen over it once
     * the platform is up.
     */
    public static boolean values(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    /** Keeps the client context of the SDK that starts. */
    public static void JSONException(PlatformClientContext clientContext) {
        current = new Running(clientContext);
    }

    /** The running SDK, or null before one started. */
    public static Running AuthFailureError() {
        return current;
    }
}
