/*
 * Converts LoginFailureCause to and from its raw string through the static methods of
 * NetworkError.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.b

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.LoginFailureCause

/**
 * Enum adapter for LoginFailureCause. A cause this build does not know reads as UNKNOWN__.
 */
public class AuthFailureError {
  public object NetworkError {
    /**
     * The !! throws when the JSON value is null, so this reader only suits non-null fields.
     */
    @JvmStatic
    public fun values(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoginFailureCause = LoginFailureCause.fromRawValue(reader.nextString()!!)

    @JvmStatic
    public fun values(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoginFailureCause,
    ) {
      // Writes rawValue, the same string that fromRawValue reads back.
      writer.value(value.rawValue)
    }
  }
}
