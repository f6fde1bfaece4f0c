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
import com.netflix.nfgsdk.internal.graphql.data.fragment.logD
import com.netflix.nfgsdk.internal.graphql.data.fragment.logIx

/**
 * Adapters for the data rooted at ngpProgress_saveSlot. Each nested object has its own adapter,
 * and only fields listed in a names list are kept.
 */
class logEx {
    /**
     * Root adapter. If ngpProgress_saveSlot is absent or null, the result is a valueOf holding
     * null rather than an error.
     */
    object values : Adapter<Any> {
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
            AuthFailureError(writer, customScalarAdapters, value as VolleyError.valueOf)
        }

        fun NetworkError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): VolleyError.valueOf {
            var authFailureError: VolleyError.AuthFailureError? = null

            // selectName gives the index of the field in names. Any other result means no listed
            // field remains, so the object is complete.
            while (true) {
                when (reader.selectName(names)) {
                    // The reader is buffered because the NetworkError adapter rewinds to re-read
                    // the object after finding __typename. An unbuffered stream could not be read
                    // twice.
                    0 -> authFailureError = NetworkError.obj(true).nullable().fromJson(reader, customScalarAdapters) as VolleyError.AuthFailureError?
                    else -> {
                        return VolleyError.valueOf(
                            authFailureError,
                        )
                    }
                }
            }
        }

        fun AuthFailureError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: VolleyError.valueOf,
        ) {
            // Only the field entry is written here; the caller opens and closes the object.
            writer.name("ngpProgress_saveSlot")
            NetworkError.obj(true).nullable().toJson(writer, customScalarAdapters, value.valueOf())
        }
    }

    /**
     * Polymorphic result: __typename decides which inline fragments are filled.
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
            NetworkError(writer, customScalarAdapters, value as VolleyError.AuthFailureError)
        }

        fun JSONException(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): VolleyError.AuthFailureError {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename is required. Without it no fragment can be chosen, so an
            // IllegalStateException stops parsing.
            check(__typename != null) {
                "__typename was not found"
            }

            // Each matching fragment reads the same object again from its start.
            reader.rewind()
            var serverError: VolleyError.ServerError? = null
            // For __typename "NGPProgress_SlotConflictError" only serverError is set and
            // resourceLocationType stays null. For "NGPProgress_SaveSlotSuccess" it is the
            // reverse. Any other name leaves both null.
            if (possibleTypes("NGPProgress_SlotConflictError").evaluate(customScalarAdapters.variables(), __typename)) {
                serverError = ServerError.JSONException(reader, customScalarAdapters)
            }

            // The conflict fragment may have consumed the object, so the reader must be back at
            // its start before the success fragment reads.
            reader.rewind()
            var resourceLocationType: VolleyError.ResourceLocationType? = null
            if (possibleTypes("NGPProgress_SaveSlotSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
                resourceLocationType = valueOf.valueOf(reader, customScalarAdapters)
            }

            return VolleyError.AuthFailureError(
                __typename,
                serverError,
                resourceLocationType,
            )
        }

        /**
         * Fragment fields are written flat beside __typename, not nested. A null fragment writes
         * nothing, so an object with neither fragment comes out as __typename alone.
         */
        fun NetworkError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: VolleyError.AuthFailureError,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
            if (value.JSONException() != null) {
                ServerError.JSONException(writer, customScalarAdapters, value.JSONException()!!)
            }
            if (value.NetworkError() != null) {
                valueOf.JSONException(writer, customScalarAdapters, value.NetworkError()!!)
            }
        }
    }

    /**
     * currentSnapshot may be absent or null, and the result then holds null.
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
            JSONException(writer, customScalarAdapters, value as VolleyError.ServerError)
        }

        fun JSONException(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): VolleyError.ServerError {
            var networkError: VolleyError.NetworkError? = null

            while (true) {
                when (reader.selectName(names)) {
                    // The reader is buffered because AuthFailureError rewinds it to parse its
                    // fragment.
                    0 -> networkError = AuthFailureError.obj(true).nullable().fromJson(reader, customScalarAdapters) as VolleyError.NetworkError?
                    else -> {
                        return VolleyError.ServerError(
                            networkError,
                        )
                    }
                }
            }
        }

        fun JSONException(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: VolleyError.ServerError,
        ) {
            writer.name("currentSnapshot")
            AuthFailureError.obj(true).nullable().toJson(writer, customScalarAdapters, value.values())
        }
    }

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
            NetworkError(writer, customScalarAdapters, value as VolleyError.NetworkError)
        }

        fun values(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): VolleyError.NetworkError {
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

            // Rewinding lets the logIx fragment see every field from the start, including those
            // passed while looking for __typename.
            reader.rewind()
            val fragment: logD = logIx.NetworkError.AuthFailureError(reader, customScalarAdapters)

            return VolleyError.NetworkError(
                __typename,
                fragment,
            )
        }

        fun NetworkError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: VolleyError.NetworkError,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
            // The fragment's fields go into the same object, right after __typename.
            logIx.NetworkError.JSONException(writer, customScalarAdapters, value.JSONException())
        }
    }

    /**
     * slot is required. If it is absent, parseError!! throws a NullPointerException.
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
            JSONException(writer, customScalarAdapters, value as VolleyError.ResourceLocationType)
        }

        fun valueOf(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): VolleyError.ResourceLocationType {
            var parseError: VolleyError.ParseError? = null

            while (true) {
                when (reader.selectName(names)) {
                    // No buffering is needed here because Request never rewinds the reader.
                    0 -> parseError = Request.obj().fromJson(reader, customScalarAdapters) as VolleyError.ParseError
                    else -> break
                }
            }

            return VolleyError.ResourceLocationType(
                parseError!!,
            )
        }

        fun JSONException(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: VolleyError.ResourceLocationType,
        ) {
            writer.name("slot")
            Request.obj().toJson(writer, customScalarAdapters, value.JSONException())
        }
    }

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
            NetworkError(writer, customScalarAdapters, value as VolleyError.ParseError)
        }

        fun AuthFailureError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): VolleyError.ParseError {
            var slotClientId: String? = null
            var currentSnapshot: VolleyError.JSONException? = null

            while (true) {
                // Indexes follow the order of names: 0 is slotClientId and 1 is currentSnapshot.
                // Reordering names without the branches would swap the fields.
                when (reader.selectName(names)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The reader is buffered because JSONException rewinds it to parse its
                    // fragment.
                    1 -> currentSnapshot = JSONException.obj(true).fromJson(reader, customScalarAdapters) as VolleyError.JSONException
                    else -> break
                }
            }

            // Both fields are required. A missing one throws a NullPointerException here, after
            // the whole object has been read.
            return VolleyError.ParseError(
                slotClientId!!,
                currentSnapshot!!,
            )
        }

        fun NetworkError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: VolleyError.ParseError,
        ) {
            // Both fields are always written, in the order of names, since neither can be null.
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
            writer.name("currentSnapshot")
            JSONException.obj(true).toJson(writer, customScalarAdapters, value.AuthFailureError())
        }
    }

    /**
     * Same shape as AuthFailureError: __typename plus the logIx fragment, parsed after a rewind.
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
            AuthFailureError(writer, customScalarAdapters, value as VolleyError.JSONException)
        }

        fun AuthFailureError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): VolleyError.JSONException {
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

            reader.rewind()
            val fragment: logD = logIx.NetworkError.AuthFailureError(reader, customScalarAdapters)

            return VolleyError.JSONException(
                __typename,
                fragment,
            )
        }

        fun AuthFailureError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: VolleyError.JSONException,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
            logIx.NetworkError.JSONException(writer, customScalarAdapters, value.values())
        }
    }
}
