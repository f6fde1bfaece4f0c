/*
 * A locale split into language, country and variant strings, as passed to NetflixSdk.setLocale.
 */
package com.netflix.android.api.netflixsdk;

public class Locale {
    public String language;
    public String country;
    public String variant;
}
