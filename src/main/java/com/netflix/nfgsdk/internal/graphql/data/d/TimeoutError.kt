/*
 * Writes the two variables of ParseError, leaderboardName and maxEntries, as named fields into a
 * JSON object that the caller has already opened. Reading is not supported and throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.ParseError

object TimeoutError : Adapter<ParseError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
    // Decoding is refused outright, because this adapter only serializes variables.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParseError) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    writer.name("maxEntries")
    // IntAdapter is the non-null adapter, so maxEntries is always written as a number, never as
    // null.
    IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
  }
}
