package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** App store helpers. */
public final class AuthFailureError {
    private AuthFailureError() {
    }

    /** The intent that opens the package's page in the app store, or null if no store can. */
    public static Intent valueOf(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
