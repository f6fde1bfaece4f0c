/*
 * Reads and writes the StatOutcome fragment, imported here as SubmitStatValueOutcome, through
 * Apollo's Adapter interface. SubmitStatValueResult.fromJson scans the object for __typename, then
 * rewinds the reader before each of three type checks and lets the matching branch adapter read
 * the same object again. The branch adapters build either a success record with definition name,
 * submitted value and aggregate, or a bare __typename for the unknown and archived definition
 * errors. toJson writes __typename and each non-null branch's fields into one object that the
 * caller opens and closes.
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatOutcome as SubmitStatValueOutcome

@OptIn(ApolloInternal::class)
internal class SubmitStatValueResultAdapters {
  /**
   * Top-level adapter; with three distinct type names at most one branch is non-null, and an
   * unmatched __typename leaves all three null.
   */
  internal object SubmitStatValueResult : Adapter<SubmitStatValueOutcome> {
    private val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitStatValueOutcome {
      var __typename: String? = null
      // Collects __typename; any selectName result other than 0 ends the scan.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException before any branch is read, since each type check below
      // needs __typename.
      checkNotNull(__typename) {
        "__typename was not found"
      }

      // Each inline fragment reads the object again from its start.
      reader.rewind()
      // Matches only when __typename is "NGPStat_SubmitStatValueSuccess"; for example,
      // "NGPStat_ArchivedStatDefinitionError" skips this and the next branch and reaches the
      // third.
      val onNGPStat_SubmitStatValueSuccess = if (possibleTypes("NGPStat_SubmitStatValueSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
        SubmitStatValueSuccess.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // Dropping any of these rewinds would leave the reader past the fields a later branch needs,
      // and that branch's !! would then throw.
      reader.rewind()
      val onNGPStat_UnknownStatDefinitionError = if (possibleTypes("NGPStat_UnknownStatDefinitionError").evaluate(customScalarAdapters.variables(), __typename)) {
        UnknownStatDefinitionError.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      reader.rewind()
      val onNGPStat_ArchivedStatDefinitionError = if (possibleTypes("NGPStat_ArchivedStatDefinitionError").evaluate(customScalarAdapters.variables(), __typename)) {
        ArchivedStatDefinitionError.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // Keeps __typename even when no branch matched, so callers can still see which type the
      // server sent.
      return SubmitStatValueOutcome(
        __typename = __typename,
        onNGPStat_SubmitStatValueSuccess = onNGPStat_SubmitStatValueSuccess,
        onNGPStat_UnknownStatDefinitionError = onNGPStat_UnknownStatDefinitionError,
        onNGPStat_ArchivedStatDefinitionError = onNGPStat_ArchivedStatDefinitionError
      )
    }

    /**
     * Writes without opening or closing an object; the unknown and archived error branches each
     * add a second __typename name to the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitStatValueOutcome) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onNGPStat_SubmitStatValueSuccess != null) {
        SubmitStatValueSuccess.toJson(writer, customScalarAdapters, value.onNGPStat_SubmitStatValueSuccess)
      }

      if (value.onNGPStat_UnknownStatDefinitionError != null) {
        UnknownStatDefinitionError.toJson(writer, customScalarAdapters, value.onNGPStat_UnknownStatDefinitionError)
      }

      if (value.onNGPStat_ArchivedStatDefinitionError != null) {
        ArchivedStatDefinitionError.toJson(writer, customScalarAdapters, value.onNGPStat_ArchivedStatDefinitionError)
      }

    }
  }

  /**
   * Reads the three success fields; the scan stops on any selectName result outside 0 to 2.
   */
  internal object SubmitStatValueSuccess : Adapter<SubmitStatValueOutcome.OnNGPStat_SubmitStatValueSuccess> {
    private val RESPONSE_NAMES = listOf<String>(
      "statDefinitionName",
      "statValue",
      "aggregatedStatValue"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitStatValueOutcome.OnNGPStat_SubmitStatValueSuccess {
      var statDefinitionName: String? = null
      var statValue: Any? = null
      var aggregatedStatValue: Any? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> statDefinitionName = StringAdapter.fromJson(reader, customScalarAdapters)
          // statValue and aggregatedStatValue are read with AnyAdapter, so each holds whatever
          // JSON value the server sent, such as a number, string, list or map.
          1 -> statValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> aggregatedStatValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every field is required: a missing one throws NullPointerException at its !!, so a success
      // object with only statDefinitionName and statValue fails on aggregatedStatValue.
      return SubmitStatValueOutcome.OnNGPStat_SubmitStatValueSuccess(
        statDefinitionName = statDefinitionName!!,
        statValue = statValue!!,
        aggregatedStatValue = aggregatedStatValue!!
      )
    }

    /**
     * Writes the fields in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitStatValueOutcome.OnNGPStat_SubmitStatValueSuccess) {
      writer.name("statDefinitionName")
      StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
      writer.name("statValue")
      AnyAdapter.toJson(writer, customScalarAdapters,value.statValue)
      writer.name("aggregatedStatValue")
      AnyAdapter.toJson(writer, customScalarAdapters,value.aggregatedStatValue)
    }
  }

  /**
   * Error branch that carries only __typename; it reads the field again from the rewound object
   * rather than reusing the value from the top-level scan.
   */
  internal object UnknownStatDefinitionError : Adapter<SubmitStatValueOutcome.OnNGPStat_UnknownStatDefinitionError> {
    private val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitStatValueOutcome.OnNGPStat_UnknownStatDefinitionError {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws NullPointerException if this pass found no __typename.
      return SubmitStatValueOutcome.OnNGPStat_UnknownStatDefinitionError(
        __typename = __typename!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitStatValueOutcome.OnNGPStat_UnknownStatDefinitionError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  /**
   * Same shape as UnknownStatDefinitionError, for the archived-definition branch.
   */
  internal object ArchivedStatDefinitionError : Adapter<SubmitStatValueOutcome.OnNGPStat_ArchivedStatDefinitionError> {
    private val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitStatValueOutcome.OnNGPStat_ArchivedStatDefinitionError {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws NullPointerException here too.
      return SubmitStatValueOutcome.OnNGPStat_ArchivedStatDefinitionError(
        __typename = __typename!!
      )
    }

    /**
     * Writes only __typename, so a round trip of this branch reproduces just the type name.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitStatValueOutcome.OnNGPStat_ArchivedStatDefinitionError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
}
