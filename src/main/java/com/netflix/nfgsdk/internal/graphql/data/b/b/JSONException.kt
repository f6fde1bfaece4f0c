/*
 * Converts Logger.State to and from its raw string for Apollo, through the static methods of
 * NetworkError.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.b

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.Logger

/**
 * Enum adapter for NGPSSOLoginFailureCause (Logger.State). An unknown cause reads as UNKNOWN__.
 */
internal class JSONException {
  internal object NetworkError {
    /**
     * The !! throws when the JSON value is null, so this reader only suits non-null fields.
     */
    @JvmStatic
    internal fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Logger.State = Logger.State.fromRawValue(reader.nextString()!!)

    @JvmStatic
    internal fun valueOf(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Logger.State,
    ) {
      // Writes rawValue, the string that fromRawValue maps back to the same state.
      writer.value(value.rawValue)
    }
  }
}
