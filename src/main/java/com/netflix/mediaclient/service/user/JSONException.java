package com.netflix.mediaclient.service.user;

/**
 * Size of the profile avatars a login asks for.
 */
public enum JSONException {
    SIZE_320("AVATAR_SIZE_320");

    private final String rawValue;

    JSONException(String rawValue) {
        this.rawValue = rawValue;
    }

    /** The value the GraphQL schema names the size by. */
    public String valueOf() {
        return rawValue;
    }
}
