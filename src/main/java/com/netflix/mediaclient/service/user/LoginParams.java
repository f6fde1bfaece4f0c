package com.netflix.mediaclient.service.user;

/**
 * What the login form sends: the login id (e-mail or phone number) and password, the phone's
 * country, and the reCAPTCHA outcome with the time it took.
 */
public final class LoginParams {
    private final String userLoginId;
    private final String password;
    private final String countryCode;
    private final int recaptchaDurationMs;
    private final String recaptchaToken;
    private final String recaptchaError;
    private final JSONException avatarSize;

    public LoginParams(String userLoginId, String password, String formattedPhoneCode, String countryCode, Boolean rememberMe,
            int recaptchaDurationMs, String recaptchaToken, String recaptchaError, JSONException avatarSize) {
        this.userLoginId = userLoginId;
        this.password = password;
        this.countryCode = countryCode;
        this.recaptchaDurationMs = recaptchaDurationMs;
        this.recaptchaToken = recaptchaToken;
        this.recaptchaError = recaptchaError;
        this.avatarSize = avatarSize;
    }

    /** The e-mail address or phone number. */
    public String JSONException() {
        return userLoginId;
    }

    public String valueOf() {
        return password;
    }

    /** The country picked on the form, or null. */
    public String values() {
        return countryCode;
    }

    /** The reCAPTCHA token, or null. */
    public String AuthFailureError() {
        return recaptchaToken;
    }

    /** Why no reCAPTCHA token came, or null. */
    public String NoConnectionError() {
        return recaptchaError;
    }

    /** How long reCAPTCHA took, in ms; -1 when it did not run. */
    public int NetworkError() {
        return recaptchaDurationMs;
    }

    public JSONException Request$ResourceLocationType() {
        return avatarSize;
    }

}
