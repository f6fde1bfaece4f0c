package com.netflix.nfgsdk.internal;

import android.content.Context;

/**
 * Start-up hook called before the hidden class lookup in GameAppContext; no caller shows a role
 * for it, so it does nothing.
 */
final class TimeoutError {
    private TimeoutError() {
    }

    static void values(Context context) {
    }
}
