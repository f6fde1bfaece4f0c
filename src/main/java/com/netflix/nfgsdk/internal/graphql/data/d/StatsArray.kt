/*
 * Serializes a logDx value as a single JSON field, statsArray, holding a list of objects that
 * StatAdapter writes. The adapter only writes: toJson forwards to write, and fromJson always
 * throws. write emits a field name and its value but no enclosing braces, so the caller must
 * already have opened the surrounding object.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.b.StatAdapter

public object StatsArray : Adapter<com.netflix.nfgsdk.internal.graphql.data.logDx> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logDx {
    // Any attempt to read this type fails here with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.logDx) {
    write(writer, customScalarAdapters, value)
  }

  public fun write(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.logDx) {
    writer.name("statsArray")
    // list() wraps the elements in a JSON array, and obj() puts each element inside its own object
    // braces.
    StatAdapter.obj().list().toJson(writer,
        customScalarAdapters, value.statsArray)
  }
}
