/*
 * Reads and writes the JSON of a stat-submission response: a top-level object holding a list of
 * results. Each result keeps its __typename plus the fields handled by the shared
 * SubmitStatValueResult fragment adapter. JSONException reads the list through values and wraps
 * each element with obj(true), so values can read __typename, rewind and hand the same element to
 * the fragment adapter. Both adapters are private-constructor singletons reached through their
 * companion JSONException field, and toJson writes fields in the same order fromJson reads them.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.logDx.Data as SubmitStatValuesData
import com.netflix.nfgsdk.internal.graphql.data.logDx.NgpStat_submitStatValue as SubmitStatValue

/**
 * Has no members of its own apart from the two nested adapters.
 */
class removeExclusiveContext {
  class JSONException private constructor() : Adapter<SubmitStatValuesData> {
    companion object {
      @JvmField
      val JSONException: JSONException = removeExclusiveContext.JSONException()

      private val FIELDS = listOf("ngpStat_submitStatValues")
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): SubmitStatValuesData = NetworkError(reader, customScalarAdapters)

    /**
     * The list field is required, so if the key is absent, !! at the return throws
     * NullPointerException.
     */
    fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitStatValuesData {
      var _submitStatValues: List<SubmitStatValue>? = null
      loop@ while (true) {
        when (reader.selectName(FIELDS)) {
          // list() reads a JSON array, where an empty array gives an empty list, and obj(true)
          // buffers each element so values can rewind within it.
          0 -> _submitStatValues = values.JSONException.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SubmitStatValuesData(
        _submitStatValues!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: SubmitStatValuesData) = NetworkError(writer,
        customScalarAdapters, value)

    fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitStatValuesData) {
      writer.name("ngpStat_submitStatValues")
      values.JSONException.obj(true).list().toJson(writer, customScalarAdapters, value.ngpStat_submitStatValues)
    }
  }

  /**
   * Adapter for one list element, combining its __typename with the fragment's fields.
   */
  class values private constructor() : Adapter<SubmitStatValue> {
    companion object {
      @JvmField
      val JSONException: values = values()

      private val FIELDS = listOf("__typename")
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): SubmitStatValue = AuthFailureError(reader, customScalarAdapters)

    fun AuthFailureError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitStatValue {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(FIELDS)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An element without __typename throws IllegalStateException.
      check(_typename != null) {
        "__typename was not found"
      }
      // The rewind lets the fragment adapter read the element from its start, including fields
      // that came before __typename.
      reader.rewind()
      // The fragment adapter runs for every element whatever its type name, reading from the same
      // buffered object.
      val dump = com.netflix.nfgsdk.internal.graphql.data.fragment.SubmitStatValueResultAdapters.SubmitStatValueResult.fromJson(reader, customScalarAdapters)
      return SubmitStatValue(_typename, dump)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: SubmitStatValue) = JSONException(writer, customScalarAdapters, value)

    fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitStatValue) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object right after __typename, matching
      // the flat shape the read side expects.
      com.netflix.nfgsdk.internal.graphql.data.fragment.SubmitStatValueResultAdapters.SubmitStatValueResult.toJson(writer, customScalarAdapters, value.statOutcome)
    }
  }
}
