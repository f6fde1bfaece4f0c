/*
 * A printed walk-through of a game's start. The bridge is first started bare, to show where its
 * init stops; then the components are installed and each bridge method is called in turn on a live
 * activity. Every answer, whether an SDK event through the game callback or a per-call callback,
 * goes into one queue. call prints the step and hands the expected number of answers to settle,
 * which drives the main looper and prints what the queue yields. After the test, the server
 * property and the start's global state are cleared.
 */
package com.netflix.unity.example

import android.app.Activity
import android.os.Looper
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.cloudsave.PlainDatabases
import com.netflix.unity.api.NetflixPluginCallback
import com.netflix.unity.api.cloudsave.CloudSaveCallback
import com.netflix.unity.api.leaderboards.LeaderboardEntriesCallback
import com.netflix.unity.api.stats.StatsCallback
import com.netflix.unity.impl.BehindTheLookup
import com.netflix.unity.impl.NfUnitySdkInternal
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The game's part of a start, under Robolectric: builds the bridge off the main thread, registers
 * its callback, calls each job and prints what came back. Run alone (see README); the default
 * test run leaves it out. As in the tests, the databases open unencrypted (no device keystore).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabases::class])
class StartExample {
    /**
     * Callbacks add lines while settle drains the queue with a timed poll, so a blocking queue is
     * used.
     */
    private val answers = LinkedBlockingQueue<String>()
    private val game = object : NetflixPluginCallback {
        override fun onUserStateChange(sdkStateJson: String) { answers.add("event onUserStateChange $sdkStateJson") }
        override fun onNetflixUiVisible() { answers.add("event onNetflixUiVisible") }
        override fun onNetflixUiHidden() { answers.add("event onNetflixUiHidden") }
    }

    @After
    fun reset() {
        // The property and the provider, platform, listener and logger state are process-wide, so
        // they are cleared for whatever runs next in this JVM.
        System.clearProperty("nf.server.url")
        BehindTheLookup.reset()
    }

    /** Runs the main thread until the game heard [expect] answers, at least [wait] ms and at most 5 s. */
    private fun settle(expect: Int = 0, wait: Long = 200) {
        var heard = 0
        val start = System.currentTimeMillis()
        // The loop runs for at least wait ms, and longer only while answers are still missing, up
        // to 5 s. With expect 1 and wait 200, an answer at 50 ms still runs the loop to 200 ms;
        // with no answer, it ends at 5000 ms and prints the notice.
        while (System.currentTimeMillis() - start < wait || (heard < expect && System.currentTimeMillis() - start < 5000)) {
            try {
                // A failure in a posted main-thread task is printed rather than rethrown, so the
                // walk-through carries on to the next call.
                shadowOf(Looper.getMainLooper()).idle()
            } catch (e: RuntimeException) {
                println("   <- stopped on the main thread: $e in ${e.stackTrace[0]}")
            }
            // The 10 ms poll also paces the loop; any answers beyond expect that arrive before
            // wait elapses are printed too.
            answers.poll(10, TimeUnit.MILLISECONDS)?.let { heard++; println("   <- $it") }
        }
        if (heard < expect) println("   <- no answer within 5 s")
    }

    private fun call(name: String, expect: Int = 0, job: () -> Any?) {
        println("-> $name")
        try {
            // A lambda ending in a void call yields Unit, so only calls with a real return value
            // print one.
            job().let { if (it != Unit) println("   <- returned $it") }
        } catch (e: Throwable) {
            println("   <- threw $e")
        }
        settle(expect)
    }

