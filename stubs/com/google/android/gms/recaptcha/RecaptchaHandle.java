// Stand-in for Google Play services reCAPTCHA, a sign-in service that no registry here serves: only
// the members the sign-in screen calls. It talks to no service and issues no real token.
package com.google.android.gms.recaptcha;

/** The client set up for one site key. */
public final class RecaptchaHandle {
    final String siteKey;

    RecaptchaHandle(String siteKey) {
        this.siteKey = siteKey;
    }
}
