/*
 * Maps a ResourceLocationType to and from JSON as a required __typename string and a nullable
 * value string. Both methods run inside an object the caller opens. Keys are read in any order and
 * written in a fixed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class ResourceLocationTypeAdapter {
  object Json : Adapter<ResourceLocationType> {
    private val RESPONSE_NAMES = listOf("__typename", "value")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType {
      // initialise
      var __typename: String? = null
      var value: String? = null

      while (true) {
        val responseName = reader.selectName(RESPONSE_NAMES)
        when (responseName) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename must be present or the !! throws. value stays null when its key is absent or
      // holds JSON null.
      return ResourceLocationType(
        __typename!!,
        value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The value key is always written, as JSON null when the property is null.
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
