/*
 * Pairs a leaderboard status with an optional page, which is null unless one is given.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.LeaderboardStatus

internal data class LeaderboardEntriesResponse(val status: LeaderboardStatus, val page: LeaderboardPageImpl? = null) {
    fun AuthFailureError() = status
    fun values() = page
}