    @Test
    fun start() {
        // Requests go to this machine, where nothing listens: no server is rebuilt.
        System.setProperty("nf.server.url", "http://127.0.0.1:9")
        println("== The game builds NfUnitySdkInternal off the main thread. A stop at hidden strings (a decoder")
        println("   with an empty table, such as the CL error events' keys) is printed where it happens.")
        // Without installed components, this start stops; the bridge is dropped, and the wrapped
        // cause is printed when there is one.
        val (_, why) = BehindTheLookup.startBridge()
        println("   init stopped with: ${why?.cause ?: why}")
        println("   The start stops in GameAppContext's hidden class lookup (mediaclient.d.NoConnectionError, whose")
        println("   table is empty and recovers nothing): init never releases the latch, so the constructor waits for good.")

        println("== Behind that stop, on the objects the program builds there (as the tests do)")
        // The components must be installed before the second start, and first!! throws if that
        // start stops again.
        BehindTheLookup.install()
        val bridge = BehindTheLookup.startBridge().first!!
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        call("registerNetflixCallback(game)") { bridge.registerNetflixCallback(game) }
        // One answer is expected here: the onUserStateChange event.
        call("checkUserAuth(activity)", 1) { bridge.checkUserAuth(activity) }
        // nextStartedActivity takes the pending intent off the queue; it prints null when no
        // screen was started.
        println("   signed out, so the next screen is ${shadowOf(activity.application).nextStartedActivity?.component?.shortClassName}")
        call("showNetflixMenu(activity, 0)") { bridge.showNetflixMenu(activity, 0) }
        call("hideNetflixMenu(activity)") { bridge.hideNetflixMenu(activity) }
        call("showNetflixAccessButton(activity)") { bridge.showNetflixAccessButton(activity) }
        call("hideNetflixAccessButton(activity)") { bridge.hideNetflixAccessButton(activity) }
        call("setLocale(\"en\", \"US\", null)") { bridge.setLocale("en", "US", null) }
        call("sendCLEvent(\"game.level\", {\"level\":3})") { bridge.sendCLEvent("game.level", """{"level":3}""") }
        call("getCrashReporterConfig()") { bridge.crashReporterConfig.config }
        call("getNfgSdkVersion()") { bridge.nfgSdkVersion }
        call("onPushToken(\"push-1\")") { bridge.onPushToken("push-1") }
        call("onMessagingEvent(0, {})") { bridge.onMessagingEvent(0, "{}") }
        call("onDeeplinkReceived(\"game://level/3\", true)") { bridge.onDeeplinkReceived("game://level/3", true) }
        // The status int is turned into the enum name by ordinal, so each answer reads as a named
        // status.
        call("getSlotIds", 1) { bridge.getSlotIds { status, ids -> answers.add("getSlotIds ${CloudSaveStatus.values()[status]} ids $ids") } }
        // Builds a CloudSaveCallback labelled with the call's name, so the four slot answers can
        // be told apart in the output.
        val slot = { name: String -> CloudSaveCallback { status, local, remote -> answers.add("$name ${CloudSaveStatus.values()[status]} local $local remote $remote") } }
        call("saveSlot(\"s1\", base64)", 1) { bridge.saveSlot("s1", "AAEC", slot("saveSlot")) }
        call("readSlot(\"s1\")", 1) { bridge.readSlot("s1", slot("readSlot")) }
        call("deleteSlot(\"s1\")", 1) { bridge.deleteSlot("s1", slot("deleteSlot")) }
        call("resolveConflict(\"s1\", 0)", 1) { bridge.resolveConflict("s1", 0, slot("resolveConflict")) }
        call("getCurrentPlayer()") { bridge.currentPlayer }
        call("getPlayerIdentities([\"p1\"])", 1) { bridge.getPlayerIdentities(arrayOf("p1")) { answers.add("identities ${RequestStatus.values()[it.status]} ${it.description}") } }
        // One page callback serves all three entry-list calls; each is expected to answer once.
        val page = LeaderboardEntriesCallback { answers.add("entries ${LeaderboardStatus.values()[it.status]} page ${it.page}") }
        call("getTopEntries(\"lb\", 10)", 1) { bridge.getTopEntries("lb", 10, page) }
        call("getMoreEntries(\"lb\", \"e1\", 10, 0)", 1) { bridge.getMoreEntries("lb", "e1", 10, 0, page) }
        call("getEntriesAroundCurrentPlayer(\"lb\", 10)", 1) { bridge.getEntriesAroundCurrentPlayer("lb", 10, page) }
        call("getCurrentPlayerEntry(\"lb\")", 1) { bridge.getCurrentPlayerEntry("lb") { answers.add("entry ${LeaderboardStatus.values()[it.status]} ${it.entry}") } }
        call("getLeaderboardInfo(\"lb\")", 1) { bridge.getLeaderboardInfo("lb") { answers.add("info ${LeaderboardStatus.values()[it.status]} ${it.info}") } }
        val stat = StatsCallback { answers.add("stat ${StatsStatus.values()[it.status]} ${it.name} submitted ${it.submittedValue} aggregated ${it.aggregatedValue}") }
        // submitStat takes no callback, so no answer is awaited; the next two calls answer through
        // stat.
        call("submitStat(\"score\", 5)") { bridge.submitStat("score", 5) }
        call("submitStatNow(\"score\", 7)", 1) { bridge.submitStatNow("score", 7, stat) }
        call("getAggregatedStat(\"score\")", 1) { bridge.getAggregatedStat("score", stat) }
        println("== End")
    }
}
