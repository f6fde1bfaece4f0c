/*
 * Implements SdkUiApi by starting the SDK's auth and error activities from the game app context
 * and by holding at most one games menu popup window. The failure callbacks and the app-update
 * case all go through launchErrorActivityForStatus, which copies values read from a Status into a
 * Bundle for SdkErrorActivity. The menu window is created on the first createMenuView call and
 * reused until hideNetflixMenu dismisses and clears it.
 */
package com.netflix.mediaclient.ui.impl

import android.app.Activity
import android.os.Bundle
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow
import com.netflix.nfgsdk.internal.GameAppContext

class SdkUiImpl(val gameAppContext: GameAppContext) : SdkUiApi {

    /**
     * Shared by createMenuView and hideNetflixMenu; null means no menu window is currently held.
     */
    private var menuWindow: GamesMenuPopupWindow? = null
    /**
     * Activities are started from this context taken from the game app context, not from a
     * caller's Activity.
     */
    private val appContext = gameAppContext.context


    override fun showProfileGate(reason: ProfileGateReason) {
        SdkAuthActivity.startSdkAuthActivityForProfileGate(appContext, reason)
    }

    override fun showLoginPasswordUi() {
        SdkAuthActivity.startSdkAuthActivity(appContext)
    }

    override fun onSdkInitFailed(status: Status) {
        launchErrorActivityForStatus(status)
    }

    override fun onGameLimitExceeded(status: Status) {
        launchErrorActivityForStatus(status)
    }

    override fun onNpgCheckAccessUnknownAction(status: Status) {
        launchErrorActivityForStatus(status)
    }

    override fun onOfflineTokenExpired(status: Status) {
        launchErrorActivityForStatus(status)
    }

    override fun onAppUpdateRequired() {
        // No Status is passed in, so a fixed auth failure status drives the same error screen as
        // the other callbacks.
        val errorStatus: Status = AuthFailureError.NGP_ACCESS_APP_UPDATE_REQUIRED

        launchErrorActivityForStatus(errorStatus)
    }

    /**
     * The three values read from the status are stored under fixed string keys, so
     * SdkErrorActivity must read the same keys to get them back.
     */
    override fun launchErrorActivityForStatus(status: Status) {
        val statusCodeIntValue = status.values().NetworkError()
        val shouldShowMessage = status.`Request$ResourceLocationType`()
        val shouldDisplayMessage = status.NetworkError()

        val bundle = Bundle().apply {
            putInt("status_code_int_value", statusCodeIntValue)
            putBoolean("status_code_should_show_message", shouldShowMessage)
            putString("status_code_should_display_message", shouldDisplayMessage)
        }
        SdkErrorActivity.startSdkErrorActivity(appContext, bundle)
    }


    override fun createMenuView(
        userAgent: UserAgent?,
        activity: Activity,
        location: Int,
    ) {
        with(activity) {
            // Only the first call's activity is used to construct the window; later calls reuse it
            // and pass their own activity to show.
            if (menuWindow == null) {
                menuWindow = GamesMenuPopupWindow(activity)
            }
            menuWindow?.show(userAgent, activity, location)
        }
    }

    override fun hideNetflixMenu() {
        menuWindow?.dismiss()
        // Clearing the reference after dismissing makes the next createMenuView build a new
        // window.
        menuWindow = null
    }

    companion object
}
