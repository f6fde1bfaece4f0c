/*
 * Converts the JSON of the ngpPublicUsers query result to and from the NgpPublicUsersQuery model
 * classes through Apollo's Adapter interface. NetworkErrorAdapter is the entry point: it reads the
 * top-level list and passes each element to ServerErrorAdapter. ServerErrorAdapter reads
 * __typename first, rewinds the buffered element, and re-reads it once for each candidate type
 * whose name matches, filling at most the matching inline-fragment objects. Each of the other
 * adapters reads one nested object by walking selectName over a fixed field list, and its write
 * emits the same fields in the same order. All adapters are stateless singletons whose fromJson
 * and toJson only forward to read and write.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.LocalizedDescription1 as AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.Handle as JSONException
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.Data as NetworkError
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.OnNGPPublicUserLookupError as NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.OnNGPPublicUserNotFoundError as ParseError
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.PublicIdentity as Request
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.OnNGPPublicUser as ResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.NgpPublicUser as ServerError
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.LocalizedDescription as values

/**
 * JSON adapters for the public user lookup response types
 */
class ErrorAdapters {
    /**
     * Top-level adapter for the query data; its single field holds the list that every other
     * adapter here is reached from.
     */
    object NetworkErrorAdapter : Adapter<NetworkError> {
        /**
         * The position of each name in this list is the index that selectName returns, so the when
         * branches below must match this order.
         */
        private val fieldNames = listOf("ngpPublicUsers")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NetworkError) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError {
            var ngpPublicUsers: List<ServerError>? = null
            // selectName returns -1 once no listed field is left in the object, which leaves the
            // loop; fields that are not listed are skipped rather than read.
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    // obj(true) buffers each list element so that ServerErrorAdapter can call
                    // rewind on it; nullable() wraps only the list, so the list may be JSON null
                    // but each element must be an object.
                    0 -> ngpPublicUsers = ServerErrorAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // If the response has no ngpPublicUsers field, the value stays null rather than
            // raising an error.
            return NetworkError(
                ngpPublicUsers = ngpPublicUsers
            )
        }

        /**
         * Writes no beginObject or endObject of its own, so the caller must already have opened
         * the enclosing object.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NetworkError) {
            writer.name("ngpPublicUsers")
            ServerErrorAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.ngpPublicUsers)
        }
    }

    /**
     * Reads one element of the list as a union: __typename decides which of the three fragment
     * objects is filled, and the rest stay null.
     */
    object ServerErrorAdapter : Adapter<ServerError> {
        private val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerError) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError {
            var __typename: String? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> {
                        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    else -> break@loop
                }
            }
            // Every later branch depends on __typename, so a missing value raises
            // IllegalStateException with this message instead of producing an element with no
            // type.
            check(__typename != null) {
                "__typename was not found"
            }

            // Moves the reader back to the start of the buffered element, because the loop above
            // has already consumed its fields; this only works because the element was read
            // through obj(true).
            reader.rewind()

            // For example, a __typename of "NGPPublicUser" makes this read run, while the next two
            // checks fail and leave parseError and noConnectionError null.
            val type = if (possibleTypes("NGPPublicUser").evaluate(customScalarAdapters.variables(), __typename))
                ResourceLocationTypeAdapter.read(reader, customScalarAdapters) else null

            // Each fragment read consumes the element again, so the reader is rewound before every
            // candidate type, including ones that do not match.
            reader.rewind()
            val parseError = if (possibleTypes("NGPPublicUserNotFoundError").evaluate(customScalarAdapters.variables(), __typename))
                ParseErrorAdapter.read(reader, customScalarAdapters) else null

            reader.rewind()
            val noConnectionError = if (possibleTypes("NGPPublicUserLookupError").evaluate(customScalarAdapters.variables(), __typename))
                NoConnectionErrorAdapter.read(reader, customScalarAdapters) else null

