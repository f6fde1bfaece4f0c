/*
 * A page of leaderboard entries with cursors at both ends, which may be null, for reading further
 * pages through getMoreEntries.
 */
package com.netflix.android.api.leaderboard

interface LeaderboardPage {
    val startCursor: String?
    val endCursor: String?
    val leaderboardEntries: List<LeaderboardEntry>

    fun hasMoreAfterEnd(): Boolean

    fun hasMoreBeforeStart(): Boolean
}
