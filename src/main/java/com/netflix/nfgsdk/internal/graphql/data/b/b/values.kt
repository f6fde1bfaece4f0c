/*
 * Converts ProfileSwitchFailureReason to and from its raw string for Apollo, through the static
 * methods of valueOf.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.b

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileSwitchFailureReason

/**
 * Enum adapter for NGPProfileSwitchFailureReason. An unknown reason reads as UNKNOWN__.
 */
public class values {
  public object valueOf {
    /**
     * The !! throws when the JSON value is null, so this reader only suits non-null fields.
     */
    @JvmStatic
    public fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileSwitchFailureReason = ProfileSwitchFailureReason.fromRawValue(reader.nextString()!!)

    @JvmStatic
    public fun values(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProfileSwitchFailureReason,
    ) {
      // Writes rawValue, the string that fromRawValue maps back to the same reason.
      writer.value(value.rawValue)
    }
  }
}
