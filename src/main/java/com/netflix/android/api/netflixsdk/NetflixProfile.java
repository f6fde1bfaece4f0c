/*
 * Identifiers, access token and locale of a gamer profile, as carried in NetflixSdkState.
 */
package com.netflix.android.api.netflixsdk;

public class NetflixProfile {
    public String gamerProfileId;
    public String loggingId;
    public String netflixAccessToken;
    public Locale locale;
}
