package com.netflix.nfgsdk.internal.leaderboard.a

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.model.game.LeaderboardService

/**
 * Reports the start, completion and failure of a leaderboard request.
 */
internal interface EventLogger {
    fun logStarted(requestType: LeaderboardService, leaderboardName: String)

    fun logCompleted(requestType: LeaderboardService, leaderboardName: String, responseCode: String)

    fun logError(status: LeaderboardStatus, throwable: Throwable)
}
