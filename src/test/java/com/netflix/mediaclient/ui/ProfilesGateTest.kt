/*
 * Opens the profile gate the way the UI layer does. showProfileGate starts an auth activity, which
 * finishes and starts the gate activity, and openGate collects the ProfileView children of the
 * gate fragment's root layout. The fake agent records each select call as its guid and PIN, and
 * its answer field is set before a PIN is entered to choose how that selection turns out. One test
 * selects the unlocked profile directly; the other goes through the PIN dialog, first with an
 * answer that keeps the gate open and then with one that closes it.
 */
package com.netflix.mediaclient.ui

import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.ui.UiTest.idle
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfileView
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile gate as SdkUiImpl.showProfileGate opens it: profiles, PIN, selection by the user agent. */
@RunWith(RobolectricTestRunner::class)
class ProfilesGateTest {
    private val agent = FakeUserAgent().apply {
        // Only the second profile is PIN-locked.
        profiles = arrayOf(testProfile("p1", "Ann"), testProfile("p2", "Kid", pinLocked = true))
    }
    private lateinit var gate: ProfilesGateActivity
    private lateinit var profileViews: List<ProfileView>

    @Before
    fun openGate() {
        UiTest.install(agent)
        UiTest.sdkUi().showProfileGate(ProfileGateReason.ssoTokenSignIn)
        // create() alone is enough for the auth activity to finish and start the next screen.
        val auth = Robolectric.buildActivity(SdkAuthActivity::class.java, UiTest.nextStarted()).create().get()
        assertTrue(auth.isFinishing)
        val intent = UiTest.nextStarted()
        assertEquals(ProfilesGateActivity::class.java.name, intent.component!!.className)
        gate = Robolectric.buildActivity(ProfilesGateActivity::class.java, intent).setup().get()
        idle()
        val list = gate.supportFragmentManager.findFragmentByTag(ProfilesGateFragment.TAG)!!
            .requireView().findViewById<ConstraintLayout>(R.id.constraintLayoutRoot)
        // Profiles are taken from the layout's children in order, so index 0 is the unlocked
        // profile and index 1 the locked one.
        profileViews = list.children.filterIsInstance<ProfileView>().toList()
    }

    @After fun tearDown() = UiTest.install(null)

    @Test
    fun listsEachProfileAndSelectsAnUnlockedOneThroughTheUserAgent() {
        assertEquals(listOf("Ann", "Kid"), profileViews.map { it.profileName.text.toString() })
        // The lock icon is INVISIBLE rather than GONE on an unlocked profile, so it still takes up
        // its space.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), profileViews.map { it.pinLock.visibility })
        // Neither profile has an avatar URL: the layout's placeholder stays.
        assertTrue(profileViews.all { it.avatar.drawable != null })
        profileViews[0].performClick()
        idle()
        // An unlocked profile is selected at once with a null PIN.
        assertEquals(listOf("select p1 null"), agent.calls)
        assertTrue(gate.isFinishing)
    }

    @Test
    fun aLockedProfileAsksForItsPin() {
        profileViews[1].performClick()
        idle()
        // A locked profile opens the PIN dialog and sends nothing yet.
        assertTrue(agent.calls.isEmpty())
        val pin = gate.supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as ProfilePinDialogFragment
        agent.answer = AuthFailureError.ExtLogger
        // Setting the text alone submits the PIN; no button is pressed.
        pin.requireView().findViewById<EditText>(R.id.pin_input).setText("1234")
        idle()
        assertEquals(listOf("select p2 1234"), agent.calls)
        // The ExtLogger answer shows the error icon and keeps the gate open for another try.
        assertEquals(View.VISIBLE, pin.requireView().findViewById<View>(R.id.pin_ic_input_error).visibility)
        assertFalse(gate.isFinishing)

        agent.answer = AuthFailureError.values
        // With the values answer, the same dialog accepts the next PIN and the gate finishes.
        pin.requireView().findViewById<EditText>(R.id.pin_input).setText("4321")
        idle()
        assertTrue(gate.isFinishing)
    }
}
