/*
 * Robolectric tests of the bridge's start. Without installed components, the start stops with an
 * ArrayIndexOutOfBoundsException, and no bridge is returned. With them installed, the bridge
 * starts the platform's six agents, passes user-state and UI-visibility events to the game
 * callback, and opens the sign-in screen while signed out. A recording sink checks gameplay
 * events, and the user agent's status listener is driven directly. heard keeps the game's events
 * in order, and the main looper is run by idle; the process-wide state is reset after each test.
 */
package com.netflix.unity.impl

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.netflix.android.api.netflixsdk.NetflixSdkProvider
import com.netflix.mediaclient.service.AuthFailureError as Agent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.nfgsdk.internal.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveImpl
import com.netflix.nfgsdk.internal.cloudsave.PlainDatabases
import com.netflix.nfgsdk.internal.d.PushMessagingHandler
import com.netflix.nfgsdk.internal.d.RecordingSink
import com.netflix.nfgsdk.internal.stats.StatsManager
import com.netflix.unity.api.NetflixPluginCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The start as a Unity game drives it: the bridge, the components, the SDK, its platform and events. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabases::class])
class BridgeStartTest {
    private val heard = ArrayList<String>()
    private val game = object : NetflixPluginCallback {
        override fun onUserStateChange(sdkStateJson: String) { heard.add("state $sdkStateJson") }
        override fun onNetflixUiVisible() { heard.add("visible") }
        override fun onNetflixUiHidden() { heard.add("hidden") }
    }

    @After
    fun reset() {
        System.clearProperty("nf.server.url")
        BehindTheLookup.reset()
    }

    /**
     * Runs the main thread at least 50 rounds, and on until [done] (at most 10 s); a request's
     * failure path stops at a hidden CL event, which is kept.
     */
    private fun idle(stops: MutableList<Throwable> = ArrayList(), done: () -> Boolean = { true }): List<Throwable> {
        // At least 50 rounds run, then more only until done() holds or 10 s pass. With the default
        // done, that is exactly 50 rounds of idling and 5 ms sleeps, which gives background work
        // time to post its results.
        val end = System.currentTimeMillis() + 10_000
        var rounds = 0
        while (rounds++ < 50 || (!done() && System.currentTimeMillis() < end)) {
            try {
                shadowOf(Looper.getMainLooper()).idle()
            } catch (e: RuntimeException) {
                // Failures in posted tasks are collected rather than thrown, so a caller can
                // assert on where they stopped.
                stops.add(e)
            }
            Thread.sleep(5)
        }
        return stops
    }

    @Test
    fun theStartStopsAtTheHiddenClassLookup() {
        val (bridge, stop) = BehindTheLookup.startBridge()
        assertTrue("the constructor waits on its latch", bridge == null)
        val cause = stop!!.cause!!
        assertTrue(cause is ArrayIndexOutOfBoundsException)
        // Lists the distinct class names in the cause's stack, top first, and checks the first
        // two.
        assertEquals(listOf("com.netflix.mediaclient.d.NoConnectionError", "com.netflix.nfgsdk.internal.GameAppContext"),
            cause.stackTrace.map { it.className }.distinct().take(2))
    }

    @Test
    fun behindTheLookupTheBridgeStartsThePlatformAndHandsTheSdkEventsToTheGame() {
        // Requests go to a closed loopback port, so each network call fails offline.
        System.setProperty("nf.server.url", "http://127.0.0.1:9")
        val components = BehindTheLookup.install()
        val bridge = BehindTheLookup.startBridge().first!!
        // The provider hands back the very components installed above.
        assertSame(components, NetflixSdkProvider.createNetflixSdkComponentProvider(RuntimeEnvironment.getApplication()))
        val sdk = components.netflixSdk as NoConnectionError
        assertTrue(components.cloudSave is CloudSaveImpl && components.stats is StatsManager && components.netflixMessaging is PushMessagingHandler
            && components.leaderboards is com.netflix.nfgsdk.internal.leaderboard.NetworkError
            && components.netflixPlayerIdentity is com.netflix.nfgsdk.internal.playeridentity.AuthFailureError)
        // Two reads of the leaderboards property must give one instance.
        assertSame(components.leaderboards, components.leaderboards)

        bridge.registerNetflixCallback(game)
        // The game activity starts from a VIEW intent with a deep link, which the sink's first
        // event is later checked to contain.
        val activity = Robolectric.buildActivity(Activity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("game://start?source=push"))).setup()
        bridge.checkUserAuth(activity.get())
        // Evaluated anew on each call: every named agent is fetched from the platform and asked
        // ServerError(); all six must answer true once the start is done.
        val agents = { listOf("config", "msl", "user", "gameUserManager", "log", "game").map { (sdk.platform.valueOf().AuthFailureError(it) as Agent).ServerError() } }
        val stops = ArrayList<Throwable>()
        // The wait also needs a game event, a recorded stop and a pending screen;
        // peekNextStartedActivity leaves the intent queued for the assertion below.
        idle(stops) { agents().all { it } && heard.isNotEmpty() && stops.isNotEmpty() && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(listOf(true, true, true, true, true, true), agents())
        assertTrue("login configuration failed offline: stopped at the hidden event",
            stops.isNotEmpty() && stops.all { it.stackTrace[0].className.endsWith("SignedInFailedWithErrors") })
        assertEquals(listOf("state {}"), heard)
        val signIn = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SdkAuthActivity::class.java.name, signIn.component!!.className)

        // The sink is started here, so only events from the screens below are recorded.
        val sink = RecordingSink.start()
        val screen = Robolectric.buildActivity(SdkAuthActivity::class.java, signIn).setup()
        // Stopping the sign-in screen and then the game activity yields visible, hidden, and the
        // gameplay stop/start/stop sequence checked below.
        screen.pause().stop()
        activity.pause().stop()
        assertEquals(listOf("state {}", "visible", "hidden"), heard)
        assertEquals("the session hears the screens and the game going to the background",
            listOf("game.GameplayStop", "game.GameplayStart", "game.GameplayStop"), sink.types())
        assertTrue("the game's deep link is logged", sink.events[0].toString().contains("game:\\/\\/start?source=push"))

        // The user agent's status listeners are read by reflection to find the bridge's
        // UserStatusHandler; first throws if it is not registered.
        val republish = UserAgentImpl::class.java.getDeclaredField("statusListeners").apply { isAccessible = true }
            .get(sdk.platform.valueOf().NetworkError(UserAgent::class.java)) as Set<*>
        val handler = republish.filterIsInstance<UserStatusListener>().first { it.javaClass.simpleName == "UserStatusHandler" }
        handler.onLogout(UserAgent.LogoutReason.MSL)
        handler.onProfileChange(false)
        handler.onLogout(UserAgent.LogoutReason.UserInitiated)
        handler.onProfileChange(true)
        // The four listener calls add exactly two more state events to heard.
        assertEquals(listOf("state {}", "visible", "hidden", "state {}", "state {}"), heard)

        // The activity is already finishing when the check runs; after idling, no screen is
        // started and heard stays at its five events.
        bridge.checkUserAuth(Robolectric.buildActivity(Activity::class.java).setup().get().apply { finish() })
        idle()
        assertEquals("no check over a finishing activity", null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(5, heard.size)
    }
}
