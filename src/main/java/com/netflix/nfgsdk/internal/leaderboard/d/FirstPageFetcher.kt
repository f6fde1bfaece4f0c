/*
 * Fetches a leaderboard's player-centric entries and returns them as a
 * Leaderboards.LeaderboardEntriesResult. fetch builds a ServerError query from the name and entry
 * limit and sends it through the user agent. It then reads the leaderboard typename and the
 * playerCentricEntries from the response and hands both to
 * AuthFailureError.JSONException.JSONException, whose result supplies the status and page.
 */
package com.netflix.nfgsdk.internal.leaderboard.d

import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent

class FirstPageFetcher(
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val userAgent: UserAgent,
) {
    /**
     * Each call sends a fresh request; the object keeps no result between calls.
     */
    suspend fun fetch(): Leaderboards.LeaderboardEntriesResult {
        val query =
            com.netflix.nfgsdk.internal.graphql.data.ServerError(
                leaderboardName,
                maxEntries,
            )
        val response = userAgent.NetworkError().values(query)

        // If there are no errors, response.data is not null
        val leaderboardDetails =
            response.dataAssertNoErrors.ngpLeaderboard?.__typename
        // The safe calls turn a missing ngpLeaderboard or onNGPLeaderboard into a null here rather
        // than a null dereference.
        val pageDetails =
            response.dataAssertNoErrors.ngpLeaderboard?.onNGPLeaderboard?.playerCentricEntries

        val page = AuthFailureError.JSONException.JSONException(leaderboardDetails, pageDetails)
        return Leaderboards.LeaderboardEntriesResult().apply {
            status = page.AuthFailureError()
            // Only an OK status comes with a page; any other leaves it null.
            this.page = page.values() as LeaderboardPage?
        }
    }
}
