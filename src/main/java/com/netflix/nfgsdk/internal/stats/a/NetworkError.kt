/*
 * Builds one batched GraphQL submission from a list of stored stats and turns the server's reply
 * into one SubmitStatResult per stat. The stats are converted to mutation inputs and to the
 * request object once, at construction, so valueOf exposes exactly the request that
 * AuthFailureError later sends. AuthFailureError blocks on that request, then mapResults pairs
 * each reply entry with the stat at the same index and picks a status from the entry's typename.
 * Apollo failures are rethrown as StatsException carrying a network, unavailable or internal
 * status.
 */
package com.netflix.nfgsdk.internal.stats.a

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.b.valueOf as Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.b.NGPStat_UnknownStatDefinitionError
import com.netflix.nfgsdk.internal.graphql.data.b.SubmitStatValueInput as getLoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.b.ArchivedStatDefinitionError
import com.netflix.nfgsdk.internal.graphql.data.b.NGPStat_SubmitStatValueSuccess
import com.netflix.nfgsdk.internal.graphql.data.logDx
import com.netflix.nfgsdk.internal.stats.StatsException
import com.netflix.nfgsdk.internal.stats.db.Stat
import com.netflix.nfgsdk.internal.stats.values
import kotlinx.coroutines.runBlocking

/**
 * Generates the graphQL request based on the provided stat list and submits it
 */
public class NetworkError(private val userAgent: UserAgent, private val statsList: List<Stat>) :
    com.netflix.nfgsdk.internal.stats.a.JSONException {

    /**
     * Inputs keep the order of statsList, and mapResults relies on the results coming back in that
     * same order.
     */
    private val loggingSchemas: List<getLoggingSchema> = statsList.map { s -> getLoggingSchema(s.values(), s.valueOf(), s.NetworkError()) }
    private val request = logDx(loggingSchemas)

    public fun valueOf(): logDx = request

    @Throws(StatsException::class, InterruptedException::class)
    public override fun AuthFailureError(): List<Stats.SubmitStatResult> = runBlocking {
        Log.NetworkError(TAG, "executing SubmitStatsBatchRequest")
        statsList.forEach { s -> Log.NetworkError(TAG, "$s") }
        // Declared outside the try so that, when dataAssertNoErrors throws on a reply with GraphQL
        // errors, the catch can still inspect those errors.
        var response: ApolloResponse<logDx.Data>? = null
        try {
            response = userAgent.NetworkError().NetworkError(request)
            mapResults(response.dataAssertNoErrors.ngpStat_submitStatValues)
        } catch (e: ApolloException) {
            Log.AuthFailureError(TAG, "ApolloException ${e.localizedMessage}")
            // A transport failure wins. Otherwise any GraphQL error tagged errorType UNAVAILABLE
            // yields ERROR_UNAVAILABLE, and everything else, including a failure before any
            // response arrived, is ERROR_INTERNAL.
            val statsStatus = when {
                e is ApolloNetworkException -> StatsStatus.ERROR_NETWORK
                response?.errors?.any { it.extensions?.get("errorType") == "UNAVAILABLE" } == true -> StatsStatus.ERROR_UNAVAILABLE
                else -> StatsStatus.ERROR_INTERNAL
            }
            throw StatsException(statsStatus, "SubmitStatsBatchRequest threw an exception", e)
        }
    }

    private fun mapResults(results: List<logDx.NgpStat_submitStatValue>?): List<Stats.SubmitStatResult> {
        val aggregatedStatResults: MutableList<Stats.SubmitStatResult>
        // A missing or misaligned reply cannot be matched by index, so every stat gets
        // ERROR_INTERNAL; for example, 3 stats and 2 results give three ERROR_INTERNAL entries.
        if (results == null || results.size != statsList.size) {
            return values.AuthFailureError(StatsStatus.ERROR_INTERNAL, statsList)
        } else {
            aggregatedStatResults = ArrayList()
            for (i in statsList.indices) {
                val r = results[i]
                val type = r.__typename
                if (type == NGPStat_SubmitStatValueSuccess.type.name) {
                    val statInfo = AggregatedStat()
                    statInfo.name = r.statOutcome.onNGPStat_SubmitStatValueSuccess?.statDefinitionName
                    // Only the success branch fills an AggregatedStat, and the returned value is
                    // read as a Number and widened to Long.
                    statInfo.value = (r.statOutcome.onNGPStat_SubmitStatValueSuccess?.aggregatedStatValue as Number).toLong()
                    aggregatedStatResults.add(
                        values.NetworkError(
                            StatsStatus.OK,
                            values.NetworkError(statsList[i]), statInfo
                        )
                    )
                } else if (type == NGPStat_UnknownStatDefinitionError.type.name) {
                    aggregatedStatResults.add(
                        values.NetworkError(
                            StatsStatus.ERROR_UNKNOWN_STAT,
                            values.NetworkError(statsList[i])
                        )
                    )
                } else if (type == ArchivedStatDefinitionError.type.name) {
                    aggregatedStatResults.add(
                        values.NetworkError(
                            StatsStatus.ERROR_ARCHIVED_STAT,
                            values.NetworkError(statsList[i])
                        )
                    )
                } else {
                    // Any other typename still produces an entry, which keeps the output the same
                    // length as statsList.
                    aggregatedStatResults.add(
                        values.NetworkError(
                            StatsStatus.ERROR_UNKNOWN,
                            values.NetworkError(statsList[i])
                        )
                    )
                }
            }
            return aggregatedStatResults
        }
    }

    public companion object JSONException {
        private const val TAG = "nf_SubmitStatBatchRequest"
    }
}
