/*
 * Exception that carries a StatsStatus, which callers read back through JSONException().
 */
package com.netflix.nfgsdk.internal.stats

import com.netflix.android.api.stats.StatsStatus

public class StatsException(private val statusValue: StatsStatus, message: String, throwable: Throwable?) :
    Exception(message, throwable) {

    public fun JSONException(): StatsStatus = statusValue
}
