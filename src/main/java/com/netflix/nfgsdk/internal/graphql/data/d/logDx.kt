/*
 * Reads and writes the response data of NgpProgressReadSlotQuery as nested JSON objects. Parsing
 * starts in NgpProgressSlot, which passes the optional ngpProgress_slot object to Union. Union
 * reads __typename, rewinds and, when the type matches NGPProgress_Slot, lets Slot read
 * slotClientId and currentSnapshot. Snapshot in turn reads __typename, rewinds and hands the rest
 * to SnapshotAdapter.SnapshotJson. Writing follows the same chain, and type-specific and fragment
 * fields go into the same object as __typename.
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
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressReadSlotQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot as logD
import com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotAdapter

public object logDx {
  /**
   * Entry point for the query's Data; the only field it reads or writes is ngpProgress_slot, which
   * may be null.
   */
  public object NgpProgressSlot : Adapter<NgpProgressReadSlotQuery.Data> {
    private val names: List<String> = listOf("ngpProgress_slot")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpProgressReadSlotQuery.Data {
      var ngpProgressSlot: NgpProgressReadSlotQuery.NgpProgress_slot? = null
      loop@while (true) {
        // selectName gives the matched name's position in names, so 0 means ngpProgress_slot. Any
        // other result ends the loop, and a field never seen stays null.
        when (reader.selectName(names = names)) {
          // obj(true) buffers the nested object, which Union.fromJson needs for its rewind() call;
          // nullable() lets a JSON null come through as null.
          0 -> ngpProgressSlot = Union.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return NgpProgressReadSlotQuery.Data(ngpProgressSlot)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpProgressReadSlotQuery.Data,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpProgressReadSlotQuery.Data,
    ) {
      writer.name("ngpProgress_slot")
      // Writes through the same obj(true).nullable() chain used for reading, so a null slot
      // becomes JSON null.
      Union.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ngpProgress_slot)
    }
  }

  /**
   * Splits the slot object by its runtime type: __typename is always kept, while the
   * NGPProgress_Slot fields are filled only when the type matches.
   */
  public object Union : Adapter<NgpProgressReadSlotQuery.NgpProgress_slot> {
    private val names: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpProgressReadSlotQuery.NgpProgress_slot {
      var slot: NgpProgressReadSlotQuery.OnNGPProgress_Slot? = null
      var __typename: String? = null
      loop@while (true) {
        when (reader.selectName(names = names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing __typename throws IllegalStateException with this message, because the type
      // check below cannot run without it.
      checkNotNull(__typename) {
        "__typename was not found"
      }

      // Read the object again from the start for the type-specific fields.
      reader.rewind()
      // For example, __typename "NGPProgress_Slot" leads to reading Slot from the rewound reader,
      // while any other name leaves slot null.
      if (possibleTypes("NGPProgress_Slot").evaluate(customScalarAdapters.variables(),
          __typename)) {
        slot = Slot.fromJson(reader, customScalarAdapters)
      }
      return NgpProgressReadSlotQuery.NgpProgress_slot(__typename, slot)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpProgressReadSlotQuery.NgpProgress_slot,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpProgressReadSlotQuery.NgpProgress_slot,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Slot fields follow __typename in the same object, matching the single object that fromJson
      // rewinds over. A null onNGPProgress_Slot writes only __typename.
      value.onNGPProgress_Slot?.let { Slot.write(writer, customScalarAdapters, it) }
    }
  }

  public object Slot : Adapter<NgpProgressReadSlotQuery.OnNGPProgress_Slot> {
    private val names: List<String> = listOf("slotClientId", "currentSnapshot")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpProgressReadSlotQuery.OnNGPProgress_Slot {
      var slotClientId: String? = null
      var currentSnapshot: NgpProgressReadSlotQuery.CurrentSnapshot? = null
      loop@while (true) {
        when (reader.selectName(names = names)) {
          0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the snapshot object so that Snapshot.fromJson can rewind it.
          1 -> currentSnapshot = Snapshot.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If slotClientId or currentSnapshot was absent, !! throws NullPointerException rather than
      // building a partial object.
      return NgpProgressReadSlotQuery.OnNGPProgress_Slot(slotClientId!!, currentSnapshot!!)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpProgressReadSlotQuery.OnNGPProgress_Slot,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpProgressReadSlotQuery.OnNGPProgress_Slot,
    ) {
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
      writer.name("currentSnapshot")
      Snapshot.obj(true).toJson(writer, customScalarAdapters, value.currentSnapshot)
    }
  }

  /**
   * Pairs the snapshot object's __typename with the fragment that SnapshotAdapter.SnapshotJson
   * parses, imported here as logD.
   */
  public object Snapshot : Adapter<NgpProgressReadSlotQuery.CurrentSnapshot> {
    private val names: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpProgressReadSlotQuery.CurrentSnapshot {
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
      // The fragment adapter starts from the first field of the same rewound object.
      val snapshotFragment: logD = SnapshotAdapter.SnapshotJson.fromJson(reader,
          customScalarAdapters)
      return NgpProgressReadSlotQuery.CurrentSnapshot(__typename, snapshotFragment)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpProgressReadSlotQuery.CurrentSnapshot,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpProgressReadSlotQuery.CurrentSnapshot,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are appended to the object that already holds __typename, with no nested
      // braces of their own.
      SnapshotAdapter.SnapshotJson.toJson(writer, customScalarAdapters, value.snapshot)
    }
  }
}
