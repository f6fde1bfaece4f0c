/*
 * Fetches the next or previous run of leaderboard entries relative to a cursor. fetch picks the
 * direction: AFTER runs the forward query and any other value runs the backward query. Both paths
 * send the name, entry limit and cursor through the user agent. Each converts the typename and
 * moreEntries' leaderboardEntries with AuthFailureError.JSONException.valueOf. fetch then copies
 * that value's status and page into a Leaderboards.LeaderboardEntriesResult.
 */
package com.netflix.nfgsdk.internal.leaderboard.d

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent

/**
 * All fields are read-only and only feed the query, so fetching twice sends the same request
 * twice.
 */
class PagedFetcher(
    private val leaderboardName: String,
    private val cursor: String,
    private val maxEntries: Int,
    private val direction: FetchDirection,
    private val userAgent: UserAgent,
) {
    suspend fun fetch(): Leaderboards.LeaderboardEntriesResult {
        // Only AFTER selects the forward query; BEFORE or any other FetchDirection value falls to
        // fetchBefore.
        val values =
            if (direction == FetchDirection.AFTER) {
                fetchAfter()
            } else {
                fetchBefore()
            }

        return Leaderboards.LeaderboardEntriesResult().apply {
            status = values.AuthFailureError()
            // Only an OK status comes with a page; any other leaves it null.
            page = values.values() as LeaderboardPage?
        }
    }

    /**
     * Reads moreEntries just as fetchBefore does; the two paths differ only in the query class
     * they build.
     */
    private suspend fun fetchAfter(): com.netflix.nfgsdk.internal.leaderboard.b.values {
        val query =
            com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery(
                leaderboardName,
                maxEntries,
                cursor,
            )
        val response = userAgent.NetworkError().values(query)

        // If there are no errors, response.data is not null
        val leaderboardDetails =
            response.dataAssertNoErrors.ngpLeaderboard?.__typename
        val request =
            response.dataAssertNoErrors.ngpLeaderboard
                ?.onNGPLeaderboard
                ?.moreEntries
                ?.leaderboardEntries
        // A null typename or null entries list is passed through unchanged; the status valueOf
        // derives decides whether fetch gets a page.
        return AuthFailureError.JSONException.valueOf(
            leaderboardDetails,
            request,
        )
    }

    /**
     * Mirrors fetchAfter with the backward query, so any change to response handling has to be
     * made in both methods.
     */
    private suspend fun fetchBefore(): com.netflix.nfgsdk.internal.leaderboard.b.values {
        val query =
            com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery(
                leaderboardName,
                maxEntries,
                cursor,
            )
        val response = userAgent.NetworkError().values(query)

        // If there are no errors, response.data is not null
        val leaderboardDetails =
            response.dataAssertNoErrors.ngpLeaderboard?.__typename
        val request =
            response.dataAssertNoErrors.ngpLeaderboard
                ?.onNGPLeaderboard
                ?.moreEntries
                ?.leaderboardEntries
        // Returns the unwrapped value so fetch can build the result in one place for both
        // directions.
        return AuthFailureError.JSONException.valueOf(
            leaderboardDetails,
            request,
        )
    }
}
