package com.netflix.mediaclient.ui.auth.login.phone

/**
 * Where a country's flag image is: an app asset named by the ISO code (flags/us.png). The
 * library ships none, so the picker shows its placeholder background.
 */
object CountryFlagUtils {
    fun getCountryFlagAssetUrl(countryCode: String?): String =
        "file:///android_asset/flags/${countryCode.orEmpty().lowercase()}.png"
}
