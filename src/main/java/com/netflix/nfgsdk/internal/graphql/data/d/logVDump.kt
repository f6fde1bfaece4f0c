/*
 * Converts the NoConnectionError query result between JSON and Kotlin. The result is a required
 * array under ngpProgress_slots, where each element is an object with slotClientId and a
 * currentSnapshot object holding an id. DataAdapter hands the array to SlotAdapter through
 * obj().list(), and SlotAdapter hands currentSnapshot to IdAdapter through obj(). None of these
 * adapters rewinds, so unbuffered obj() wrappers are enough. Every field is required when reading,
 * and a missing one surfaces as a NullPointerException from !!.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

class logVDump {

    object DataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.Data {
            var slots: List<com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.NgpProgress_slot>? = null
            while (true) {
                when (reader.selectName(names)) {
                    // list() reads a JSON array element by element, and obj() opens and closes
                    // each element's object around SlotAdapter. For example, an array of two slot
                    // objects gives a two-item list, and an empty array gives an empty list.
                    0 -> slots = com.netflix.nfgsdk.internal.graphql.data.d.logVDump.SlotAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing ngpProgress_slots key leaves slots null, so !! throws instead of returning
            // Data.
            return com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.Data(
                slots!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.Data) {
            writer.name("ngpProgress_slots")
            com.netflix.nfgsdk.internal.graphql.data.d.logVDump.SlotAdapter.obj().list().toJson(writer, customScalarAdapters, value.ngpProgress_slots)
        }

        private val names = listOf("ngpProgress_slots")
    }

    object SlotAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.NgpProgress_slot> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.NgpProgress_slot {
            var slotClientId: String? = null
            var currentSnapshot: com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.CurrentSnapshot? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // currentSnapshot is a nested object, so IdAdapter needs obj() to consume its
                    // braces, and the id inside it must be present.
                    1 -> currentSnapshot = com.netflix.nfgsdk.internal.graphql.data.d.logVDump.IdAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.NgpProgress_slot(
                slotClientId!!,
                currentSnapshot!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.NgpProgress_slot) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
            writer.name("currentSnapshot")
            com.netflix.nfgsdk.internal.graphql.data.d.logVDump.IdAdapter.obj().toJson(writer, customScalarAdapters, value.currentSnapshot)
        }

        /**
         * slotClientId is index 0 and currentSnapshot is index 1 in the when above, so reordering
         * this list changes which branch each key takes.
         */
        private val names = listOf("slotClientId", "currentSnapshot")
    }

    object IdAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.CurrentSnapshot> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.CurrentSnapshot {
            var id: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.CurrentSnapshot(
                id!!
            )
        }

        /**
         * Writes only the id key; the enclosing braces come from the obj() wrapper that
         * SlotAdapter uses.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NoConnectionError.CurrentSnapshot) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }

        private val names = listOf("id")
    }
}
