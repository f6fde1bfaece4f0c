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
import com.netflix.nfgsdk.internal.graphql.data.Request
import com.netflix.nfgsdk.internal.graphql.data.fragment.logIx

class DeleteSlotAdapters {
    object DeleteSlotAdapter : Adapter<Request.ResourceLocationType.NetworkError> {
        val RESPONSE_NAMES = listOf("ngpProgress_deleteSlot")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Request.ResourceLocationType.NetworkError {
            return this.read(reader, customScalarAdapters)
        }

        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Request.ResourceLocationType.NetworkError {
            var valueOf: Request.ResourceLocationType.values? = null
            // Reads until selectName stops returning this field's index. If the field never
            // appears the result holds null, and if it repeats the last value wins.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // obj(true) buffers the nested object so its adapter can rewind after scanning
                // __typename. A JSON null here yields a null value rather than an error.
                valueOf = ResourceLocationTypeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            }
            return Request.ResourceLocationType.NetworkError(valueOf)
        }

        @Override
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Request.ResourceLocationType.NetworkError,
        ) {
            this.write(writer, customScalarAdapters, value)
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Request.ResourceLocationType.NetworkError,
        ) {
            writer.name("ngpProgress_deleteSlot")
            ResourceLocationTypeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.values())
        }
    }

    /**
     * Picks the sub-type parts by __typename: NGPProgress_SlotConflictError fills the Request part
     * and NGPProgress_DeleteSlotSuccess fills the JSONException part.
     */
    object ResourceLocationTypeAdapter : Adapter<Request.ResourceLocationType.values> {
        val RESPONSE_NAMES = listOf("__typename")

        @Override
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Request.ResourceLocationType.values {
            return read(reader, customScalarAdapters)
        }

        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Request.ResourceLocationType.values {
            var typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Without __typename the concrete type cannot be chosen, so its absence is an error
            // rather than a null result.
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            } else {
                // The typename scan has already consumed this object's fields, so the reader is
                // rewound to let the matching type's adapter read the same fields from the start.
                // Rewinding depends on the object being buffered, which callers here request with
                // obj(true).
                reader.rewind()
                var asRequest: Request.ResourceLocationType.Request? = null
                if (possibleTypes("NGPProgress_SlotConflictError").evaluate(
                        customScalarAdapters.variables(),
                        typename,
                    )
                ) {
                    asRequest =
                        RequestAdapter.read(reader, customScalarAdapters)
                }
                // Rewound again because the previous branch may have read past the fields this
                // branch needs. Both checks always run, so a typename may fill neither part, one,
                // or both.
                reader.rewind()
                var asJSONException: Request.ResourceLocationType.JSONException? = null
                if (possibleTypes("NGPProgress_DeleteSlotSuccess").evaluate(
                        customScalarAdapters.variables(),
                        typename,
                    )
                ) {
                    asJSONException =
                        SlotIdsAdapter.read(reader, customScalarAdapters)
                }
                return Request.ResourceLocationType.values(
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
            value: Request.ResourceLocationType.values,
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Request.ResourceLocationType.values,
        ) {
            // __typename goes first because read must find it before it can decide which sub-type
            // fields to take.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
            // Sub-type fields are written flat into the same object after __typename, not nested,
            // matching how read takes them from that one object after rewinding. A null part
            // writes nothing.
            value.valueOf()?.let { RequestAdapter.write(writer, customScalarAdapters, it) }
            value.AuthFailureError()?.let { SlotIdsAdapter.write(writer, customScalarAdapters, it) }
        }
    }

    object RequestAdapter : Adapter<Request.ResourceLocationType.Request> {
        val RESPONSE_NAMES = listOf("currentSnapshot")

        @Override
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Request.ResourceLocationType.Request {
            return read(reader, customScalarAdapters)
        }

        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Request.ResourceLocationType.Request {
            var currentSnapshot: Request.ResourceLocationType.valueOf? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                currentSnapshot = SnapshotAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            }
            return Request.ResourceLocationType.Request(currentSnapshot)
        }

        @Override
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Request.ResourceLocationType.Request,
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Request.ResourceLocationType.Request,
        ) {
            writer.name("currentSnapshot")
            SnapshotAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.NetworkError())
        }
    }

    /**
     * Requires __typename, then gives the rewound object to the fragment reader.
     */
    object SnapshotAdapter : Adapter<Request.ResourceLocationType.valueOf> {
        val RESPONSE_NAMES = listOf("__typename")

        @Override
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Request.ResourceLocationType.valueOf {
            return read(reader, customScalarAdapters)
        }

        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Request.ResourceLocationType.valueOf {
            var typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            } else {
                // Rewind so the fragment reader sees the whole object from its first field,
                // including __typename.
                reader.rewind()
                
                return Request.ResourceLocationType.valueOf(
                    typename,
                    logIx.NetworkError.NetworkError.AuthFailureError(reader, customScalarAdapters),
                )
            }
        }

        @Override
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Request.ResourceLocationType.valueOf,
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Request.ResourceLocationType.valueOf,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.values())
            logIx.NetworkError.NetworkError.JSONException(writer, customScalarAdapters, value.AuthFailureError())
        }
    }

    /**
     * Maps slotClientId and lastSnapshotId, both required strings.
     */
    object SlotIdsAdapter : Adapter<Request.ResourceLocationType.JSONException> {
        val RESPONSE_NAMES = listOf("slotClientId", "lastSnapshotId")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Request.ResourceLocationType.JSONException {
            return read(reader, customScalarAdapters)
        }

        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Request.ResourceLocationType.JSONException {
            var slotClientId: String? = null
            var lastSnapshotId: String? = null
            // Fields may arrive in either order. A repeated name keeps its last value, and the
            // loop stops at the first index that is not 0 or 1.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> lastSnapshotId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both ids are required. If either is missing or JSON null, !! throws
            // NullPointerException instead of returning a partial value.
            return Request.ResourceLocationType.JSONException(
                slotClientId!!,
                lastSnapshotId!!,
            )
        }

        @Override
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Request.ResourceLocationType.JSONException,
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Request.ResourceLocationType.JSONException,
        ) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.values())
            writer.name("lastSnapshotId")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
        }
    }
}
