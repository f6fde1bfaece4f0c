/*
 * Writes the variables of LeaderboardCurrentPlayerEntryQuery into the JSON object that Apollo has
 * opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery

/**
 * Variables of LeaderboardCurrentPlayerEntry: the leaderboard name.
 */
object NetworkError {
    @JvmStatic
    fun valueOf(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: LeaderboardCurrentPlayerEntryQuery,
    ) {
        // The key must match the operation's variable name. StringAdapter writes the value as a
        // non-null string.
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    }
}
