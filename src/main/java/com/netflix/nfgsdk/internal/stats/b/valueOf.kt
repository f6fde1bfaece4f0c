/*
 * Declares logging callbacks for stats work: the start and completion of a stat submission, the
 * start and completion of an aggregated-stat fetch, and error reports.
 */
package com.netflix.nfgsdk.internal.stats.b

import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.stats.db.Stat

interface valueOf {

    fun valueOf(stat: Stat, submitNow: Boolean)
    fun AuthFailureError(stat: Stat, status: String, submitNow: Boolean)
    fun NetworkError(statName: String)
    fun valueOf(statName: String, status: String)
    fun values(status: StatsStatus, throwable: Throwable)
}
