/*
 * Describes a GraphQL query for one leaderboard's name and total entry count, parameterized by
 * leaderboardName, in the shape Apollo's Query interface expects. Apollo uses document() and
 * name() to build the request, serializeVariables() to write the variable and adapter() to turn
 * the response into Data, NgpLeaderboard and OnNGPLeaderboard. rootField() pairs a field name
 * computed at runtime with a shared selection set.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.text.TextUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Query as QueryType

class NetworkError(val leaderboardName: String) : Query<NetworkError.Data> {

    override fun id(): String {
        return ""
    }

    /**
     * The dollar signs are escaped so Kotlin does not interpolate them, and the inline fragment
     * means onNGPLeaderboard stays null whenever the returned __typename is some other type.
     */
    override fun document(): String =
        "query LeaderboardInfo(\$leaderboardName: ID!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name totalPlayerEntries } } }"

    override fun name() = "LeaderboardInfo"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Passes this query itself so the external adapter can read its fields while it writes the
        // variables.
        com.netflix.nfgsdk.internal.graphql.data.d.ResourceLocationType.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureError.LeaderboardAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        decode("", TextUtils.getCapsMode("", 0, 0) + 18899).intern(),
        QueryType.type as CompiledType
    ).selections(com.netflix.nfgsdk.internal.graphql.data.c.LeaderboardSelections.ngpLeaderboardSelections).build()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NetworkError) {
            return false
        }
        // Only leaderboardName takes part, so two queries for the same leaderboard are equal and
        // hash alike.
        return leaderboardName == other.leaderboardName
    }

    override fun hashCode(): Int = leaderboardName.hashCode()

    override fun toString(): String = "LeaderboardInfoQuery(leaderboardName=$leaderboardName)"

    data class Data(val ngpLeaderboard: NgpLeaderboard?) : Query.Data

    data class NgpLeaderboard(
        val __typename: String,
        val onNGPLeaderboard: OnNGPLeaderboard?,
    )

    data class OnNGPLeaderboard(
        val name: String,
        val totalPlayerEntries: Int?,
    )

    companion object {
        private const val KEY: Long = -8735008462583329337L

        // Decodes an obfuscated string constant by xor-ing each char with its position, the mask and the key.
        private fun decode(value: String, mask: Int): String {
            val chars = value.toCharArray()
            val result = CharArray(chars.size)
            for (i in chars.indices) {
                // Infix xor binds looser than *, so each char code is xor-ed with i * mask; after
                // widening to Long and xor with KEY, toInt().toChar() keeps only the low 16 bits,
                // so only those bits of KEY affect the output.
                result[i] = ((chars[i].code xor i * mask).toLong() xor KEY).toInt().toChar()
            }
            return String(result)
        }
    }
}
