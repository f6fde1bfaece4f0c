/*
 * Writes the variables of LeaderboardMoreEntriesForwardQuery, imported here under the alias
 * JSONException, as named JSON fields for a GraphQL request. Only the writing direction works, and
 * reading throws. The caller must already have opened the enclosing JSON object, because toJson
 * only emits names and values.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery as JSONException

object ServerError: Adapter<JSONException> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException {
    // This adapter is used only to send values, so any attempt to decode with it fails at once
    // instead of building a query object.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JSONException) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    writer.name("first")
    // The nullable adapters write JSON null for a missing first or after rather than leaving the
    // field out, so all three names are always written.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("after")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.after)
  }
}
