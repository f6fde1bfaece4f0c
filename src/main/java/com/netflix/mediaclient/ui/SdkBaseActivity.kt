package com.netflix.mediaclient.ui

/**
 * Base of the SDK's own screens; the activity tracker tells them apart from the game's by this type.
 */
abstract class SdkBaseActivity : NetflixActivity() {
    override fun onNetworkChange() {
    }
}
