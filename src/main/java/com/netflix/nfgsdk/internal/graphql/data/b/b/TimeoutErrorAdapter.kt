/*
 * Serializes LoginCredentials into request JSON: userLoginId and password are always written,
 * countryCode only when its Optional is Present.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.b.LoginCredentials

public object TimeoutErrorAdapter : Adapter<Any> {
  /**
   * Throws on read; this adapter supports writing only.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Any = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // Typed Any, so any other argument type fails this cast with ClassCastException.
    val `value`: LoginCredentials = value as LoginCredentials
    writer.name("userLoginId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userLoginId)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
    // When countryCode is Absent the key is left out entirely; Present(null) writes an explicit
    // JSON null.
    if (value.countryCode is Optional.Present) {
      writer.name("countryCode")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.countryCode as Optional.Present<String?>)
    }

  }
}
