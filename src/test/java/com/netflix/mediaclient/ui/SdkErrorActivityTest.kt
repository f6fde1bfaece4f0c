/*
 * Drives each error entry point of the SdkUiImpl facade, then builds SdkErrorActivity from the
 * intent that call queued and checks the alert it shows. open runs the call, asserts that the next
 * started activity is SdkErrorActivity and sets that activity up. assertDialog then compares the
 * latest dialog's message and positive button with string resources, clicks the button and expects
 * the activity to finish. setUp and tearDown bracket every test with a fresh platform.
 */
package com.netflix.mediaclient.ui

import android.content.DialogInterface
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.android.app.Request
import com.netflix.mediaclient.ui.UiTest.idle
import com.netflix.mediaclient.ui.UiTest.message
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.impl.SdkUiImpl
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The error screen, opened by each of SdkUiImpl's error calls: its text and button per status. */
@RunWith(RobolectricTestRunner::class)
class SdkErrorActivityTest {
    /**
     * Installing a new FakeUserAgent before each test and null after it resets the process-wide
     * platform field, so no test sees another test's agent.
     */
    @Before fun setUp() = UiTest.install(FakeUserAgent())
    @After fun tearDown() = UiTest.install(null)

    private fun open(call: SdkUiImpl.() -> Unit): SdkErrorActivity {
        UiTest.sdkUi().call()
        // nextStarted pops the intent that the call queued; if the call started nothing, it
        // returns null and the component lookup fails here.
        val intent = UiTest.nextStarted()
        assertEquals(SdkErrorActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SdkErrorActivity::class.java, intent).setup().get()
    }

    private fun s(id: Int, vararg args: Any) = UiTest.app.getString(id, *args)

    private fun assertDialog(activity: SdkErrorActivity, message: String, button: String, code: StatusCode) {
        val dialog = UiTest.latestDialog()
        // Only the last line of the message is pinned exactly, to the error_code string formatted
        // with the status's NetworkError() text; the part before it is checked by prefix on the
        // next line.
        assertEquals(s(R.string.error_code, code.NetworkError().toString()), dialog.message().substringAfterLast('\n'))
        assertTrue(dialog.message(), dialog.message().startsWith(message))
        val positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(button, positive.text.toString())
        positive.performClick()
        // The click's handling is posted to the main looper, so idling runs it before isFinishing
        // is read.
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun initFailureShowsTheGenericErrorWithAnOkButton() {
        val activity = open { onSdkInitFailed(Request(StatusCode.INTERNAL_ERROR)) }
        assertDialog(activity, s(R.string.error_login_failure_unknown_message), s(R.string.label_ok), StatusCode.INTERNAL_ERROR)
    }

    @Test
    fun aStatusMessageMarkedForShowingReplacesTheGenericText() {
        val status = Request(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE).apply {
            setErrorMessage("Too many games")
            // With both setters called, the test expects the status's own message to lead the
            // dialog in place of the generic game-limit text.
            setResourceLocationType(true)
        }
        assertDialog(open { onGameLimitExceeded(status) }, "Too many games", s(R.string.label_ok), StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE)
    }

    @Test
    fun anUnreachableServerGetsTheNoNetworkDialog() {
        // A VolleyError wrapping a refused connection is turned into a status here; the dialog
        // must then carry NETWORK_ERROR and the no-network message.
        val status = com.netflix.mediaclient.service.msl.NetworkError(com.netflix.mediaclient.service.TestClientContext(), arrayOf())
            .toStatus(com.netflix.android.volley.VolleyError(java.net.ConnectException("refused")))
        assertDialog(open { onSdkInitFailed(status) }, s(R.string.error_no_network_message), s(R.string.label_ok), StatusCode.NETWORK_ERROR)
    }

    @Test
    fun unknownAccessActionShowsInitFailed() {
        val activity = open { onNpgCheckAccessUnknownAction(Request(StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION)) }
        assertDialog(activity, s(R.string.sdk_init_failed_message), s(R.string.label_ok), StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION)
    }

    @Test
    fun appUpdateRequiredOffersTheUpdate() {
        val activity = open { onAppUpdateRequired() }
        assertDialog(activity, s(R.string.error_game_update_message), s(R.string.error_game_update_cta), StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED)
    }

    @Test
    fun aSuccessStatusJustCloses() {
        // Resetting clears dialogs left by earlier work, so the null check below can only fail on
        // a dialog this call opened.
        ShadowDialog.reset()
        val activity = open { onOfflineTokenExpired(AuthFailureError.values) }
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(activity.isFinishing)
    }
}
