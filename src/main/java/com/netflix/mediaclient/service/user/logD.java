package com.netflix.mediaclient.service.user;

import android.content.Context;

/**
 * Notes in the device log why the client signs out.
 */
final class logD {
    logD(Context context, com.netflix.mediaclient.service.valueOf services) {
    }

    void valueOf(String reason) {
        com.netflix.mediaclient.b.valueOf.values("nf_userAgent", "client logout: %s", reason);
    }
}
