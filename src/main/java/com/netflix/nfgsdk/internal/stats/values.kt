/*
 * Static helpers that build SubmitStatResult, AggregatedStatResult and StatItem objects from
 * stored stats. They also create new Stat rows with a random UUID and the current elapsed
 * realtime, and decide whether a stored stat is still inside its six-hour validity window.
 */
package com.netflix.nfgsdk.internal.stats

import android.os.SystemClock
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.stats.db.Stat
import java.util.UUID
import java.util.concurrent.TimeUnit

public class values {
    public companion object valueOf {
        /**
         * Six hours in milliseconds, which is 21,600,000, the width of the window checked at the
         * end of this object.
         */
        private val sixHours: Long = TimeUnit.HOURS.toMillis(6)

        fun valueOf(): Long = sixHours

        /**
         * The default null aggregatedStat lets failure results leave it out.
         */
        fun NetworkError(status: StatsStatus, statItem: StatItem, aggregatedStat: AggregatedStat? = null): Stats.SubmitStatResult {
            val result = Stats.SubmitStatResult()
            result.status = status
            result.submittedStat = statItem
            result.aggregatedStat = aggregatedStat
            return result
        }

        fun AuthFailureError(status: StatsStatus, stat: Stat, aggregatedStat: AggregatedStat?): Stats.SubmitStatResult {
            val result = Stats.SubmitStatResult()
            result.status = status
            result.submittedStat = NetworkError(stat)
            result.aggregatedStat = aggregatedStat
            return result
        }

        fun NetworkError(status: StatsStatus, aggregatedStat: AggregatedStat? = null): Stats.AggregatedStatResult {
            val result = Stats.AggregatedStatResult()
            result.status = status
            result.aggregatedStat = aggregatedStat
            return result
        }

        fun JSONException(status: StatsStatus) = NetworkError(status, aggregatedStat = null)

        fun NetworkError(stat: Stat): StatItem {
            val item = StatItem()
            item.name = stat.values()
            item.value = stat.valueOf()
            return item
        }

        /**
         * Gives every stat in the list the same status with no aggregated value, as is done when a
         * batch reply cannot be matched to its stats.
         */
        fun AuthFailureError(status: StatsStatus, statsList: List<Stat>): List<Stats.SubmitStatResult> {
            val list = ArrayList<Stats.SubmitStatResult>()
            for (stat in statsList) {
                list.add(NetworkError(status, NetworkError(stat)))
            }
            return list
        }

        fun values() = UUID.randomUUID().toString()

        fun values(s: Stat) = com.netflix.cl.model.game.StatItem(s.values(), s.NetworkError(), s.valueOf().toString())
        /**
         * Each new stat gets a fresh random id and is stamped with the current elapsed realtime.
         */
        fun valueOf(statItem: StatItem, profileGuid: String) : Stat = Stat(values(), profileGuid, statItem.name, statItem.value, NetworkError())
        /**
         * Milliseconds since boot. With the validity check below, a stat stamped at 1,000,000
         * stays valid while this is below 22,600,000.
         */
        fun NetworkError() = SystemClock.elapsedRealtime()

        // A stat without a timestamp, or one younger than the validity window, is still valid
        fun AuthFailureError(s: Stat) = s.ParseError() == 0L || NetworkError() < s.ParseError() + valueOf()
    }
}
