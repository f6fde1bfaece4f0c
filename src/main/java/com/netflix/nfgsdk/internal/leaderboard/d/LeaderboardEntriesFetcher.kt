/*
 * Fetches a leaderboard's top entries as a Leaderboards.LeaderboardEntriesResult. fetch only
 * delegates to fetchEntries. fetchEntries builds a ParseError query from the name and entry limit
 * and sends it through the user agent. It passes the typename and the topEntries'
 * leaderboardEntries to AuthFailureError.JSONException.valueOf, whose result gives status and
 * page.
 */
package com.netflix.nfgsdk.internal.leaderboard.d

import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.ParseError

class LeaderboardEntriesFetcher(
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val userAgent: UserAgent,
) {
    /**
     * Behaves exactly like fetchEntries; either name sends one request per call.
     */
    suspend fun fetch() = fetchEntries()

    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        val query =
            ParseError(
                leaderboardName,
                maxEntries,
            )
        val response = userAgent.NetworkError().values(query)

        // If there are no errors, response.data is not null
        val leaderboardDetails =
            response.dataAssertNoErrors.ngpLeaderboard?.__typename
        // Null at any level of the chain stops it, so missing topEntries reaches valueOf as null,
        // even when the typename is present.
        val request =
            response.dataAssertNoErrors.ngpLeaderboard?.onNGPLeaderboard?.topEntries?.leaderboardEntries

        // PagedFetcher uses this same valueOf, while the player-centric fetch calls
        // JSONException.JSONException instead.
        val page = AuthFailureError.JSONException.valueOf(leaderboardDetails, request)
        return Leaderboards.LeaderboardEntriesResult().apply {
            status = page.AuthFailureError()
            // Only an OK status comes with a page; any other leaves it null.
            this.page = page.values() as LeaderboardPage?
        }
    }
}
