/*
 * Serializes the variables of LeaderboardMoreEntriesBackwardQuery under the names leaderboardName,
 * last and before, the same variable names that the compiled selections in values refer to.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NoConnectionError : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery {
        // Variables are never parsed from a response, so reading throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery
    ) {
        // leaderboardName is required, while a null last or before is written as an explicit JSON
        // null rather than omitted.
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
        writer.name("last")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.last)
        writer.name("before")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.before)
    }
}
