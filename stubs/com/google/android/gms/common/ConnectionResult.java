// Stand-in for Google Play services reCAPTCHA, a sign-in service that no registry here serves: only
// the members the sign-in screen calls. It talks to no service and issues no real token.
package com.google.android.gms.common;

/** Outcomes of the Play services availability check. */
public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_UPDATING = 18;

    private ConnectionResult() {
    }
}
