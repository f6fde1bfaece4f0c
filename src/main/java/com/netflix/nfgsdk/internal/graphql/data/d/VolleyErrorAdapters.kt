/*
 * Reads and writes the response data that holds the ngpProgress_saveSlot field as JSON. values
 * handles the top object and passes the nullable field to NetworkError. NetworkError reads
 * __typename, rewinds, and fills one member for each type condition that matches: ServerError for
 * a slot conflict and valueOf for a successful save. Both branches end in a snapshot object, read
 * either by AuthFailureError or, through Request, by JSONException; each reads __typename again,
 * rewinds and hands the whole object to SnapshotAdapter. Writing follows the same path and puts
 * fragment fields flat into the enclosing object.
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
import com.netflix.nfgsdk.internal.graphql.data.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot as logD
import com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotAdapter

class logEx {
    /**
     * Adapter for the top-level data object, whose only handled field is ngpProgress_saveSlot.
     */
    object values : Adapter<Any> {
        /**
         * selectName returns indices into this list, so index 0 stands for ngpProgress_saveSlot.
         */
        private val names = listOf(
            "ngpProgress_saveSlot",
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Any {
            return NetworkError(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: Any,
        ) {
            // The cast throws ClassCastException for any value that is not a VolleyError.Data.
            AuthFailureError(writer, customScalarAdapters, value as VolleyError.Data)
        }

        fun NetworkError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): VolleyError.Data {
            // Stays null if the field is absent or is a JSON null, because the nested adapter is
            // nullable.
            var authFailureError: VolleyError.NgpProgressSaveSlot? = null

            while (true) {
                // Any result other than 0 ends reading, and the object is built from whatever was
                // collected so far.
                when (reader.selectName(names)) {
                    // obj(true) buffers the nested object so NetworkError can rewind it and read
                    // it once for each matching type; nullable() passes a JSON null through as
                    // null.
                    0 -> authFailureError = NetworkError.obj(true).nullable().fromJson(reader, customScalarAdapters) as VolleyError.NgpProgressSaveSlot?
                    else -> {
                        return VolleyError.Data(
                            authFailureError,
                        )
                    }
                }
            }
        }

        fun AuthFailureError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: VolleyError.Data,
        ) {
            writer.name("ngpProgress_saveSlot")
            // Writes with the same buffered, nullable adapter, so a null ngpProgressSaveSlot
            // becomes a JSON null.
            NetworkError.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProgressSaveSlot)
        }
    }

    /**
     * Reads the polymorphic ngpProgress_saveSlot object, where __typename decides which fragment
     * members are filled.
     */
    object NetworkError : Adapter<Any> {
        private val names = listOf(
            "__typename",
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Any {
            return JSONException(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: Any,
        ) {
            NetworkError(writer, customScalarAdapters, value as VolleyError.NgpProgressSaveSlot)
        }

        fun JSONException(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): VolleyError.NgpProgressSaveSlot {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws IllegalStateException, because without it no type
            // condition can be checked.
            check(__typename != null) {
                "__typename was not found"
            }

            // Each matching fragment reads the same object again from its start.
            reader.rewind()
            var serverError: VolleyError.OnSlotConflictError? = null
            // Example: a __typename of NGPProgress_SlotConflictError fills serverError and leaves
            // resourceLocationType null, NGPProgress_SaveSlotSuccess does the reverse, and any
            // other type leaves both null.
            if (possibleTypes("NGPProgress_SlotConflictError").evaluate(customScalarAdapters.variables(), __typename)) {
                serverError = ServerError.JSONException(reader, customScalarAdapters)
            }

            // Rewinds again so the second check also starts at the first field, whatever the first
            // fragment consumed.
            reader.rewind()
            var resourceLocationType: VolleyError.OnSaveSlotSuccess? = null
            if (possibleTypes("NGPProgress_SaveSlotSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
                resourceLocationType = valueOf.valueOf(reader, customScalarAdapters)
            }

            return VolleyError.NgpProgressSaveSlot(
                __typename,
                serverError,
                resourceLocationType,
            )
        }

        /**
         * Writes __typename first, then writes the fields of each set fragment member straight
         * into the same object with no wrapping name, giving the flat shape that was read.
         */
        fun NetworkError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: VolleyError.NgpProgressSaveSlot,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onSlotConflictError != null) {
                ServerError.JSONException(writer, customScalarAdapters, value.onSlotConflictError!!)
            }
            if (value.onSaveSlotSuccess != null) {
                valueOf.JSONException(writer, customScalarAdapters, value.onSaveSlotSuccess!!)
            }
        }
    }

    /**
     * Reads the slot-conflict fields from the same object that carried __typename, keeping only
     * currentSnapshot.
     */
    object ServerError : Adapter<Any> {
        private val names = listOf(
            "currentSnapshot",
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Any {
            return JSONException(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: Any,
        ) {
            JSONException(writer, customScalarAdapters, value as VolleyError.OnSlotConflictError)
        }

        fun JSONException(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): VolleyError.OnSlotConflictError {
            // Null when currentSnapshot is missing or is a JSON null.
            var networkError: VolleyError.CurrentSnapshot? = null

            while (true) {
                when (reader.selectName(names)) {
                    // Buffered so AuthFailureError can rewind the snapshot object before handing
                    // it to SnapshotAdapter.
                    0 -> networkError = AuthFailureError.obj(true).nullable().fromJson(reader, customScalarAdapters) as VolleyError.CurrentSnapshot?
                    else -> {
                        return VolleyError.OnSlotConflictError(
                            networkError,
                        )
                    }
                }
            }
        }

        fun JSONException(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: VolleyError.OnSlotConflictError,
        ) {
            writer.name("currentSnapshot")
            AuthFailureError.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentSnapshot)
        }
    }

    /**
     * Reads a snapshot object in two passes: first only __typename, then, after rewinding, the
     * whole object through SnapshotAdapter.SnapshotJson into the fragment.
     */
    object AuthFailureError : Adapter<Any> {
        private val names = listOf(
            "__typename",
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Any {
            return values(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: Any,
        ) {
            NetworkError(writer, customScalarAdapters, value as VolleyError.CurrentSnapshot)
        }

        fun values(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): VolleyError.CurrentSnapshot {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            check(__typename != null) {
                "__typename was not found"
            }

            // The first pass has already consumed the fields, so rewinding lets SnapshotAdapter
            // read them all from the start; this relies on the buffered reader supplied by
            // obj(true).
            reader.rewind()
            val fragment: logD = SnapshotAdapter.SnapshotJson.fromJson(reader, customScalarAdapters)

            return VolleyError.CurrentSnapshot(
                __typename,
                fragment,
            )
        }

        fun NetworkError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: VolleyError.CurrentSnapshot,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Snapshot fields go into the same object right after __typename, with no field name
            // of their own.
            SnapshotAdapter.SnapshotJson.toJson(writer, customScalarAdapters, value.snapshot)
        }
    }

    /**
     * Reads the save-success fields, where slot is required.
     */
    object valueOf : Adapter<Any> {
        private val names = listOf(
            "slot",
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Any {
            return valueOf(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: Any,
        ) {
            JSONException(writer, customScalarAdapters, value as VolleyError.OnSaveSlotSuccess)
        }

        fun valueOf(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): VolleyError.OnSaveSlotSuccess {
            var parseError: VolleyError.Slot? = null

            while (true) {
                when (reader.selectName(names)) {
                    // Unbuffered obj() is enough here because Request reads slot straight through,
                    // and the nested snapshot is buffered separately.
                    0 -> parseError = Request.obj().fromJson(reader, customScalarAdapters) as VolleyError.Slot
                    else -> break
                }
            }

            // parseError!! throws NullPointerException when the object has no slot field, so a
            // success without slot is rejected.
            return VolleyError.OnSaveSlotSuccess(
                parseError!!,
            )
        }

        fun JSONException(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: VolleyError.OnSaveSlotSuccess,
        ) {
            writer.name("slot")
            Request.obj().toJson(writer, customScalarAdapters, value.slot)
        }
    }

    /**
     * Reads a slot whose two fields are both required; either order works because selectName maps
     * each name to its own index.
     */
    object Request : Adapter<Any> {
        private val names = listOf(
            "slotClientId",
            "currentSnapshot",
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Any {
            return AuthFailureError(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: Any,
        ) {
            NetworkError(writer, customScalarAdapters, value as VolleyError.Slot)
        }

        fun AuthFailureError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): VolleyError.Slot {
            var slotClientId: String? = null
            var currentSnapshot: VolleyError.CurrentSnapshot1? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Buffered so JSONException can rewind the snapshot object.
                    1 -> currentSnapshot = JSONException.obj(true).fromJson(reader, customScalarAdapters) as VolleyError.CurrentSnapshot1
                    else -> break
                }
            }

            // A missing field makes its !! throw NullPointerException.
            return VolleyError.Slot(
                slotClientId!!,
                currentSnapshot!!,
            )
        }

        fun NetworkError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: VolleyError.Slot,
        ) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
            writer.name("currentSnapshot")
            JSONException.obj(true).toJson(writer, customScalarAdapters, value.currentSnapshot)
        }
    }

    /**
     * Uses the same two-pass snapshot reading as AuthFailureError but produces
     * VolleyError.CurrentSnapshot1 for the snapshot under slot, which Request requires to be
     * non-null.
     */
    object JSONException : Adapter<Any> {
        private val names = listOf(
            "__typename",
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Any {
            return AuthFailureError(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: Any,
        ) {
            AuthFailureError(writer, customScalarAdapters, value as VolleyError.CurrentSnapshot1)
        }

        fun AuthFailureError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): VolleyError.CurrentSnapshot1 {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            check(__typename != null) {
                "__typename was not found"
            }

            // Returns to the first field so SnapshotAdapter sees the whole object, including
            // __typename.
            reader.rewind()
            val fragment: logD = SnapshotAdapter.SnapshotJson.fromJson(reader, customScalarAdapters)

            return VolleyError.CurrentSnapshot1(
                __typename,
                fragment,
            )
        }

        fun AuthFailureError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: VolleyError.CurrentSnapshot1,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes snapshot fields flat into the current object, after __typename.
            SnapshotAdapter.SnapshotJson.toJson(writer, customScalarAdapters, value.snapshot)
        }
    }
}
