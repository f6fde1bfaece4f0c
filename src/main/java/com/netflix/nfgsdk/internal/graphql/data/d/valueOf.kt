/*
 * Combines a retry policy for requests with the JSON adapters for the aggregated stat value query.
 * The policy keeps a retry count and a timeout, doubles the timeout on each failed attempt, and
 * rethrows the error once more than two retries are used. JSONException parses the query's Data by
 * handing its single field to NetworkError. NetworkError reads __typename, rewinds, and parses the
 * fragment from the same object; writing follows the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.android.volley.VolleyError
import com.netflix.android.volley.logI
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery.NgpStat_aggregatedStatValue as valueOf_2

/**
 * Default retry policy for volley requests.
 */
open class valueOf @JvmOverloads constructor(i: Int = 2500) : logI {
    /** The current retry count.  */
    private var currentRetryCount: Int = 0

    /**
     * Returns the timeout for the next attempt. It starts at the constructor value, which is 2500
     * ms by default, and grows with each retry.
     */
    public override fun AuthFailureError(): Int = currentTimeoutMs

    /** The current timeout in milliseconds.  */
    private var currentTimeoutMs: Int = i

    public override fun valueOf(): Int =
            currentRetryCount

    /** The maximum number of retries. */
    private val maxNumRetries = 2

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     * @param error The error of the last attempt, rethrown once no retries remain.
     */
    public override fun AuthFailureError(error: VolleyError) {
        // The count is raised before the limit check, so the first two calls pass and the third
        // one (count 3 > 2) throws. That allows two retries.
        currentRetryCount++
        currentTimeoutMs = (currentTimeoutMs + currentTimeoutMs * backoffMultiplier).toInt()
        // With backoffMultiplier 1, the timeout adds itself each call. From the default start this
        // gives 5000, then 10000, then 20000 ms, and the last value is set even on the call that
        // throws.
        if (currentRetryCount > maxNumRetries) {
            throw error
        }
    }

    /**
     * After one retry with the default timeout, this reads like "valueOf: <hash>, 1 / 2 [5000ms]"
     * for this class.
     */
    override fun toString(): String =
            String.format("${javaClass.simpleName}: %d, %d / %d [%dms]",
                    hashCode(), currentRetryCount, maxNumRetries, currentTimeoutMs)

    /** The backoff multiplier for the policy.  */
    private val backoffMultiplier = 1f

        object JSONException : Adapter<com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery.Data = values(reader, customScalarAdapters)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery.Data) = valueOf(writer, customScalarAdapters, value)

    fun values(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery.Data {
        var aggregatedStatValue: valueOf_2? = null

        while (true) {
            // The index of the name in RESPONSE_NAMES picks the branch. Any other result, such as
            // reaching the end of the object, ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so that NetworkError can rewind over it. An
                // absent or null field leaves the value null, which the nullable Data field
                // accepts.
                0 -> aggregatedStatValue = NetworkError.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery.Data(
    aggregatedStatValue)
    }

    fun valueOf(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery.Data) {
        writer.name("ngpStat_aggregatedStatValue")
        // nullable writes a JSON null when the field has no value.
        NetworkError.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpStat_aggregatedStatValue)
    }

    /**
     * The order of this list must match the indexes in the when branches of values.
     */
    private val RESPONSE_NAMES: List<String> = listOf("ngpStat_aggregatedStatValue")
        }
    
    object NetworkError : Adapter<valueOf_2> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf_2 = NetworkError(reader, customScalarAdapters)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: valueOf_2) = AuthFailureError(writer, customScalarAdapters, value)

        fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf_2 {
            var typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If __typename is absent, parsing stops here with IllegalStateException, before any
            // fragment fields are read.
            check(typename != null) {
                "__typename was not found"
            }

            // The first pass consumed the object's fields, so the reader returns to the object's
            // start and the fragment adapter reads those same fields again. This depends on the
            // object having been buffered by obj(true).
            reader.rewind()
            val fragmentData = com.netflix.nfgsdk.internal.graphql.data.fragment.AggregatedStatOutcomeAdapters.Data.fromJson(reader, customScalarAdapters)

            return valueOf_2(
    typename, fragmentData)
        }

        fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: valueOf_2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same JSON object right after __typename, not into
            // a nested object, mirroring how NetworkError reads them.
            com.netflix.nfgsdk.internal.graphql.data.fragment.AggregatedStatOutcomeAdapters.Data.toJson(writer, customScalarAdapters, value.aggregatedStatOutcome)}

        
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
                }
    }
