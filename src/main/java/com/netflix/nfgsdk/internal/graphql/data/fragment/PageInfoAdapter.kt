/*
 * Reads and writes the four paging fields of a PageInfo as JSON through Apollo's Adapter
 * interface. Both methods work on the members of an object that the caller has already opened, so
 * neither starts or ends an object itself. Reading accepts the keys in any order, while writing
 * always emits all four keys in one fixed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class PageInfoAdapter {
  object Json : Adapter<PageInfo> {
    private val RESPONSE_NAMES = listOf("hasNextPage", "hasPreviousPage", "startCursor", "endCursor")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
      // initialise
      var hasNextPage: Boolean? = null
      var hasPreviousPage: Boolean? = null
      var startCursor: String? = null
      var endCursor: String? = null

      // Each pass asks selectName for the index of the next key in RESPONSE_NAMES: for
      // {"endCursor":"c1","hasNextPage":true} it returns 3, then 0. Any other result ends the
      // loop, and a repeated key overwrites the earlier value.
      while (true) {
        val responseName = reader.selectName(RESPONSE_NAMES)
        when (responseName) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The two flags are required, so if either key never appeared the !! throws a
      // NullPointerException. Absent cursors simply stay null.
      return PageInfo(
        hasNextPage!!,
        hasPreviousPage!!,
        startCursor,
        endCursor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)

      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)

      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }
}
