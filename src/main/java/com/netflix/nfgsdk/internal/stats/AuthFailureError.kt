package com.netflix.nfgsdk.internal.stats

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.netflix.android.api.stats.StatsStatus

/* Handler that reports exceptions thrown while dispatching a message to the given handler instead of letting them escape */
public class AuthFailureError(
    looper: Looper,
    private val exceptionHandler: NetworkError
) : Handler(looper) {

    public interface NetworkError {
        public fun values(statsStatus: StatsStatus, error: Exception)
    }

    override fun dispatchMessage(msg: Message) {
        try {
            super.dispatchMessage(msg)
        } catch (e: Exception) {
            exceptionHandler.values(StatsStatus.ERROR_UNKNOWN, error = e)
        }
    }
}
