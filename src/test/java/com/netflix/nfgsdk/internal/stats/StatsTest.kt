/*
 * Exercises StatsManager over a TestServer and the on-disk StatsStore. Stats submitted while
 * sending fails stay in the store and go out as one batch once connectivity callbacks report a
 * network. submitStatNow and getAggregatedStat answer through callbacks, with statuses mapped from
 * the server's outcomes. Profile changes and login act on waiting callbacks and stored rows. The
 * store is read on a separate thread through stored(), and outcomes() builds each reply from the
 * mutation actually sent, so the values submitted can be traced into the answers.
 */
package com.netflix.nfgsdk.internal.stats

import android.net.ConnectivityManager
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.cloudsave.PlainDatabases
import com.netflix.nfgsdk.internal.cloudsave.TestSdk
import com.netflix.nfgsdk.internal.cloudsave.TestServer
import com.netflix.nfgsdk.internal.cloudsave.TestUserAgent
import com.netflix.nfgsdk.internal.cloudsave.awaitThat
import com.netflix.nfgsdk.internal.graphql.data.logDx as SubmitStatsMutation
import com.netflix.nfgsdk.internal.stats.b.values as StatsCl
import com.netflix.nfgsdk.internal.stats.db.Stat
import com.netflix.nfgsdk.internal.stats.db.StatsStore
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabases::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.a.d"])
class StatsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = TestServer()
    private val user = TestUserAgent(server)
    private val stats = StatsManager(StatsCl, TestSdk(user))
    /**
     * A second handle on the stats database, used to read and insert the rows the manager works
     * with.
     */
    private val store = StatsStore(context)

    /** The stored rows, read off the main thread as the database asks. */
    private fun <T> stored(read: StatsStore.() -> T): T = Executors.newSingleThreadExecutor().submit(Callable { store.read() }).get()

    // The manager holds callbacks weakly: the test keeps them until they have answered.
    private val submitted = ArrayList<Stats.SubmitStatResult>()
    /**
     * Each answer is appended, and submitNow and aggregated take answers off the front one at a
     * time.
     */
    private val submitCallback = Stats.SubmitStatCallback { submitted += it }
    private val aggregated = ArrayList<Stats.AggregatedStatResult>()
    private val aggregatedCallback = Stats.AggregatedStatCallback { aggregated += it }

    private fun item(name: String, value: Long) = StatItem().apply { this.name = name; this.value = value }

    /** Each submitted stat succeeds (its aggregate is ten times its value) unless its name is "archived". */
    private fun outcomes(mutation: SubmitStatsMutation) = mutation.statsArray.joinToString(",", """{"data":{"ngpStat_submitStatValues":[""", "]}}") {
        if (it.statDefinitionName == "archived") """{"__typename":"NGPStat_ArchivedStatDefinitionError"}"""
        else """{"__typename":"NGPStat_SubmitStatValueSuccess","statDefinitionName":"${it.statDefinitionName}","statValue":${it.statValue},"aggregatedStatValue":${it.statValue as Long * 10}}"""
    }

    /**
     * Waits until the callback has answered, then removes that answer, so each call in a test sees
     * its own result.
     */
    private fun submitNow(item: StatItem): Stats.SubmitStatResult {
        stats.submitStatNow(item, submitCallback)
        awaitThat { submitted.isNotEmpty() }
        return submitted.removeAt(0)
    }

    private fun aggregated(name: String): Stats.AggregatedStatResult {
        stats.getAggregatedStat(name, aggregatedCallback)
        awaitThat { aggregated.isNotEmpty() }
        return aggregated.removeAt(0)
    }

    @Test
    fun statsWaitOnDiskForANetworkAndAreSentInOneBatch() {
        // While every send fails, the two stats stay queued; the wait ends once a batch holding
        // both has been tried.
        server.failure = ApolloNetworkException("offline")
        stats.submitStat(item("wins", 3))
        stats.submitStat(item("coins", 5))
        awaitThat { server.sent.any { (it as SubmitStatsMutation).statsArray.size == 2 } }
        // Both rows are still stored under profile P1 after the failed send.
        assertEquals(setOf("wins", "coins"), stored { getStats("P1") }.map { it.name }.toSet())

        server.failure = null
        server.reply = { outcomes(it as SubmitStatsMutation) }
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Firing onAvailable on each registered connectivity callback sets off the retry of the
        // stored batch.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // Rows are removed once the batch has been sent successfully.
        awaitThat { stored { getStats("P1") }.isEmpty() }
        assertEquals(setOf("wins" to 3L, "coins" to 5L), server.last<SubmitStatsMutation>().statsArray.map { it.statDefinitionName to it.statValue }.toSet())
    }

    @Test
    fun submitStatNowAnswersWithTheServersOutcomeForTheStat() {
        server.reply = { outcomes(it as SubmitStatsMutation) }
        val ok = submitNow(item("wins", 3))
        // The aggregate of 30 is what outcomes() derives from the value 3.
        assertEquals(listOf(StatsStatus.OK, "wins", 3L, 30L), listOf(ok.status, ok.submittedStat.name, ok.submittedStat.value, ok.aggregatedStat.value))
        assertEquals(StatsStatus.ERROR_ARCHIVED_STAT, submitNow(item("archived", 1)).status)
        server.failure = ApolloNetworkException("offline")
        assertEquals(StatsStatus.ERROR_NETWORK, submitNow(item("wins", 4)).status)
        // A failed submitStatNow answers ERROR_NETWORK and leaves no row behind in the store.
        assertEquals(emptyList<Stat>(), stored { getStats("P1") })
    }

    @Test
    fun aggregatedStatIsReadWithItsErrorStatuses() {
        server.reply = { """{"data":{"ngpStat_aggregatedStatValue":{"__typename":"NGPStat_StatValueSuccess","statDefinitionName":"wins","aggregatedStatValue":12}}}""" }
        val wins = aggregated("wins")
        assertEquals(listOf(StatsStatus.OK, "wins", 12L), listOf(wins.status, wins.aggregatedStat.name, wins.aggregatedStat.value))
        server.reply = { """{"data":{"ngpStat_aggregatedStatValue":{"__typename":"NGPStat_UnknownStatDefinitionError"}}}""" }
        assertEquals(StatsStatus.ERROR_UNKNOWN_STAT, aggregated("nope").status)
        server.failure = ApolloNetworkException("offline")
        assertEquals(StatsStatus.ERROR_NETWORK, aggregated("wins").status)
        user.profileGuid = null
        // With no profile the status is ERROR_USER_PROFILE_NOT_SELECTED even while the server is
        // still set to fail, so the profile check takes precedence.
        assertEquals(StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED, aggregated("wins").status)
    }

    @Test
    fun aProfileSwitchFailsWaitingCallbacksAndLoginDropsOrphanedStats() {
        // The gate holds the reply back, so the submission is still waiting when the profile
        // change arrives.
        server.gate = CountDownLatch(1)
        server.reply = { outcomes(it as SubmitStatsMutation) }
        stats.submitStatNow(item("wins", 3), submitCallback)
        awaitThat { server.sent.isNotEmpty() }
        // onProfileChange(true) on every listener answers the waiting callback with
        // ERROR_INTERRUPTED_BY_PROFILE_SWITCH.
        user.listeners.forEach { it.onProfileChange(true) }
        awaitThat { submitted.isNotEmpty() }
        assertEquals(StatsStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH, submitted.single().status)
        // Releasing the gate lets the held request finish after the check.
        server.gate!!.countDown()

        // A row for profile P9 is inserted directly, and after onLogin the store is expected to
        // hold none for P9.
        stored { insert(Stat("k9", "P9", "wins", 1, 0)) }
        user.listeners.forEach { it.onLogin() }
        awaitThat { stored { getStats("P9") }.isEmpty() }
    }
}
