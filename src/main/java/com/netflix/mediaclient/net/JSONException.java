package com.netflix.mediaclient.net;

/** The kind of an MSL request. */
public enum JSONException {
    BROWSE,
    LOGIN,
    SESSION,
    PROFILE_SWITCH,
    REFRESH_ACCOUNT
}
