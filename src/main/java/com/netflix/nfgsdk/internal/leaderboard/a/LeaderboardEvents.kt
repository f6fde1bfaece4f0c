/*
 * Turns leaderboard activity into client-log events. The Reporter companion implements EventLogger
 * and builds a LeaderboardEventStarted, LeaderboardEventCompleted or ErrorOccurred from its
 * arguments, then passes it to Logger.logEvent. Since it is a companion, code reaches it as
 * LeaderboardEvents or LeaderboardEvents.Reporter. The alias methods of EventLogger end up in
 * these same three overrides.
 */
package com.netflix.nfgsdk.internal.leaderboard.a

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.event.discrete.game.mobile.ErrorOccurred
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.cl.model.game.mobile.Error
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.cl.util.ExtCLUtils

internal class LeaderboardEvents {
    companion object Reporter : EventLogger {
        override fun logStarted(requestType: LeaderboardService, leaderboardName: String) {
            val startedEvent = LeaderboardEventStarted(
                leaderboardName,
                requestType
            )
            Logger.logEvent(startedEvent)
        }

        override fun logCompleted(
            requestType: LeaderboardService,
            leaderboardName: String,
            responseCode: String
        ) {
            val completedEvent = LeaderboardEventCompleted(
                leaderboardName,
                requestType,
                responseCode
            )
            Logger.logEvent(completedEvent)
        }

        /**
         * The status enum name is used both as the Error message and as the message passed to
         * ExtCLUtils.toError. status.value, as a string, becomes the code, and the event is filed
         * under ErrorType.leaderboardApi.
         */
        override fun logError(status: LeaderboardStatus, throwable: Throwable) {
            val message = status.name
            val code = status.value.toString()
            val error = ErrorType.leaderboardApi
            val castError: Throwable = throwable
            val noException = false
            val cLError = Error(message, code, noException, ExtCLUtils.toError(message, castError))
            val occurred = ErrorOccurred(error, cLError)
            Logger.logEvent(occurred)
        }
    }

}
