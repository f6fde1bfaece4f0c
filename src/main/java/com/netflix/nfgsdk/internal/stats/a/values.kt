/*
 * Chooses the object used to submit a list of stats. It returns the stored companion instance when
 * one is set; otherwise it builds a new NetworkError from the user agent and stats without storing
 * it.
 */
package com.netflix.nfgsdk.internal.stats.a

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.stats.db.Stat

class values {

    companion object AuthFailureError {
        private var workflow: JSONException? = null

        fun NetworkError(): JSONException? = workflow

        fun valueOf(
            userAgent: UserAgent,
            statList: List<Stat>
        ): JSONException {
            if (workflow != null) return workflow as JSONException
            return com.netflix.nfgsdk.internal.stats.a.NetworkError(userAgent, statList)
        }
    }
}
