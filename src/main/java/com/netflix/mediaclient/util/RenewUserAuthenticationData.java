/*
 * Holds a user id with its master token and user id token, all public and mutable, and prints them
 * in toString. formatParam is a static string helper that joins a name and a value with "=" after
 * a prefix.
 */
package com.netflix.mediaclient.util;

public final class RenewUserAuthenticationData {
    public com.netflix.msl.g.JSONException masterToken;
    public com.netflix.msl.g.Request userIdToken;
    public String userId;

    /**
     * Null pieces append as "null"; e.g. formatParam("id", "7", "&") returns "&id=7".
     */
    public static String formatParam(String name, String value, String prefix) {
        StringBuilder builder;
        (builder = new StringBuilder()).append(prefix);
        builder.append(name);
        builder.append("=");
        builder.append(value);
        return builder.toString();
    }

    public RenewUserAuthenticationData() {
    }

    public RenewUserAuthenticationData(String userId, com.netflix.msl.g.JSONException masterToken, com.netflix.msl.g.Request userIdToken) {
        this.userId = userId;
        this.masterToken = masterToken;
        this.userIdToken = userIdToken;
    }

    @Override
    public final String toString() {
        StringBuilder builder;
        (builder = new StringBuilder()).append("RenewUserAuthenticationData");
        builder.append('{');
        builder.append("userId='");
        builder.append(this.userId);
        builder.append('\'');
        builder.append(", masterToken=");
        builder.append(this.masterToken);
        builder.append(", userIdToken=");
        builder.append(this.userIdToken);
        builder.append('}');
        return builder.toString();
    }
}
