/*
 * Defines the SubmitStatsBatch GraphQL mutation for Apollo's runtime. It carries a list of
 * stat-value inputs as its one `$statsArray` variable and returns per-stat outcomes. Data holds a
 * non-null list of NgpStat_submitStatValue entries, each pairing a `__typename` with a statOutcome
 * fragment. The other methods supply the document, the operation name, a variables writer, a
 * result adapter and a compiled root field whose name is decoded through a key set by the
 * companion initialiser. Two companion counters shared by all instances are stepped by most calls.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.text.TextUtils
import com.a.c.`Request$ResourceLocationType`
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.SubmitStatValueInput as getLoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.b.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.d.StatsArray
import com.netflix.nfgsdk.internal.graphql.data.d.removeExclusiveContext

/**
 * Unlike the RefreshAccount query, equality here compares the stat list by content.
 */
class logDx(statsArray: List<getLoggingSchema>) : Mutation<logDx.Data> {

    private val statsArrayValue: List<getLoggingSchema> = statsArray

    val statsArray: List<getLoggingSchema>
        get() {
            // For example, with stateB at 1, stateA becomes 40 and then 18; the returned list is
            // the constructor's own list.
            val i = stateB + 39
            stateA = i % 128
            val value = statsArrayValue
            val i2 = stateB + 17
            stateA = i2 % 128
            return value
        }

