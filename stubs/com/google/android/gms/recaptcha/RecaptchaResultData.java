// Stand-in for Google Play services reCAPTCHA, a sign-in service that no registry here serves: only
// the members the sign-in screen calls. It talks to no service and issues no real token.
package com.google.android.gms.recaptcha;

/** The outcome of an execute: the token. */
public final class RecaptchaResultData {
    private final String tokenResult;

    RecaptchaResultData(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }
}
