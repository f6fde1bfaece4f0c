/*
 * Parses and writes the handle-availability response through a chain of nested adapters.
 * JSONException handles the root object and hands the upiHandleAvailability object to
 * AvailabilityAdapter. AvailabilityAdapter reads __typename first, rewinds, and lets each branch
 * adapter whose type matches read the same object again from its start. The branches go one level
 * deeper the same way: LocalizedDescriptionAdapter and AlertAdapter also read __typename, rewind
 * and pass the whole object to a fragment adapter. Rewinding needs a buffered reader, which is why
 * these objects are read through obj(true), and writing mirrors reading, with branch fields
 * written flat into the parent object.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery.Alert
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery.LocalizedDescription
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery.OnUPIHandleAvailable
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery.OnUPIHandleUnavailableError
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery.UpiHandleAvailability
import com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError.AlertFieldsAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.ResourceLocationTypeAdapter

/**
 * Adapters for the upiHandleAvailability response. __typename picks the branch: UPIHandleAvailable
 * carries a localized description, UPIHandleUnavailableError an alert dialog.
 */
class start {
  /**
   * Root adapter for Data; the private constructor leaves valueOf as the only instance.
   */
  class JSONException private constructor() : Adapter<Data> {
    companion object {
      @JvmField
      val valueOf: JSONException = JSONException()

      /**
       * selectName gives a field's index in this list, so 0 means upiHandleAvailability; any other
       * result ends the loop.
       */
      private val FIELDS = listOf("upiHandleAvailability")
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var availability: UpiHandleAvailability? = null
      while (true) {
        when (reader.selectName(FIELDS)) {
          // Buffered, because the availability adapter rewinds after reading __typename.
          0 -> availability = AvailabilityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // availability stays null when the field never appears, or when it is JSON null, which
      // nullable() turns into null.
      return Data(availability)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("upiHandleAvailability")
      AvailabilityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiHandleAvailability)
    }
  }

  object AvailabilityAdapter : Adapter<UpiHandleAvailability> {
    private val FIELDS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailability {
      var typename: String? = null
      while (true) {
        when (reader.selectName(FIELDS)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Kotlin's check throws IllegalStateException with this message, so a response object
      // without __typename fails the whole parse.
      check(typename != null) {
        "__typename was not found"
      }
      // Each branch reads the same object again from its start.
      reader.rewind()
      // possibleTypes(...).evaluate is true when typename is in the listed types; for
      // "UPIHandleAvailable" this branch reads the object and the other branch stays null.
      val available = if (possibleTypes("UPIHandleAvailable").evaluate(customScalarAdapters.variables(), typename)) {
        AvailableAdapter.fromJson(reader, customScalarAdapters)
      } else null
      // Rewound again so the second branch also starts at the object's first field, whatever the
      // first branch consumed.
      reader.rewind()
      val unavailable = if (possibleTypes("UPIHandleUnavailableError").evaluate(customScalarAdapters.variables(), typename)) {
        UnavailableErrorAdapter.fromJson(reader, customScalarAdapters)
      } else null
      // A typename that matches neither list still yields a result, with both branch fields null.
      return UpiHandleAvailability(typename, available, unavailable)
    }

    /**
     * Branch fields are written into the same object after __typename, not as nested objects,
     * mirroring how fromJson read them from one object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailability) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onUPIHandleAvailable?.let { AvailableAdapter.toJson(writer, customScalarAdapters, it) }
      value.onUPIHandleUnavailableError?.let { UnavailableErrorAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }

  object AvailableAdapter : Adapter<OnUPIHandleAvailable> {
    private val FIELDS = listOf("localizedDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnUPIHandleAvailable {
      var description: LocalizedDescription? = null
      while (true) {
        when (reader.selectName(FIELDS)) {
          0 -> description = LocalizedDescriptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnUPIHandleAvailable(description)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnUPIHandleAvailable) {
      writer.name("localizedDescription")
      LocalizedDescriptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
    }
  }

  /**
   * Reads __typename, rewinds, then hands the whole object to ResourceLocationTypeAdapter.Json for
   * the localized string fields.
   */
  object LocalizedDescriptionAdapter : Adapter<LocalizedDescription> {
    private val FIELDS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedDescription {
      var typename: String? = null
      while (true) {
        when (reader.selectName(FIELDS)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(typename != null) {
        "__typename was not found"
      }
      reader.rewind()
      return LocalizedDescription(typename, ResourceLocationTypeAdapter.Json.fromJson(reader, customScalarAdapters))
    }

    /**
     * Unlike AlertAdapter.toJson, this writes no __typename of its own; the output is whatever
     * ResourceLocationTypeAdapter.Json writes.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalizedDescription) {
      ResourceLocationTypeAdapter.Json.toJson(writer, customScalarAdapters, value.localizedStringFields)
    }
  }

  /**
   * Reads the error branch's alert from the rewound object, buffered so that AlertAdapter can
   * rewind in the same way.
   */
  object UnavailableErrorAdapter : Adapter<OnUPIHandleUnavailableError> {
    private val FIELDS = listOf("alert")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnUPIHandleUnavailableError {
      var alert: Alert? = null
      while (true) {
        when (reader.selectName(FIELDS)) {
          0 -> alert = AlertAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnUPIHandleUnavailableError(alert)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnUPIHandleUnavailableError) {
      writer.name("alert")
      AlertAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
    }
  }

  object AlertAdapter : Adapter<Alert> {
    private val FIELDS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Alert {
      var typename: String? = null
      while (true) {
        when (reader.selectName(FIELDS)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(typename != null) {
        "__typename was not found"
      }
      reader.rewind()
      // After the rewind, AlertFieldsAdapter reads the fragment's fields from the start of the
      // alert object.
      return Alert(typename, AlertFieldsAdapter.fromJson(reader, customScalarAdapters))
    }

    /**
     * Writes __typename before the fragment fields, both inside the alert object that obj(true)
     * opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Alert) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
    }
  }
}
