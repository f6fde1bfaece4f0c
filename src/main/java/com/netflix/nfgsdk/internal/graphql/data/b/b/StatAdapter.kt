package com.netflix.nfgsdk.internal.graphql.data.b.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.getLoggingSchema

public object StatAdapter : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Any = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    val `value`: getLoggingSchema = value as getLoggingSchema
    writer.name("statDefinitionName")
    StringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
    writer.name("statValue")
    AnyAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
    writer.name("idempotentKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.values())

  }
}
