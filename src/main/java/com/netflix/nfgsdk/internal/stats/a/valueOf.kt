/*
 * Fetches one aggregated stat value by name through a GraphQL query and turns the outcome into a
 * Stats.AggregatedStatResult. The user agent given at construction supplies the client that runs
 * the query. The public call blocks the caller's thread until a result is known. Each outcome (a
 * success, a typed error or an Apollo exception) is mapped to a StatsStatus. On success the status
 * and the stat go to com.netflix.nfgsdk.internal.stats.values.valueOf.NetworkError; every other
 * case passes just the status to its JSONException.
 */
package com.netflix.nfgsdk.internal.stats.a

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery
import com.netflix.nfgsdk.internal.graphql.data.b.NGPStat_UnknownStatDefinitionError
import com.netflix.nfgsdk.internal.graphql.data.b.StatValueSuccess
import com.netflix.nfgsdk.internal.graphql.data.b.StatValueNotFoundError
import kotlinx.coroutines.runBlocking

class valueOf(private val userAgent: UserAgent) {

    fun NetworkError(): UserAgent = userAgent

    @Throws(InterruptedException::class)
    fun valueOf(statName: String): Stats.AggregatedStatResult = runBlocking {
        // Get value of Stat
        var response: ApolloResponse<GetAggregatedStatValueQuery.Data>? = null
        // response is declared outside the try so the catch block can still inspect GraphQL errors
        // when the call returned but dataAssertNoErrors threw.
        try {
            val query = GetAggregatedStatValueQuery(statName)

            response = userAgent.NetworkError().values(query)
            // dataAssertNoErrors throws an ApolloException when the response carries errors or no
            // data, which sends control to the catch block instead of the when below.
            val aggregatedStat = response.dataAssertNoErrors.ngpStat_aggregatedStatValue

            // Branches on the GraphQL __typename of the outcome; a null aggregated stat gives a
            // null typename and falls through to ERROR_UNKNOWN.
            when (aggregatedStat?.__typename) {
                StatValueSuccess.type.name -> {
                    val result = AggregatedStat()
                    // Any numeric type is narrowed to Long, so a Double 12.0 becomes 12 and 12.9
                    // truncates to 12.
                    result.value =
                        (aggregatedStat!!.aggregatedStatOutcome.onNGPStat_StatValueSuccess?.aggregatedStatValue as Number).toLong()
                    result.name =
                        aggregatedStat.aggregatedStatOutcome.onNGPStat_StatValueSuccess!!.statDefinitionName

                    return@runBlocking com.netflix.nfgsdk.internal.stats.values.valueOf.NetworkError(
                        StatsStatus.OK,
                        result
                    )
                }
                NGPStat_UnknownStatDefinitionError.type.name -> {
                    return@runBlocking com.netflix.nfgsdk.internal.stats.values.valueOf.JSONException(
                        StatsStatus.ERROR_UNKNOWN_STAT
                    )
                }
                StatValueNotFoundError.type.name -> {
                    return@runBlocking com.netflix.nfgsdk.internal.stats.values.valueOf.JSONException(
                        StatsStatus.ERROR_STAT_VALUE_NOT_FOUND
                    )
                }
                else -> {
                    return@runBlocking com.netflix.nfgsdk.internal.stats.values.valueOf.JSONException(
                        StatsStatus.ERROR_UNKNOWN
                    )
                }
            }
        } catch (exception: ApolloException) {
            // Only Apollo exceptions are caught here; a network failure maps straight to
            // ERROR_NETWORK without looking at the response.
            when (exception) {
                is ApolloNetworkException -> {
                    return@runBlocking com.netflix.nfgsdk.internal.stats.values.valueOf.JSONException(
                        StatsStatus.ERROR_NETWORK
                    )
                }
                else -> {
                    // A response error of type UNAVAILABLE maps to its own status
                    if (response?.hasErrors() == true &&
                        response.errors?.firstOrNull {
                            // When the query threw before returning, response is still null, so
                            // this check is skipped and the result is ERROR_UNKNOWN; errors of any
                            // other type also end in ERROR_UNKNOWN.
                            it.extensions?.get("errorType") == "UNAVAILABLE"
                        } != null
                    ) {
                        return@runBlocking com.netflix.nfgsdk.internal.stats.values.valueOf.JSONException(
                            StatsStatus.ERROR_UNAVAILABLE
                        )
                    }
                    return@runBlocking com.netflix.nfgsdk.internal.stats.values.valueOf.JSONException(
                        StatsStatus.ERROR_UNKNOWN
                    )
                }
            }
        }
    }
}
