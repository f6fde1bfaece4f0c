/*
 * Exercises the public leaderboard API end to end over a TestServer, with a TestUserAgent and
 * TestSdk between the server and the leaderboards object. Each test sets server.reply to a
 * function from the sent operation to a canned JSON string, and entries or await block until the
 * API callback answers. The tests check how reply fields become page cursors, entries and
 * statuses, and which operation and variables a paging call sends. They also check the status
 * mapped for a bad name, an unknown leaderboard, a missing profile and a network failure. Because
 * the CL Logger keeps static state, the After method clears its sink and waiting list before the
 * next test.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.cl.Logger
import com.netflix.nfgsdk.internal.cloudsave.TestSdk
import com.netflix.nfgsdk.internal.cloudsave.TestServer
import com.netflix.nfgsdk.internal.cloudsave.TestUserAgent
import com.netflix.nfgsdk.internal.cloudsave.await
import com.netflix.nfgsdk.internal.cloudsave.awaitThat
import com.netflix.nfgsdk.internal.graphql.ENTRIES
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery
import com.netflix.nfgsdk.internal.leaderboard.a.LeaderboardEvents
import com.netflix.nfgsdk.internal.leaderboard.d.AuthFailureError as ErrorMapping
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeaderboardsTest {
    private val server = TestServer()
    /**
     * Tests set user.profileGuid to null to act without a selected profile, then set it back to
     * "P1".
     */
    private val user = TestUserAgent(server)
    private val sdk = TestSdk(user)
    private val leaderboards = NetworkError(LeaderboardEvents, sdk)

    private fun leaderboard(field: String, body: String = ENTRIES) =
        """{"data":{"ngpLeaderboard":{"__typename":"NGPLeaderboard","name":"lb","$field":$body}}}"""

    /**
     * Turns the callback-style API call into a blocking wait for its LeaderboardEntriesResult; the
     * inner lambda forwards the result to await.
     */
    private fun entries(call: (Leaderboards.LeaderboardEntriesCallback) -> Unit) =
        await<Leaderboards.LeaderboardEntriesResult> { cb -> call { cb(it) } }

    /** ClSinkTest runs in the same sandbox and wants the CL logger without a sink or waiting events. */
    @After
    fun resetClLogger() {
        // The static sink field is reached by reflection and set to null, then the static waiting
        // list is emptied.
        Logger::class.java.getDeclaredField("sink").apply { isAccessible = true }.set(null, null)
        (Logger::class.java.getDeclaredField("waiting").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    }

    @Test
    fun pagesMoveForwardAndBackwardFromTheCursorsOfAPage() {
        val events = ArrayList<JSONObject>()
        // A sink is started so the completion event of the first call can be checked.
        Logger.start(object : Logger.Sink {
            override fun onEvent(event: JSONObject) { events += event }
            override fun flush() {}
        })
        // Both more-entries queries get a moreEntries reply and every other operation gets
        // topEntries, so one reply function serves the whole test.
        server.reply = { if (it is LeaderboardMoreEntriesForwardQuery || it is LeaderboardMoreEntriesBackwardQuery) leaderboard("moreEntries") else leaderboard("topEntries") }
        val top = entries { leaderboards.getTopEntries("lb", 10, it) }
        assertEquals(LeaderboardStatus.OK, top.status)
        val page = top.page
        // The cursors come from ENTRIES; hasMoreAfterEnd follows hasNextPage (true) and
        // hasMoreBeforeStart follows hasPreviousPage (false).
        assertEquals(listOf("c0", "c1", true, false), listOf(page.startCursor, page.endCursor, page.hasMoreAfterEnd(), page.hasMoreBeforeStart()))
        val entry = page.leaderboardEntries.single()
        // The score comes back as a Long (900L) while position and rank stay Int; the handle is
        // the fullHandle string.
        assertEquals(listOf(1, 2, 900L, "U1", "ann#1"), listOf(entry.position, entry.rank, entry.score, entry.playerIdentity.playerId, entry.playerIdentity.handle))
        // The event's type is a JSON array, so it is matched through its string form.
        assertTrue(events.any { it.getJSONArray("type").toString().contains("LeaderboardEventCompleted") && it.getString("responseCode") == "OK" })

        // AFTER with the end cursor sends the forward query, with first set to the count 5 and
        // after set to "c1".
        assertEquals(LeaderboardStatus.OK, entries { leaderboards.getMoreEntries("lb", page.endCursor!!, 5, FetchDirection.AFTER, it) }.status)
        assertEquals(listOf(5, "c1"), server.last<LeaderboardMoreEntriesForwardQuery>().let { listOf(it.first, it.after) })
        // BEFORE with the start cursor sends the backward query, with last 5 and before "c0".
        assertEquals(LeaderboardStatus.OK, entries { leaderboards.getMoreEntries("lb", page.startCursor!!, 5, FetchDirection.BEFORE, it) }.status)
        assertEquals(listOf(5, "c0"), server.last<LeaderboardMoreEntriesBackwardQuery>().let { listOf(it.last, it.before) })
    }

    @Test
    fun entriesAroundThePlayerTheirOwnEntryAndTheLeaderboardsInfo() {
        server.reply = { leaderboard("playerCentricEntries") }
        // The player-centric page reuses ENTRIES, so its single entry is U1.
        assertEquals("U1", entries { leaderboards.getEntriesAroundCurrentPlayer("lb", 5, it) }.page.leaderboardEntries.single().playerIdentity.playerId)

        server.reply = { leaderboard("currentPlayerEntry", """{"__typename":"NGPLeaderboard_Entry","position":7,"rank":6,"statValue":10,
            "player":{"__typename":"NGPPlayer","id":"U9","publicIdentity":null}}""") }
        val own = await<Leaderboards.LeaderboardEntryResult> { cb -> leaderboards.getCurrentPlayerEntry("lb") { cb(it) } }.leaderboardEntry
        // A null publicIdentity gives a null handle, while the id still becomes playerId and
        // statValue 10 becomes score 10L.
        assertEquals(listOf(7, 6, 10L, "U9", null), listOf(own.position, own.rank, own.score, own.playerIdentity.playerId, own.playerIdentity.handle))
        server.reply = { leaderboard("currentPlayerEntry", """{"__typename":"NGPLeaderboard_EntryNotFoundError"}""") }
        // An EntryNotFoundError body maps to the ERROR_ENTRY_NOT_FOUND status.
        assertEquals(LeaderboardStatus.ERROR_ENTRY_NOT_FOUND, await<Leaderboards.LeaderboardEntryResult> { cb -> leaderboards.getCurrentPlayerEntry("lb") { cb(it) } }.status)

        server.reply = { """{"data":{"ngpLeaderboard":{"__typename":"NGPLeaderboard","name":"lb","totalPlayerEntries":42}}}""" }
        val info = await<Leaderboards.LeaderboardInfoResult> { cb -> leaderboards.getLeaderboardInfo("lb") { cb(it) } }.info
        // count takes totalPlayerEntries, which is 42.
        assertEquals(listOf("lb", 42), listOf(info.leaderboardName, info.count))
    }

    @Test
    fun aBadNameAnUnknownLeaderboardNoProfileAndTheNetworkFailingHaveTheirStatus() {
        // A name made of a single space is rejected with ERROR_VALIDATION.
        assertEquals(LeaderboardStatus.ERROR_VALIDATION, entries { leaderboards.getTopEntries(" ", 10, it) }.status)
        server.reply = { """{"data":{"ngpLeaderboard":{"__typename":"NGPLeaderboard_NotFoundError"}}}""" }
        // A NotFoundError typename maps to ERROR_UNKNOWN_LEADERBOARD.
        assertEquals(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, entries { leaderboards.getTopEntries("nope", 10, it) }.status)
        user.profileGuid = null
        assertEquals(LeaderboardStatus.ERROR_USER_PROFILE_NOT_SELECTED, entries { leaderboards.getTopEntries("lb", 10, it) }.status)
        user.profileGuid = "P1"

        // The failure's CL error event hides its keys behind an empty decoder table; the path stops
        // there, after the failure has reached the SDK's handled-exception log.
        server.failure = ApolloNetworkException("offline")
        // The callback is empty, because the test waits on the SDK's handled-exception list
        // instead of the result.
        leaderboards.getTopEntries("lb", 10) {}
        awaitThat { sdk.handled.isNotEmpty() }
        val handled = sdk.handled.first()
        // The handled entry's message names the operation and the leaderboard, and its cause is
        // the very exception object the server threw.
        assertEquals(listOf("fetchTop lb", server.failure), listOf(handled.message, handled.cause))
        // The error mapper turns that ApolloNetworkException into ERROR_NETWORK.
        assertEquals(LeaderboardStatus.ERROR_NETWORK, ErrorMapping.errorMapper.toStatus(handled.cause!!))

    }
}