    /**
     * Holds one outcome from the batch response. Its equality and hash cover both the type name
     * and the fragment.
     */
    class NgpStat_submitStatValue(val __typename: String, val statOutcome: com.netflix.nfgsdk.internal.graphql.data.fragment.StatOutcome) {

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is NgpStat_submitStatValue) return false
            if (__typename != other.__typename) return false
            if (statOutcome != other.statOutcome) return false
            return true
        }

        override fun hashCode(): kotlin.Int {
            var result = __typename.hashCode()
            result = result * 31 + statOutcome.hashCode()
            return result
        }

        override fun toString(): kotlin.String =
            "NgpStat_submitStatValue(__typename=$__typename, statOutcome=$statOutcome)"
    }

    /**
     * The hash delegates to the list, so the same entries in a different order generally hash and
     * compare differently.
     */
    class Data(

        val ngpStat_submitStatValues: List<NgpStat_submitStatValue>
    ) : Mutation.Data {

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (ngpStat_submitStatValues != other.ngpStat_submitStatValues) return false
            return true
        }

        override fun hashCode(): kotlin.Int {
            return ngpStat_submitStatValues.hashCode()
        }

        override fun toString(): kotlin.String =
            "Data(ngpStat_submitStatValues=$ngpStat_submitStatValues)"
    }

    /**
     * The id is the empty string whenever this method returns.
     */
    override fun id(): String {
        val i = stateA + 61
        stateB = i % 128
        val i2 = stateB + 29
        stateA = i2 % 128
        if (i2 % 2 != 0) {
            (null as logDx?)!!.hashCode()
        }
        return ""
    }

    override fun document(): String {
        val i = stateA + 67
        stateB = i % 128
        val i2 = stateA + 61
        stateB = i2 % 128
        // `$statsArray` is a non-null list of non-null inputs. The outcome fragment gives values
        // only for the success type (definition name, value, aggregated value); the two error
        // types expose only `__typename`.
        return "mutation SubmitStatsBatch(\$statsArray: [NGPStat_SubmitStatValueInput!]!) { ngpStat_submitStatValues(data: \$statsArray) { __typename ...statOutcome } }  fragment statOutcome on NGPStat_SubmitStatValueOutcome { __typename ... on NGPStat_SubmitStatValueSuccess { statDefinitionName statValue aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_ArchivedStatDefinitionError { __typename } }"
    }

    override fun name(): String {
        val i = stateB + 77
        stateA = i % 128
        val i2 = stateA + 41
        stateB = i2 % 128
        // This string matches the mutation name inside document().
        return "SubmitStatsBatch"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Both branches write the variables through `StatsArray.write` with this instance.
        val i = stateB + 85
        stateA = i % 128
        if (i % 2 != 0) {
            StatsArray.write(writer, customScalarAdapters, this)
            (null as logDx?)!!.hashCode()
        } else {
            StatsArray.write(writer, customScalarAdapters, this)
        }
        val i2 = stateA + 37
        stateB = i2 % 128
        if (i2 % 2 == 0) {
            val fault = 79 / 0
        }
    }

    override fun adapter(): Adapter<Data> {
        val i = stateB + 87
        stateA = i % 128
        // `obj()` wraps the adapter so that it handles the whole Data object.
        return removeExclusiveContext.JSONException.JSONException.obj()
    }

    override fun rootField(): CompiledField {
        // The root field pairs the Mutation type with the `c.logDx` selections. The decoded name
        // is interned, so each call yields the same String instance.
        val field = CompiledField.Builder(
            name = decode("", 1 - TextUtils.indexOf("", "", 0, 0)).intern(),
            type = MutationType.type as CompiledType
        )
            .selections(com.netflix.nfgsdk.internal.graphql.data.c.logDx.selections())
            .build()
        val i = stateB + 47
        stateA = i % 128
        return field
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val i = stateA + 97
            stateB = i % 128
            return i % 2 != 0
        }
        if (other !is logDx) {
            val i = stateB + 11
            stateA = i % 128
            return i % 2 != 0
        }
        // List inequality compares the elements pairwise and in order, so a reordered batch counts
        // as different.
        if (statsArrayValue != other.statsArrayValue) {
            val i = stateB + 11
            stateA = i % 128
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val i = stateA + 113
        stateB = i % 128
        // The hash comes from the list alone, matching the content-based equals.
        val hashCode = statsArrayValue.hashCode()
        if (i % 2 == 0) {
            (null as logDx?)!!.hashCode()
        }
        val i2 = stateA + 1
        stateB = i2 % 128
        if (i2 % 2 == 0) {
            (null as Array<Any?>?)!!.size
        }
        return hashCode
    }

    override fun toString(): String {
        // The label says SubmitStatsBatchMutation rather than the class name.
        val string = "SubmitStatsBatchMutation(statsArray=$statsArrayValue)"
        val i = stateB + 65
        stateA = i % 128
        return string
    }

    companion object {
        // Rolling call counters; their parity selects the branches that fault.
        private var stateA: Int = 0
        private var stateB: Int = 1
        /**
         * This key is a Long because decode multiplies it by the character position and XORs the
         * full 64-bit product before truncating.
         */
        private var decodeKey: Long = 0L

        init {
            initDecodeKey()
            val i = stateA + 45
            stateB = i % 128
        }

        private fun initDecodeKey() {
            // The key is assigned during companion initialisation, before any call to rootField
            // can reach decode.
            decodeKey = -8828279962342190281L
        }

        // XORs each char after the four-char header with the header and a key-derived stream.
        private fun decode(encoded: String, seed: Int): String {
            val source = encoded.toCharArray()
            synchronized(`Request$ResourceLocationType`.AuthFailureError) {
                val result = `Request$ResourceLocationType`.valueOf(decodeKey, source, seed)
                `Request$ResourceLocationType`.values = 4
                while (`Request$ResourceLocationType`.values < result.size) {
                    `Request$ResourceLocationType`.valueOf = `Request$ResourceLocationType`.values - 4
                    result[`Request$ResourceLocationType`.values] = (
                        result[`Request$ResourceLocationType`.values].code.toLong()
                            xor result[`Request$ResourceLocationType`.values % 4].code.toLong()
                            xor (`Request$ResourceLocationType`.valueOf * decodeKey)
                        ).toInt().toChar()
                    `Request$ResourceLocationType`.values++
                }
                return String(result, 4, result.size - 4)
            }
        }
    }
}