            // An unknown __typename still yields an element, with all three fragment fields null.
            return ServerError(
                __typename = __typename,
                onNGPPublicUser = type,
                onNGPPublicUserNotFoundError = parseError,
                onNGPPublicUserLookupError = noConnectionError
            )
        }

        /**
         * The fragment adapters write their fields flat into the same object after __typename, and
         * only fragments that are non-null are written.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onNGPPublicUser?.let { ResourceLocationTypeAdapter.write(writer, customScalarAdapters, it) }
            value.onNGPPublicUserNotFoundError?.let { ParseErrorAdapter.write(writer, customScalarAdapters, it) }
            value.onNGPPublicUserLookupError?.let { NoConnectionErrorAdapter.write(writer, customScalarAdapters, it) }
        }
    }

    /**
     * Reads the fields of the NGPPublicUser case from the rewound element; __typename is not in
     * its field list, so selectName skips it.
     */
    object ResourceLocationTypeAdapter : Adapter<ResourceLocationType> {
        private val fieldNames = listOf("id", "publicIdentity")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType {
            var id: String? = null
            var publicIdentity: Request? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // publicIdentity may be JSON null; obj() without buffering is enough here
                    // because this nested object is read only once.
                    1 -> publicIdentity = RequestAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // id is required: if the field was absent, the !! throws NullPointerException and the
            // whole response read fails.
            return ResourceLocationType(
                id = id!!,
                publicIdentity = publicIdentity
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("publicIdentity")
            RequestAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
        }
    }

    /**
     * Reads the publicIdentity object, which carries its own __typename and an optional handle
     * object.
     */
    object RequestAdapter : Adapter<Request> {
        private val fieldNames = listOf("__typename", "handle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
            var __typename: String? = null
            var handle: JSONException? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> handle = JSONExceptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // __typename must be present in publicIdentity, otherwise the !! throws
            // NullPointerException.
            return Request(
                __typename = __typename!!,
                handle = handle
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("handle")
            JSONExceptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
        }
    }

    /**
     * Reads the handle object, whose only field is fullHandle.
     */
    object JSONExceptionAdapter : Adapter<JSONException> {
        private val fieldNames = listOf("fullHandle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JSONException) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException {
            var fullHandle: String? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    // NullableStringAdapter accepts JSON null, so fullHandle is null whether the
                    // field is null or absent.
                    0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return JSONException(
                fullHandle = fullHandle
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JSONException) {
            writer.name("fullHandle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
        }
    }

    /**
     * Reads the NGPPublicUserNotFoundError case; it has the same three fields as
     * NoConnectionErrorAdapter but builds a different model class.
     */
    object ParseErrorAdapter : Adapter<ParseError> {
        private val fieldNames = listOf("__typename", "userId", "localizedDescription")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParseError) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
            var __typename: String? = null
            var userId: String? = null
            var localizedDescription: values? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // localizedDescription is optional and is delegated to ValueAdapter, which
                    // reads a single value string.
                    2 -> localizedDescription = ValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                    else -> break@loop
                }
            }
            // __typename and userId are both required; a missing one throws NullPointerException,
            // while a missing localizedDescription is left null.
            return ParseError(
                __typename = __typename!!,
                userId = userId!!,
                localizedDescription = localizedDescription
            )
        }

        /**
         * Writes __typename again even though ServerErrorAdapter.write has already written it for
         * the same object.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParseError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.userId)
            writer.name("localizedDescription")
            ValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
        }
    }

    /**
     * Reads the localized description of the not-found case as one nullable string.
     */
    object ValueAdapter : Adapter<values> {
        private val fieldNames = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: values) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values {
            var value: String? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // An empty object gives a values instance whose value is null.
            return values(value)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: values) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Reads the NGPPublicUserLookupError case from the rewound element, with the same
     * required-field rules as ParseErrorAdapter.
     */
    object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
        private val fieldNames = listOf("__typename", "userId", "localizedDescription")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {
            var __typename: String? = null
            var userId: String? = null
            var localizedDescription: AuthFailureError? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Uses AuthFailureErrorAdapter rather than ValueAdapter because this
                    // fragment's description is a different model class with the same shape.
                    2 -> localizedDescription = AuthFailureErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                    else -> break@loop
                }
            }
            // A missing __typename or userId throws NullPointerException through !!.
            return NoConnectionError(
                __typename = __typename!!,
                userId = userId!!,
                localizedDescription = localizedDescription
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.userId)
            writer.name("localizedDescription")
            AuthFailureErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
        }
    }

    /**
     * Reads the lookup-error description as one nullable value string, mirroring ValueAdapter.
     */
    object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
        private val fieldNames = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthFailureError) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {
            var value: String? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A missing or null value field both result in value being null.
            return AuthFailureError(
                value = value
            )
        }

        /**
         * Writes value even when it is null, so the output always contains the field.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthFailureError) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }
}
