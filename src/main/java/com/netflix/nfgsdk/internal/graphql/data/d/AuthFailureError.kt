/*
 * Holds three nullable credential strings and, nested beside them, the JSON adapters that read and
 * write a leaderboard response built from NetworkError types. LeaderboardAdapter reads the root
 * Data object and hands its ngpLeaderboard value to TypenameAdapter through obj(true).nullable().
 * That wrapper opens and closes the object, maps JSON null to null and buffers the object so it
 * can be rewound. TypenameAdapter first reads __typename, then rewinds and lets EntryAdapter read
 * name and totalPlayerEntries from the same object only when the type is NGPLeaderboard. Writing
 * walks the same nesting.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

data class AuthFailureError(
    @JvmField var userId: String?,
    @JvmField var netflixId: String?,
    @JvmField var secureNetflixId: String?
) {
    private constructor() : this(null, null, null)

    /**
     * The label differs from the class name, and each of the three values, including a null one,
     * appears inside single quotes.
     */
    override fun toString(): String {
        return "AuthorizationCredentials{userId='$userId', netflixId='$netflixId', secureNetflixId='$secureNetflixId'}"
    }

    object TypenameAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NetworkError.NgpLeaderboard> {
        private val names = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.NetworkError.NgpLeaderboard {
            // The loop keeps reading until selectName gives back no index from names; a missing
            // __typename leaves this null and fails the check below with IllegalStateException.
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
            // Read the object again for the fragment fields, which apply only to NGPLeaderboard
            reader.rewind()
            // The rewind above relies on the buffered reader that obj(true) in LeaderboardAdapter
            // supplies. For __typename "NGPLeaderboard", evaluate is true and EntryAdapter reads
            // from the start of the object; for any other type, takeIf yields null and
            // onNGPLeaderboard stays null.
            val leaderboard = EntryAdapter.takeIf {
                possibleTypes("NGPLeaderboard").evaluate(
                    customScalarAdapters.variables(),
                    __typename!!
                )
            }?.fromJson(reader, customScalarAdapters)


            return com.netflix.nfgsdk.internal.graphql.data.NetworkError.NgpLeaderboard(__typename!!, leaderboard)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.NetworkError.NgpLeaderboard
        ) {
            // Only fields are written here, with no object opened; the enclosing obj wrapper
            // supplies the braces, so the fragment's fields land in the same object right after
            // __typename.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            value.onNGPLeaderboard?.let {
                EntryAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    it
                )
            }
        }
    }

    object EntryAdapter :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.NetworkError.OnNGPLeaderboard> {
        private val names =
            listOf("name", "totalPlayerEntries")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.NetworkError.OnNGPLeaderboard {
            var name: String? = null
            var totalPlayerEntries: Int? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> totalPlayerEntries =
                        NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // name is required: if its key never appears, name!! throws NullPointerException,
            // while a missing totalPlayerEntries simply stays null.
            return com.netflix.nfgsdk.internal.graphql.data.NetworkError.OnNGPLeaderboard(
                name!!,
                totalPlayerEntries
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.NetworkError.OnNGPLeaderboard
        ) {
            // Both keys are always written; a null totalPlayerEntries is written as JSON null
            // rather than left out.
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("totalPlayerEntries")
            NullableIntAdapter.toJson(
                writer,
                customScalarAdapters,
                value.totalPlayerEntries
            )
        }
    }

    object LeaderboardAdapter :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.NetworkError.Data> {
        private val names = listOf("ngpLeaderboard")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.NetworkError.Data {
            // Stays null when the ngpLeaderboard key is absent, and nullable() also turns a JSON
            // null value into null.
            var ngpLeaderboard: com.netflix.nfgsdk.internal.graphql.data.NetworkError.NgpLeaderboard? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> ngpLeaderboard =
                        TypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.NetworkError.Data(ngpLeaderboard)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.NetworkError.Data
        ) {
            writer.name("ngpLeaderboard")
            // Uses the same obj(true) wrapper as fromJson so that TypenameAdapter's field-only
            // output is enclosed in an object.
            TypenameAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.ngpLeaderboard)
        }
    }


}
