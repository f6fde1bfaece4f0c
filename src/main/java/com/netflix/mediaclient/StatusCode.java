package com.netflix.mediaclient;

/**
 * Result codes of the SDK. OK is 0, every error code is negative, and a positive code would be a
 * success that carries a warning.
 */
public enum StatusCode {
    OK(0),
    INTERNAL_ERROR(-1),
    NGP_PLATFORM_NOT_CREATED(-2),
    NGP_ACTIVITY_FINISHED(-3),
    /** The server could not be reached: the device has no network. */
    NETWORK_ERROR(-4),
    NGP_ACCESS_APP_UPDATE_REQUIRED(-10),
    NGP_ACCESS_DENIED_UNKNOWN_ACTION(-11),
    NGP_ACCESS_FORCE_LOGOUT(-12),
    NGP_ACCESS_LOGOUT_SUGGESTED(-13),
    NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR(-20),
    NGP_PROFILE_SWITCH_FAILURE(-21),
    NGP_PROFILE_SWITCH_SESSION_RESET(-22),
    MSL_REFRESH_PROFILE_LIST(-23),
    CUSTOMER_NOT_FOUND(-24),
    SIGNIN_NO_SSO_TOKEN(-30),
    CONSUME_SSO_TOKEN_FAILURE(-31),
    CONSUME_SSO_TOKEN_INVALID(-32),
    CREATE_SSO_TOKEN_FAILURE(-33),
    RENEW_SSO_TOKEN_FAILURE(-34),
    USER_SIGNIN_FAILURE_INELIGIBLE(-40),
    USER_SIGNIN_FAILURE_DEFAULT(-41),
    USER_SIGNIN_FAILURE_UNKNOWN(-42),
    USER_SIGNIN_FAILURE_THROTTLING(-43),
    USER_SIGNIN_FAILURE_INACTIVE_SUBSCRIPTION(-44),
    USER_SIGNIN_AUI_DGS_BAD_RESPONSE(-45),
    USER_DATA_LOAD_FAILURE(-46),
    NGP_LOGIN_CONFIG_BAD_RESPONSE(-50),
    NGP_LOGIN_INCORRECT_PHONE_NUMBER(-51),
    ERROR_UNRECOGNIZED_EMAIL(-52),
    ERROR_UNRECOGNIZED_PHONE(-53),
    ERROR_UNRECOGNIZED_CONSUMPTION(-54),
    ERROR_UNRECOGNIZED_REDIRECT(-55),
    ERROR_INCORRECT_PASSWORD(-56),
    ERROR_ACCOUNT_PASSWORD_NOT_SET(-57),
    NGP_NO_SITE_KEY(-60),
    NGP_GPS_NOT_INSTALLED(-61),
    NGP_GPS_OLD_VERSION(-62),
    NGP_GPS_UPDATING(-63),
    NGP_GPS_INELIGIBLE_OTHER(-64),
    NGP_GPS_INIT_ERROR(-65),
    NGP_GPS_EXECUTE_ERROR(-66),
    NGP_GPS_TIME_OUT(-67),
    MSL_WEA_ESN_MIGRATION_NEEDED(-70),
    DRM_FAILURE_MEDIADRM_DECRYPT(-80),
    DRM_FAILURE_MEDIADRM_ENCRYPT(-81),
    DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST(-82),
    DRM_FAILURE_MEDIADRM_PROVIDE_KEY_RESPONSE(-83),
    DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED(-84),
    DRM_FAILURE_MEDIADRM_SUSPENDED_KEYS_RESTORE_FAILED(-85),
    DRM_FAILURE_MEDIADRM_IN_RECOVERY_FROM_SUSPEND_KEYS_RESTORE_FAILED(-86),
    DRM_FAILURE_MEDIADRM_RECOVERY_FROM_SUSPEND_UNABLE_TO_CREATE_DRM(-87),
    DRM_FAILURE_MEDIADRM_RESET(-88);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    /** The numeric code. */
    public final int NetworkError() {
        return value;
    }

    /** True for OK and for successes with a warning. */
    public final boolean valueOf() {
        return value >= 0;
    }

    /** True for every error code. */
    public final boolean JSONException() {
        return value < 0;
    }

    /** The code with this numeric value, or null when there is none. */
    public static StatusCode NetworkError(int value) {
        for (StatusCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return null;
    }

    /** True when the numeric value is a success that carries a warning. */
    public static boolean AuthFailureError(int value) {
        return value > 0;
    }
}
