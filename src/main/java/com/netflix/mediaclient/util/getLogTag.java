package com.netflix.mediaclient.util;

import android.content.Context;

/** Breadcrumbs of MSL events for the crash reporter. */
public final class getLogTag {
    private getLogTag() {
    }

    public static void valueOf(Context context, String event) {
        com.netflix.mediaclient.b.valueOf.NetworkError("nf_msl", event);
        com.netflix.mediaclient.service.c.AuthFailureError.valueOf_3.values().valueOf(event);
    }
}
