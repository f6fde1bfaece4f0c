/*
 * Runs the game-handle screen end to end under Robolectric. A fake user agent answers each GraphQL
 * operation from a lambda chosen by operation type and handle text. The menu's button starts the
 * handle activity for a result, and typed text drives availability checks whose outcome shows in
 * the helper text and the create button. A second test checks that the visibility listener hears
 * the hidden event only when the last of two stacked screens stops. setUp installs the agent into
 * UiTest before every test and tearDown removes it.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.netflix.mediaclient.android.app.ActivityTracker
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.ui.UiTest.idle
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery
import com.netflix.nfgsdk.internal.graphql.data.logVDump as SetHandleMutation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The game handle screen as the menu's CREATE GAME HANDLE opens it, with the server answering its GraphQL. */
@RunWith(RobolectricTestRunner::class)
class IdentityTest {
    private val agent = FakeUserAgent().apply {
        loggedIn = true
        // The rules allow 3 to 8 characters matching [a-z]+: "ab" is too short, "abc1" has a digit
        // and "abcdefghi" has nine characters.
        current = testProfile("p1", "Ann").apply { handleConfiguration = HandleConfiguration(3, 8, "[a-z]+") }
        profiles = arrayOf(current!!)
        // Every operation that is not the set-handle mutation is cast to the availability query,
        // so the screen may send only these two kinds.
        server.reply = {
            when {
                // The handle is echoed back with a #7 suffix as the full handle.
                it is SetHandleMutation -> """{"data":{"upiSetHandle":{"__typename":"UPISetHandleSuccess","handle":{"fullHandle":"${it.handle}#7"}}}}"""
                (it as UpiHandleAvailabilityQuery).handle == "down" -> """{"errors":[{"message":"down"}],"data":null}"""
                it.handle == "taken" -> """{"data":{"upiHandleAvailability":{"__typename":"UPIHandleUnavailableError","alert":{"__typename":"AlertDialog",
                    "title":null,"message":{"__typename":"LocalizedString","value":"That handle is taken"},"errorCode":"E42","dismissAction":null,"secondaryAction":null}}}}"""
                else -> """{"data":{"upiHandleAvailability":{"__typename":"UPIHandleAvailable","localizedDescription":null}}}"""
            }
        }
    }

    @Before fun setUp() = UiTest.install(agent)
    @After fun tearDown() = UiTest.install(null)

    @Test
    fun aHandleWithinTheRulesIsCheckedForAvailabilityAndThenSet() {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        idle()
        menu.findViewById<View>(R.id.manage_game_handle_button).performClick()
        val started = shadowOf(menu).nextStartedActivityForResult
        assertEquals(IdentityActivity.REQUEST_CODE, started.requestCode)
        val identity = Robolectric.buildActivity(IdentityActivity::class.java, started.intent).setup().get()
        val input = identity.findViewById<EditText>(R.id.handle_input_field)
        val create = identity.findViewById<View>(R.id.handle_creation_button)
        val helper = identity.findViewById<TextView>(R.id.handle_helper_text)
        // All texts are set before idle() runs once, so a multi-text call changes the text again
        // before queued main-looper work runs.
        fun type(vararg texts: String) = texts.forEach { input.setText(it) }.also { idle() }

        // Handles outside the profile's rules are not asked for.
        for (handle in listOf("ab", "abc1", "abcdefghi")) type(handle)
        // Nothing reached the server, so the rule check happens before any query.
        assertTrue(agent.server.sent.isEmpty())
        assertFalse(create.isEnabled)

        type("taken")
        assertEquals("That handle is taken", helper.text.toString())
        assertFalse(create.isEnabled)
        type("down")
        assertEquals("NetworkError", helper.text.toString())
        assertFalse(create.isEnabled)

        // The answer for "taken" comes after the text has changed: only the latest counts.
        type("taken", "annie")
        assertEquals("", helper.text.toString())
        assertTrue(create.isEnabled)

        create.performClick()
        idle()
        // The set-handle mutation is the last thing sent and carries the accepted handle.
        assertEquals("annie", (agent.server.sent.last() as SetHandleMutation).handle)
        // Success closes the screen with RESULT_OK for the menu that started it for a result.
        assertEquals(Activity.RESULT_OK, shadowOf(identity).resultCode)
        assertTrue(identity.isFinishing)
    }

    @Test
    fun theGameHearsTheScreensHiddenOnlyWhenTheLastOneStops() {
        val tracker = ActivityTracker(TestClientContext())
        UiTest.app.registerActivityLifecycleCallbacks(tracker)
        tracker.register(UiVisibilityManager)
        val visible = ArrayList<Boolean>()
        UiVisibilityManager.registerUiVisibilityChangeListener { visible += it }
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup()
        menu.get().findViewById<View>(R.id.manage_game_handle_button).performClick()
        val identity = Robolectric.buildActivity(IdentityActivity::class.java, shadowOf(menu.get()).nextStartedActivityForResult.intent).setup()
        // Stopping the menu while the handle screen is still started reports only the initial
        // visible event.
        menu.pause().stop()
        assertEquals(listOf(true), visible)
        // False arrives only once the second screen stops as well.
        identity.pause().stop()
        assertEquals(listOf(true, false), visible)
        com.netflix.unity.impl.BehindTheLookup.reset()
        UiTest.app.unregisterActivityLifecycleCallbacks(tracker)
    }
}
