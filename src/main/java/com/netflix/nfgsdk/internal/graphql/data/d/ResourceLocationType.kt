/*
 * Writes a GraphQL input object that holds only leaderboardName; reading one back from JSON is not
 * supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResourceLocationType : Adapter<com.netflix.nfgsdk.internal.graphql.data.NetworkError> {
    /**
     * Always throws IllegalStateException through error(), so this adapter can only write.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): com.netflix.nfgsdk.internal.graphql.data.NetworkError = error("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.NetworkError
    ) {
        // Only the field is written; beginning and ending the enclosing object are left to the
        // caller.
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    }
}
