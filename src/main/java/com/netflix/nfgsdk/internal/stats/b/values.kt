/*
 * Implements those callbacks as one stateless companion object that turns each call into a
 * client-log event sent through Logger.logEvent. Submission events describe the stat via
 * stats.values.valueOf.values and take their service from the submitNow flag. Fetch events know
 * only the stat name and use fetchAggregatedStat. Errors are logged as an ErrorOccurred of type
 * statsApi.
 */
package com.netflix.nfgsdk.internal.stats.b

import com.netflix.android.api.stats.StatsStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.StatEventCompleted
import com.netflix.cl.model.event.discrete.game.StatEventStarted
import com.netflix.cl.model.event.discrete.game.mobile.ErrorOccurred
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.model.game.StatsService
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.cl.util.ExtCLUtils
import com.netflix.nfgsdk.internal.stats.db.Stat

class values {

    companion object NetworkError : valueOf {
        override fun valueOf(stat: Stat, submitNow: Boolean) {
            // A started event and its completion name the same service only when both calls get
            // the same submitNow value.
            val service = if (submitNow) {
                StatsService.submitStatNow
            } else {
                StatsService.submitStat
            }
            Logger.logEvent(
                StatEventStarted(
                    com.netflix.nfgsdk.internal.stats.values.valueOf.values(stat),
                    service
                )
            )
        }

        override fun AuthFailureError(stat: Stat, status: String, submitNow: Boolean) {
            val service = if (submitNow) {
                StatsService.submitStatNow
            } else {
                StatsService.submitStat
            }
            // The numeric field comes from stat.Request() widened to Long; the fetch completion
            // below passes 0 there instead.
            Logger.logEvent(
                StatEventCompleted(
                    com.netflix.nfgsdk.internal.stats.values.valueOf.values(stat),
                    service,
                    stat.Request()
                        .toLong(),
                    status
                )
            )
        }

        override fun values(status: StatsStatus, throwable: Throwable) {
            // The Error carries the status name, its numeric value as text, false, and a converted
            // form of the throwable built by ExtCLUtils.toError.
            Logger.logEvent(
                ErrorOccurred(
                    ErrorType.statsApi,
                    com.netflix.cl.model.game.mobile.Error(
                        status.name,
                        status.value.toString(),
                        false,
                        ExtCLUtils.toError(status.name, throwable)
                    )
                )
            )
        }

        override fun NetworkError(statName: String) {
            // Only the name is known when fetching, so the StatItem gets null and an empty string
            // for its other two fields.
            Logger.logEvent(
                StatEventStarted(
                    StatItem(statName, null, ""), StatsService.fetchAggregatedStat
                )
            )
        }

        override fun valueOf(statName: String, status: String) {
            Logger.logEvent(
                StatEventCompleted(
                    StatItem(statName, null, ""),
                    StatsService.fetchAggregatedStat,
                    0,
                    status
                )
            )
        }
    }
}
