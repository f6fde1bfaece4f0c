package com.netflix.nfgsdk.internal;

import android.content.Context;

/**
 * Start-up hook called after the crash reporter is set up; no caller shows a role for it, so it
 * does nothing.
 */
final class JSONException {
    static final JSONException JSONException = new JSONException();

    private JSONException() {
    }

    void AuthFailureError(Context context) {
    }
}
