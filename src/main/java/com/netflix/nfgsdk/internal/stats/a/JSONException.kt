/*
 * Contract for a blocking stats submission that returns per-stat results or throws StatsException.
 */
package com.netflix.nfgsdk.internal.stats.a

import com.netflix.android.api.stats.Stats
import com.netflix.nfgsdk.internal.stats.StatsException

public interface JSONException {

    @Throws(StatsException::class, InterruptedException::class)
    public fun AuthFailureError(): List<Stats.SubmitStatResult>
}
