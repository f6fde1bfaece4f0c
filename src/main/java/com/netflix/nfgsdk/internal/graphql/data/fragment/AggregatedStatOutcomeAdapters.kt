/*
 * Reads and writes AggregatedStatOutcome JSON through Apollo's Adapter interface. Data.fromJson
 * first scans the object for __typename, then rewinds the reader once per inline fragment and
 * passes it to the matching branch adapter, which scans the same object for its own field names.
 * No fromJson here opens or closes the object, so the caller must position the reader inside it,
 * and the reader must support rewind. toJson mirrors this by writing __typename and then the
 * fields of every non-null branch into one object the caller has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.annotations.ApolloInternal
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

@OptIn(ApolloInternal::class)
internal class AggregatedStatOutcomeAdapters {
  /**
   * Top-level adapter; each branch is gated on __typename alone, so with three distinct type names
   * at most one branch is non-null.
   */
  internal object Data : Adapter<AggregatedStatOutcome> {
    private val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStatOutcome {
      var __typename: String? = null
      // Keeps reading while selectName maps a name to index 0; any other result ends the scan.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException if the scan ended without a __typename, because every type
      // check below is tested against it.
      checkNotNull(__typename) {
        "__typename was not found"
      }

      // Each inline fragment reads the object again from its start.
      reader.rewind()
      // possibleTypes matches when __typename equals the named type; for example, __typename
      // "NGPStat_StatValueNotFoundError" fails here and at the next check, so only the third
      // branch is read and the other two stay null.
      val onNGPStat_StatValueSuccess = if (possibleTypes("NGPStat_StatValueSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
        OnStatValueSuccess.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // Dropping this rewind would leave the reader at the end of the object, so the next branch
      // adapter would find no __typename and throw at its !!.
      reader.rewind()
      val onNGPStat_UnknownStatDefinitionError = if (possibleTypes("NGPStat_UnknownStatDefinitionError").evaluate(customScalarAdapters.variables(), __typename)) {
        OnUnknownStatDefinitionError.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      reader.rewind()
      val onNGPStat_StatValueNotFoundError = if (possibleTypes("NGPStat_StatValueNotFoundError").evaluate(customScalarAdapters.variables(), __typename)) {
        OnStatValueNotFoundError.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // An unrecognised __typename still yields a result, with all three branches null.
      return AggregatedStatOutcome(
        __typename = __typename,
        onNGPStat_StatValueSuccess = onNGPStat_StatValueSuccess,
        onNGPStat_UnknownStatDefinitionError = onNGPStat_UnknownStatDefinitionError,
        onNGPStat_StatValueNotFoundError = onNGPStat_StatValueNotFoundError
      )
    }

    /**
     * Writes __typename, then the fields of each non-null branch into the same object without
     * opening or closing it; the error branches write the __typename name a second time.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregatedStatOutcome) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onNGPStat_StatValueSuccess != null) {
        OnStatValueSuccess.toJson(writer, customScalarAdapters, value.onNGPStat_StatValueSuccess)
      }

      if (value.onNGPStat_UnknownStatDefinitionError != null) {
        OnUnknownStatDefinitionError.toJson(writer, customScalarAdapters, value.onNGPStat_UnknownStatDefinitionError)
      }

      if (value.onNGPStat_StatValueNotFoundError != null) {
        OnStatValueNotFoundError.toJson(writer, customScalarAdapters, value.onNGPStat_StatValueNotFoundError)
      }

    }
  }

  /**
   * Reads the success branch; the scan stops on any selectName result other than 0 or 1.
   */
  internal object OnStatValueSuccess : Adapter<AggregatedStatOutcome.OnNGPStat_StatValueSuccess> {
    private val RESPONSE_NAMES = listOf<String>(
      "statDefinitionName",
      "aggregatedStatValue"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStatOutcome.OnNGPStat_StatValueSuccess {
      var statDefinitionName: String? = null
      var aggregatedStatValue: Any? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> statDefinitionName = StringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter reads a generic JSON value, so the runtime type depends on what the server
          // sent, such as a number, string, list or map.
          1 -> aggregatedStatValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required: if either was absent, its !! throws NullPointerException.
      return AggregatedStatOutcome.OnNGPStat_StatValueSuccess(
        statDefinitionName = statDefinitionName!!,
        aggregatedStatValue = aggregatedStatValue!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregatedStatOutcome.OnNGPStat_StatValueSuccess) {
      writer.name("statDefinitionName")
      StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
      writer.name("aggregatedStatValue")
      AnyAdapter.toJson(writer, customScalarAdapters,value.aggregatedStatValue)
    }
  }

  /**
   * Error branch that carries only __typename; it reads the field again from the rewound object
   * rather than reusing the value from the top-level scan.
   */
  internal object OnUnknownStatDefinitionError : Adapter<AggregatedStatOutcome.OnNGPStat_UnknownStatDefinitionError> {
    private val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStatOutcome.OnNGPStat_UnknownStatDefinitionError {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws NullPointerException if this pass found no __typename.
      return AggregatedStatOutcome.OnNGPStat_UnknownStatDefinitionError(
        __typename = __typename!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregatedStatOutcome.OnNGPStat_UnknownStatDefinitionError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  /**
   * Same shape as OnUnknownStatDefinitionError, for the stat-value-not-found branch; a missing
   * __typename throws NullPointerException at its !!.
   */
  internal object OnStatValueNotFoundError : Adapter<AggregatedStatOutcome.OnNGPStat_StatValueNotFoundError> {
    private val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStatOutcome.OnNGPStat_StatValueNotFoundError {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AggregatedStatOutcome.OnNGPStat_StatValueNotFoundError(
        __typename = __typename!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregatedStatOutcome.OnNGPStat_StatValueNotFoundError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
}
