// Stand-in for Google Play services reCAPTCHA, a sign-in service that no registry here serves: only
// the members the sign-in screen calls. It talks to no service and issues no real token.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

/** Availability check: SUCCESS when the Play services package is installed, else SERVICE_MISSING. */
public final class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
