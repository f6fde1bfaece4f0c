/*
 * Holds an HTTP response's status code, body, headers and cache flag, and defines Apollo adapters
 * that convert LeaderboardCurrentPlayerEntryQuery data to and from JSON. Reading goes down a
 * chain: LeaderboardWrapperAdapter reads the top-level object and passes ngpLeaderboard to
 * LeaderboardAdapter. LeaderboardAdapter reads __typename, rewinds, and lets
 * NamedLeaderboardAdapter read name and currentPlayerEntry from the same object. EntryAdapter
 * repeats the typename-then-rewind step and hands matching entries to
 * ServerError.ParseErrorAdapter. Writing walks the same chain, emitting each key before its value.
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

/**  * A class for storing response status code, body, and headers from HTTP requests.  */
class HttpResponse {
    /**
     * Stays 0 when the no-argument constructor is used; the two-argument constructor sets it to
     * 200.
     */
    @JvmField
    var statusCode: Int = 0
    /** May be null.  */
    @JvmField
    var body: ByteArray? = null
    /**
     * One string value per header name; null when no headers were supplied.
     */
    @JvmField
    var headers: Map<String, String>? = null
    /**
     * Set only by the four-argument constructor; the other two constructors leave it false.
     */
    @JvmField
    var fromCache = false

    /**
     * Leaves every field at its default (0, null, null, false), so the public fields must be
     * assigned directly afterwards.
     */
    constructor()

    /**
     * Stores each argument as given, with no check on the status code or headers.
     */
    constructor(
        statusCode: Int,
        body: ByteArray?,
        headers: Map<String, String>?,
        fromCache: Boolean
    ) {
        this.statusCode = statusCode
        this.body = body
        this.headers = headers
        this.fromCache = fromCache
    }

    /** Creates a successful (200 OK) response object.  */
    constructor(body: ByteArray?, headers: Map<String, String>?) {
        statusCode = Companion.HTTP_OK
        this.body = body
        this.headers = headers
        this.fromCache = false
    }

    companion object {
        private const val HTTP_OK: Int = 200

        /** Intentionally does nothing.  */
        @JvmStatic
        fun logError(throwable: Throwable?, message: String?, vararg args: Any?) {
        }

    }

    /** Adapter for the data holding the `ngpLeaderboard` field.  */
    object LeaderboardWrapperAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.Data> {
        /**
         * selectName returns a position in this list, so 0 below stands for ngpLeaderboard.
         */
        private val RESPONSE_NAMES = listOf("ngpLeaderboard")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.Data  = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.Data
        ) { write(writer,
            customScalarAdapters, value) }

        /**
         * Expects the reader to be inside the object already. selectName skips unknown keys and
         * returns -1 at the end of the object, which ends the loop. A missing key and a JSON null
         * both give Data a null ngpLeaderboard.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.Data {
            var ngpLeaderboard: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object, which LeaderboardAdapter needs for its
                    // rewind call, and nullable() turns a JSON null into a Kotlin null.
                    0 -> ngpLeaderboard = (LeaderboardAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters))
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.Data(ngpLeaderboard)
        }

        /**
         * Always writes the key, with a JSON null when ngpLeaderboard is null, so the output has
         * the same shape either way.
         */
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.Data
        ) {
            writer.name("ngpLeaderboard")
            LeaderboardAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.ngpLeaderboard)
        }
    }

    /**
     * Reads the polymorphic ngpLeaderboard object in two passes over the same buffered object.
     */
    object LeaderboardAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard  = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard
        ) { write(writer,
            customScalarAdapters, value) }

        /**
         * The first pass looks only for __typename and skips every other key. rewind then goes
         * back to the object's start, so that NamedLeaderboardAdapter can read name and
         * currentPlayerEntry in a second pass.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Throws IllegalStateException when the object has no __typename, because the type
            // check below needs it.
            check(__typename != null) { "__typename was not found" }
            // Relies on the buffered reader that obj(true) in LeaderboardWrapperAdapter supplies.
            reader.rewind()
            var nFGLeaderboards: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.OnNGPLeaderboard? = null
            // Example: a __typename of "NGPLeaderboard" matches, so the fragment is read. Any
            // other typename leaves nFGLeaderboards null.
            if (possibleTypes("NGPLeaderboard").evaluate(
                    customScalarAdapters.variables(),
                    __typename)) {
                // Called directly rather than through obj(), because the reader is already inside
                // this object.
                nFGLeaderboards = NamedLeaderboardAdapter.read(reader, customScalarAdapters)
            }
            return com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard(
                __typename, nFGLeaderboards)
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written into the same object as __typename, because the
            // caller's obj() opens and closes the object around this method.
            if (value.onNGPLeaderboard != null) {
                NamedLeaderboardAdapter.write(writer,
                    customScalarAdapters,
                    value.onNGPLeaderboard)
            }
        }
    }

    object NamedLeaderboardAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.OnNGPLeaderboard> {
        private val RESPONSE_NAMES = listOf("name",
            "currentPlayerEntry")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.OnNGPLeaderboard  = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.OnNGPLeaderboard
        ) { write(writer,
            customScalarAdapters, value) }

        /**
         * A duplicate key overwrites the earlier value, and selectName skips unknown keys,
         * including __typename.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.OnNGPLeaderboard {
            var name: String? = null
            var currentPlayerEntry: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Buffered for the same reason as ngpLeaderboard, since EntryAdapter rewinds
                    // after reading __typename.
                    1 -> currentPlayerEntry = (EntryAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters))
                    else -> break
                }
            }
            // name!! throws NullPointerException when the object has no name key.
            // currentPlayerEntry may stay null.
            return com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.OnNGPLeaderboard(
                name!!, currentPlayerEntry)
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.OnNGPLeaderboard
        ) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("currentPlayerEntry")
            // Writes the key even when currentPlayerEntry is null, emitting a JSON null.
            EntryAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.currentPlayerEntry)
        }
    }

    /**
     * Uses the same typename-then-rewind pattern as LeaderboardAdapter, here for entries of type
     * NGPLeaderboard_Entry.
     */
    object EntryAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry  = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry
        ) { write(writer,
            customScalarAdapters, value) }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            check(__typename != null) { "__typename was not found" }
            reader.rewind()
            var parseError: com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError? = null
            // Only the typename NGPLeaderboard_Entry sends the rewound object to
            // ServerError.ParseErrorAdapter, which reads it from the start. Any other typename
            // leaves parseError null.
            if (possibleTypes("NGPLeaderboard_Entry").evaluate(
                    customScalarAdapters.variables(),
                    __typename)) {
                parseError = com.netflix.nfgsdk.internal.graphql.data.fragment.ServerError.ParseErrorAdapter.fromJson(reader, customScalarAdapters)
            }
            return com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry(
                __typename, parseError)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Takes the fragment fields from value.leaderboardEntry and writes them flat beside
            // __typename. Nothing more is written when it is null.
            if (value.leaderboardEntry != null) {
                com.netflix.nfgsdk.internal.graphql.data.fragment.ServerError.ParseErrorAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntry)
            }
        }
    }
}
