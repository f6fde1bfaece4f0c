/*
 * Checks the games menu with a fake user agent holding two profiles, the first one current. One
 * test covers the floating access button that createMenuView shows as a popup window. The other
 * covers the menu fragment's version labels, current profile name and sign-out. Sign-out goes
 * through a confirmation dialog and must end in exactly one logout call on the agent.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import com.netflix.mediaclient.ui.UiTest.idle
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuFragment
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
import org.robolectric.Shadows.shadowOf

/** The games menu: the floating button SdkUiImpl shows, and the menu screen it opens. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private val agent = FakeUserAgent().apply {
        loggedIn = true
        profiles = arrayOf(testProfile("p1", "Ann"), testProfile("p2", "Bob"))
        current = profiles[0]
    }

    @Before fun setUp() = UiTest.install(agent)
    @After fun tearDown() = UiTest.install(null)

    @Test
    fun theAccessButtonOpensTheMenuAndHides() {
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sdkUi = UiTest.sdkUi()
        sdkUi.createMenuView(agent, game, 1)
        // Runs pending main-looper work so the popup is showing before it is looked up as the
        // app's latest popup window.
        idle()
        val popup = shadowOf(UiTest.app).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.performClick()
        // Clicking the popup content starts the menu activity from the game's activity.
        assertEquals(MenuActivity::class.java.name, shadowOf(game).nextStartedActivity.component!!.className)
        sdkUi.hideNetflixMenu()
        assertFalse(popup.isShowing)
    }

    @Test
    fun theMenuShowsVersionsAndSignsOutThroughTheUserAgent() {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        idle()
        val view = menu.supportFragmentManager.findFragmentByTag(MenuFragment.TAG)!!.requireView()
        // Both version labels come from format strings, so the expected text is built from the
        // same resources.
        assertEquals(menu.getString(R.string.label_help_sdk_version, "0.8.3+2111.634835bd"),
            view.findViewById<TextView>(R.id.ngpUserVer).text.toString())
        assertEquals(menu.getString(R.string.label_help_game_app_version, "2.5"),
            view.findViewById<TextView>(R.id.gameAppVersion).text.toString())
        assertEquals("Ann", view.findViewById<TextView>(R.id.name).text.toString())

        view.findViewById<TextView>(R.id.signOutSetting).performClick()
        // Logout reaches the agent only after the dialog's positive button is pressed, and then
        // the menu finishes.
        UiTest.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("logout"), agent.calls)
        assertTrue(menu.isFinishing)
    }
}
