package com.netflix.nfgsdk.internal.graphql.data.b.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.b.TimeoutError

public object TimeoutErrorAdapter : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Any = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    val `value`: TimeoutError = value as TimeoutError
    writer.name("userLoginId")
    StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
    if (value.valueOf() is Optional.Present) {
      writer.name("countryCode")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.valueOf() as Optional.Present<String?>)
    }

  }
}
