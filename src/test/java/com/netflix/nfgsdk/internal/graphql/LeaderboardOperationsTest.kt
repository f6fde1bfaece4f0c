/*
 * Checks the leaderboard GraphQL operations one at a time: each test builds an operation, parses a
 * hand-written JSON reply through the reply extension and walks the typed result. leaderboard()
 * wraps one field inside an NGPLeaderboard reply, and assertPage checks the shared ENTRIES page.
 * That holds the top, player-centric and both more-entries operations to the same page shape. The
 * tests also show how union results come out: the __typename decides which on… accessor is filled,
 * and the others come back null.
 */
package com.netflix.nfgsdk.internal.graphql

import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery
import com.netflix.nfgsdk.internal.graphql.data.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.ParseError
import com.netflix.nfgsdk.internal.graphql.data.ServerError
import com.netflix.nfgsdk.internal.graphql.data.fragment.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LeaderboardOperationsTest {
  /**
   * With the default body the field holds the ENTRIES page, so leaderboard("moreEntries") yields
   * data.ngpLeaderboard.moreEntries as that page.
   */
  private fun leaderboard(field: String, body: String = ENTRIES) =
      """{"data":{"ngpLeaderboard":{"__typename":"NGPLeaderboard","name":"lb","$field":$body}}}"""

  private fun assertPage(page: Request?) {
    // The expected values are those in ENTRIES: hasNextPage true, hasPreviousPage false and
    // endCursor "c1"; single() below fails if the page parses to anything but one edge.
    assertEquals(listOf(true, false, "c1"), listOf(page!!.pageInfo.pageInfo.hasNextPage, page.pageInfo.pageInfo.hasPreviousPage, page.pageInfo.pageInfo.endCursor))
    val entry = page.edges.single().node.leaderboardEntry
    assertEquals(listOf(1, 2, 900, "U1", "ann#1"),
        listOf(entry.position, entry.rank, entry.statValue, entry.player.publicUser.id, entry.player.publicUser.publicIdentity!!.handle!!.fullHandle))
  }

  @Test
  fun infoAndNotFound() {
    val info = NetworkError("lb")
    val found = info.reply("""{"data":{"ngpLeaderboard":{"__typename":"NGPLeaderboard","name":"lb","totalPlayerEntries":42}}}""").data!!.ngpLeaderboard!!
    assertEquals(42, found.onNGPLeaderboard!!.totalPlayerEntries)
    // A NotFoundError typename still gives a non-null ngpLeaderboard, but onNGPLeaderboard is
    // null, so callers tell the two cases apart by that accessor.
    val missing = info.reply("""{"data":{"ngpLeaderboard":{"__typename":"NGPLeaderboard_NotFoundError"}}}""").data!!.ngpLeaderboard!!
    assertEquals("NGPLeaderboard_NotFoundError", missing.__typename)
    assertNull(missing.onNGPLeaderboard)
  }

  @Test
  fun everyPageQueryReadsTheEntriesConnection() {
    val top = ParseError("lb", 10)
    // Only the prefix is compared, so the query text after the variables does not matter here; the
    // variables keep constructor order, name then maxEntries.
    assertTrue(top.requestBody().startsWith("""{"operationName":"LeaderboardTopEntries","variables":{"leaderboardName":"lb","maxEntries":10}"""))
    assertPage(top.reply(leaderboard("topEntries")).data!!.ngpLeaderboard!!.onNGPLeaderboard!!.topEntries!!.leaderboardEntries)
    assertPage(ServerError("lb", 5).reply(leaderboard("playerCentricEntries")).data!!.ngpLeaderboard!!.onNGPLeaderboard!!.playerCentricEntries!!.leaderboardEntries)
    assertPage(LeaderboardMoreEntriesForwardQuery("lb", 5, "c1").reply(leaderboard("moreEntries")).data!!.ngpLeaderboard!!.onNGPLeaderboard!!.moreEntries!!.leaderboardEntries)
    // The forward and backward queries read the same moreEntries field and differ only in their
    // variables.
    assertPage(LeaderboardMoreEntriesBackwardQuery("lb", 5, "c0").reply(leaderboard("moreEntries")).data!!.ngpLeaderboard!!.onNGPLeaderboard!!.moreEntries!!.leaderboardEntries)
  }

  @Test
  fun currentPlayerEntryAndEntryNotFound() {
    val current = LeaderboardCurrentPlayerEntryQuery("lb")
    // A null publicIdentity is accepted: the entry still parses with the player's id.
    val entry = current.reply(leaderboard("currentPlayerEntry", """{"__typename":"NGPLeaderboard_Entry","position":7,"rank":7,"statValue":10,
      "player":{"__typename":"NGPPlayer","id":"U9","publicIdentity":null}}"""))
        .data!!.ngpLeaderboard!!.onNGPLeaderboard!!.currentPlayerEntry!!.leaderboardEntry!!
    assertEquals(listOf(7, "U9"), listOf(entry.position, entry.player.publicUser.id))
    // An EntryNotFoundError body leaves currentPlayerEntry non-null but its leaderboardEntry null.
    assertNull(current.reply(leaderboard("currentPlayerEntry", """{"__typename":"NGPLeaderboard_EntryNotFoundError"}"""))
        .data!!.ngpLeaderboard!!.onNGPLeaderboard!!.currentPlayerEntry!!.leaderboardEntry)
  }
}
