/*
 * Declares three leaderboard logging hooks and three default aliases that forward to them
 * unchanged, so an implementer only writes logStarted, logCompleted and logError.
 */
package com.netflix.nfgsdk.internal.leaderboard.a

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.model.game.LeaderboardService

interface EventLogger {
    fun logStarted(requestType: LeaderboardService, leaderboardName: String)

    fun logCompleted(requestType: LeaderboardService, leaderboardName: String, responseCode: String)

    fun logError(status: LeaderboardStatus, throwable: Throwable)

    // The names the leaderboard service logs by.
    fun logRequest(requestType: LeaderboardService, leaderboardName: String) = logStarted(requestType, leaderboardName)
    /**
     * Forwards to logCompleted, so it emits exactly what logCompleted emits for the given response
     * code.
     */
    fun logFailure(requestType: LeaderboardService, leaderboardName: String, responseCode: String) =
        logCompleted(requestType, leaderboardName, responseCode)
    fun notifyFailure(status: LeaderboardStatus, throwable: Throwable) = logError(status, throwable)
}
