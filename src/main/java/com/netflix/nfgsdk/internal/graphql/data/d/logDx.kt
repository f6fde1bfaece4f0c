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
import com.netflix.nfgsdk.internal.graphql.data.fragment.logD
import com.netflix.nfgsdk.internal.graphql.data.fragment.logIx
import com.netflix.nfgsdk.internal.graphql.data.getLogTag

public object logDx {
  public object NgpProgressSlot : Adapter<getLogTag.JSONException> {
    private val names: List<String> = listOf("ngpProgress_slot")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        getLogTag.JSONException {
      var ngpProgressSlot: getLogTag.values? = null
      loop@while (true) {
        // Any result other than a listed index ends the loop.
        when (reader.selectName(names = names)) {
          // The slot may be JSON null. Using obj(true) buffers the object so that Union can rewind
          // it after reading __typename.
          0 -> ngpProgressSlot = Union.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return getLogTag.JSONException(ngpProgressSlot)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: getLogTag.JSONException,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: getLogTag.JSONException,
    ) {
      writer.name("ngpProgress_slot")
      Union.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.JSONException())
    }
  }

  public object Union : Adapter<getLogTag.values> {
    private val names: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        getLogTag.values {
      var slot: getLogTag.valueOf? = null
      var __typename: String? = null
      loop@while (true) {
        when (reader.selectName(names = names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both the type check and the result need __typename, so an object without it fails here
      // with IllegalStateException.
      checkNotNull(__typename) {
        "__typename was not found"
      }

      // Read the object again from the start for the type-specific fields.
      reader.rewind()
      // Slot fields are read only when the typename matches NGPProgress_Slot. For any other union
      // member, slot stays null.
      if (possibleTypes("NGPProgress_Slot").evaluate(customScalarAdapters.variables(),
          __typename)) {
        slot = Slot.fromJson(reader, customScalarAdapters)
      }
      return getLogTag.values(__typename, slot)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: getLogTag.values,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: getLogTag.values,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      // The slot fields go into the same object as __typename rather than under a nested name, and
      // only when a slot is present.
      value.NetworkError()?.let { Slot.write(writer, customScalarAdapters, it) }
    }
  }

  public object Slot : Adapter<getLogTag.valueOf> {
    private val names: List<String> = listOf("slotClientId", "currentSnapshot")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        getLogTag.valueOf {
      var slotClientId: String? = null
      var currentSnapshot: getLogTag.NetworkError? = null
      loop@while (true) {
        when (reader.selectName(names = names)) {
          0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currentSnapshot = Snapshot.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The !! operator throws if either field was absent, so both fields are required in every
      // slot object.
      return getLogTag.valueOf(slotClientId!!, currentSnapshot!!)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: getLogTag.valueOf,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: getLogTag.valueOf,
    ) {
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      writer.name("currentSnapshot")
      // The snapshot is written as a nested object, and it must not be null.
      Snapshot.obj(true).toJson(writer, customScalarAdapters, value.values())
    }
  }

  public object Snapshot : Adapter<getLogTag.NetworkError> {
    private val names: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        getLogTag.NetworkError {
      var __typename: String? = null
      loop@while (true) {
        when (reader.selectName(names = names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      checkNotNull(__typename) {
        "__typename was not found"
      }

      // Read the object again from the start for the fragment fields.
      reader.rewind()
      // The fragment adapter gets the rewound reader and parses its own fields from the same
      // object.
      val snapshotFragment: logD = logIx.NetworkError.NetworkError.AuthFailureError(reader,
          customScalarAdapters)
      return getLogTag.NetworkError(__typename, snapshotFragment)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: getLogTag.NetworkError,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: getLogTag.NetworkError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      // The fragment fields follow __typename in the same object rather than being nested under a
      // name.
      logIx.NetworkError.NetworkError.JSONException(writer, customScalarAdapters, value.valueOf())
    }
  }
}
