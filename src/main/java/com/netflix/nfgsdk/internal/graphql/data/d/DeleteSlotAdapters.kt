/*
 * Converts the JSON result of NgpProgressDeleteSlotMutation to and from its model objects, using
 * one Apollo adapter per level of the selection tree. DeleteSlotAdapter reads the top-level field
 * and passes that object to ResourceLocationTypeAdapter. ResourceLocationTypeAdapter reads
 * __typename first, rewinds the buffered reader, and then lets RequestAdapter or SlotIdsAdapter
 * parse the same object, depending on which type name matches. RequestAdapter passes its snapshot
 * object to SnapshotAdapter, which again reads __typename, rewinds, and gives the rest to the
 * shared SnapshotJson fragment adapter. Writing follows the same tree and emits __typename before
 * any type-specific fields, all in one flat object.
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
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotAdapter.SnapshotJson

class DeleteSlotAdapters {
    /**
     * Entry adapter for the mutation data, whose only field is ngpProgress_deleteSlot.
     */
    object DeleteSlotAdapter : Adapter<NgpProgressDeleteSlotMutation.Data> {
        val RESPONSE_NAMES = listOf("ngpProgress_deleteSlot")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): NgpProgressDeleteSlotMutation.Data {
            return this.read(reader, customScalarAdapters)
        }

        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): NgpProgressDeleteSlotMutation.Data {
            var valueOf: NgpProgressDeleteSlotMutation.NgpProgress_deleteSlot? = null
            // selectName returns 0 only for ngpProgress_deleteSlot and -1 once the object has no
            // more matching names, so the loop ends at the close of the object. If the field
            // occurs twice the last value wins, and if it is missing the result holds null.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // obj(true) buffers the nested object before the inner adapter reads it, which is
                // what lets ResourceLocationTypeAdapter call rewind(). nullable() turns a JSON
                // null into a null field without calling the inner adapter.
                valueOf = ResourceLocationTypeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            }
            return NgpProgressDeleteSlotMutation.Data(valueOf)
        }

        @Override
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProgressDeleteSlotMutation.Data,
        ) {
            this.write(writer, customScalarAdapters, value)
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProgressDeleteSlotMutation.Data,
        ) {
            // write neither opens nor closes an object, so the enclosing beginObject and endObject
            // must come from the caller. A null field is written as JSON null by the nullable
            // wrapper.
            writer.name("ngpProgress_deleteSlot")
            ResourceLocationTypeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProgress_deleteSlot)
        }
    }

    /**
     * Reads the polymorphic result, which is either a slot conflict error or a success. Both
     * shapes keep their fields in the same JSON object as __typename.
     */
    object ResourceLocationTypeAdapter : Adapter<NgpProgressDeleteSlotMutation.NgpProgress_deleteSlot> {
        val RESPONSE_NAMES = listOf("__typename")

        @Override
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): NgpProgressDeleteSlotMutation.NgpProgress_deleteSlot {
            return read(reader, customScalarAdapters)
        }

        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): NgpProgressDeleteSlotMutation.NgpProgress_deleteSlot {
            var typename: String? = null
            // This first pass reads only __typename. Other names are passed over, so __typename is
            // found wherever it appears in the object.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Without a type name no branch can be chosen, so a missing __typename makes the whole
            // parse fail.
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            } else {
                // rewind() returns the buffered reader to the start of this object, so the branch
                // adapter sees every field again, including those skipped in the first pass. This
                // works only because the caller wrapped this adapter with obj(true).
                reader.rewind()
                var asRequest: NgpProgressDeleteSlotMutation.OnNGPProgress_SlotConflictError? = null
                // evaluate tests whether typename is in the listed possible types, taking the
                // operation variables into account. A match means the conflict-error fields are
                // present in this object.
                if (possibleTypes("NGPProgress_SlotConflictError").evaluate(
                        customScalarAdapters.variables(),
                        typename,
                    )
                ) {
                    asRequest =
                        RequestAdapter.read(reader, customScalarAdapters)
                }
                // The reader is rewound again because the first branch, if it ran, has consumed
                // the object, and each branch must start from the first field.
                reader.rewind()
                var asJSONException: NgpProgressDeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess? = null
                if (possibleTypes("NGPProgress_DeleteSlotSuccess").evaluate(
                        customScalarAdapters.variables(),
                        typename,
                    )
                ) {
                    asJSONException =
                        SlotIdsAdapter.read(reader, customScalarAdapters)
                }
                // Example: typename NGPProgress_DeleteSlotSuccess fails the first check, so
                // asRequest stays null, and asJSONException is filled from slotClientId and
                // lastSnapshotId. Any other typename leaves both null but still yields a value.
                return NgpProgressDeleteSlotMutation.NgpProgress_deleteSlot(
                    typename,
                    asRequest,
                    asJSONException,
                )
            }
        }

        @Override
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProgressDeleteSlotMutation.NgpProgress_deleteSlot,
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProgressDeleteSlotMutation.NgpProgress_deleteSlot,
        ) {
            // __typename goes first, then only a non-null branch writes its fields into the same
            // object, matching the flat layout that read expects.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onNGPProgress_SlotConflictError?.let { RequestAdapter.write(writer, customScalarAdapters, it) }
            value.onNGPProgress_DeleteSlotSuccess?.let { SlotIdsAdapter.write(writer, customScalarAdapters, it) }
        }
    }

    /**
     * Reads the conflict-error branch, whose only field is the current snapshot object.
     */
    object RequestAdapter : Adapter<NgpProgressDeleteSlotMutation.OnNGPProgress_SlotConflictError> {
        val RESPONSE_NAMES = listOf("currentSnapshot")

        @Override
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): NgpProgressDeleteSlotMutation.OnNGPProgress_SlotConflictError {
            return read(reader, customScalarAdapters)
        }

        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): NgpProgressDeleteSlotMutation.OnNGPProgress_SlotConflictError {
            var currentSnapshot: NgpProgressDeleteSlotMutation.CurrentSnapshot? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // obj(true) buffers the snapshot so that SnapshotAdapter can rewind inside it. A
                // null or missing currentSnapshot yields null.
                currentSnapshot = SnapshotAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            }
            return NgpProgressDeleteSlotMutation.OnNGPProgress_SlotConflictError(currentSnapshot)
        }

        @Override
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProgressDeleteSlotMutation.OnNGPProgress_SlotConflictError,
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProgressDeleteSlotMutation.OnNGPProgress_SlotConflictError,
        ) {
            writer.name("currentSnapshot")
            SnapshotAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentSnapshot)
        }
    }

    /**
     * Reads the snapshot object by taking __typename and then handing the whole object to the
     * shared SnapshotJson fragment adapter.
     */
    object SnapshotAdapter : Adapter<NgpProgressDeleteSlotMutation.CurrentSnapshot> {
        val RESPONSE_NAMES = listOf("__typename")

        @Override
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): NgpProgressDeleteSlotMutation.CurrentSnapshot {
            return read(reader, customScalarAdapters)
        }

        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): NgpProgressDeleteSlotMutation.CurrentSnapshot {
            var typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            } else {
                // Rewinding lets SnapshotJson read from the first field, because the fragment's
                // fields sit beside __typename rather than in a nested object.
                reader.rewind()
                
                return NgpProgressDeleteSlotMutation.CurrentSnapshot(
                    typename,
                    SnapshotJson.fromJson(reader, customScalarAdapters),
                )
            }
        }

        @Override
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProgressDeleteSlotMutation.CurrentSnapshot,
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProgressDeleteSlotMutation.CurrentSnapshot,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields are written straight after __typename in the same object, which is
            // the layout read relies on after rewinding.
            SnapshotJson.toJson(writer, customScalarAdapters, value.snapshot)
        }
    }

    /**
     * Reads the success branch, which is two string identifiers that must both be present.
     */
    object SlotIdsAdapter : Adapter<NgpProgressDeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess> {
        val RESPONSE_NAMES = listOf("slotClientId", "lastSnapshotId")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): NgpProgressDeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess {
            return read(reader, customScalarAdapters)
        }

        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): NgpProgressDeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess {
            var slotClientId: String? = null
            var lastSnapshotId: String? = null
            while (true) {
                // Indexes 0 and 1 follow the order in RESPONSE_NAMES, and -1 at the end of the
                // object breaks the loop. A repeated name overwrites the earlier value.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> lastSnapshotId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If either id never appeared in the object, its variable is still null and !! throws
            // a NullPointerException, so an incomplete success object fails the whole parse.
            return NgpProgressDeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess(
                slotClientId!!,
                lastSnapshotId!!,
            )
        }

        @Override
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProgressDeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess,
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProgressDeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess,
        ) {
            // Both ids are always written, in the same order as RESPONSE_NAMES.
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
            writer.name("lastSnapshotId")
            StringAdapter.toJson(writer, customScalarAdapters, value.lastSnapshotId)
        }
    }
}
