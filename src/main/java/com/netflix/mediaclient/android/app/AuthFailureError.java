/*
 * Holds ready-made status objects, one for each status code listed, so callers can return or
 * compare a constant instead of building a new status each time. Each one is a NoConnectionError,
 * which has no message and never asks for one to be shown. Three fields only alias another field,
 * so one object answers to two names and a reference check matches either name.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Shared status constants.
 */
public final class AuthFailureError {
    /**
     * This is the only success constant: OK has code 0, while every other field wraps a negative
     * error code.
     */
    public static final NoConnectionError values = new NoConnectionError(StatusCode.OK);
    public static final NoConnectionError logWx = new NoConnectionError(StatusCode.INTERNAL_ERROR);
    public static final NoConnectionError send = new NoConnectionError(StatusCode.USER_DATA_LOAD_FAILURE);
    public static final NoConnectionError reinitForVppa = new NoConnectionError(StatusCode.NGP_PLATFORM_NOT_CREATED);
    /**
     * Same object as reinitForVppa, for NGP_PLATFORM_NOT_CREATED (-2).
     */
    public static final NoConnectionError start = reinitForVppa;
    public static final NoConnectionError ExtLogger = new NoConnectionError(StatusCode.NGP_PROFILE_SWITCH_FAILURE);
    public static final NoConnectionError EventSender = new NoConnectionError(StatusCode.NGP_PROFILE_SWITCH_SESSION_RESET);
    public static final NoConnectionError shouldSample = new NoConnectionError(StatusCode.ERROR_UNRECOGNIZED_EMAIL);
    public static final NoConnectionError removeIfExclusiveContext = new NoConnectionError(StatusCode.ERROR_INCORRECT_PASSWORD);
    public static final NoConnectionError getSession = new NoConnectionError(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER);
    public static final NoConnectionError Logger = new NoConnectionError(StatusCode.USER_SIGNIN_FAILURE_THROTTLING);
    public static final NoConnectionError logEvent = new NoConnectionError(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE);
    public static final NoConnectionError addContext = new NoConnectionError(StatusCode.USER_SIGNIN_FAILURE_INACTIVE_SUBSCRIPTION);
    public static final NoConnectionError removeContext = new NoConnectionError(StatusCode.USER_SIGNIN_FAILURE_UNKNOWN);
    public static final NoConnectionError removeExclusiveContext = new NoConnectionError(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
    /**
     * Same object as removeExclusiveContext, for USER_SIGNIN_FAILURE_DEFAULT (-41).
     */
    public static final NoConnectionError AuthFailureError = removeExclusiveContext;
    public static final NoConnectionError dumpExlusiveSessions = new NoConnectionError(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED);
    /**
     * Same object as dumpExlusiveSessions, for NGP_ACCESS_APP_UPDATE_REQUIRED (-10).
     */
    public static final NoConnectionError NGP_ACCESS_APP_UPDATE_REQUIRED = dumpExlusiveSessions;
    public static final NoConnectionError reportOnStartSession = new NoConnectionError(StatusCode.CONSUME_SSO_TOKEN_FAILURE);
    public static final NoConnectionError dumpEvent = new NoConnectionError(StatusCode.CREATE_SSO_TOKEN_FAILURE);
    public static final NoConnectionError reportOnDiscreteEvent = new NoConnectionError(StatusCode.RENEW_SSO_TOKEN_FAILURE);
    public static final NoConnectionError cancelSession = new NoConnectionError(StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE);

    /**
     * The constructor is private and empty, so code outside this class can only use the static
     * constants.
     */
    private AuthFailureError() {
    }
}
