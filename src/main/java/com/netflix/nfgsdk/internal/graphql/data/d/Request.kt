/*
 * Converts the response of LeaderboardMoreEntriesForwardQuery between JSON and its data classes
 * through four nested adapters; the outer class holds no state. fromJson descends from DataAdapter
 * to LeaderboardAdapter, EntryAdapter and FragmentAdapter, and toJson writes in the same order.
 * LeaderboardAdapter and FragmentAdapter each read __typename in a first pass, then rewind and
 * read the same object again for the type-conditioned fields or the shared fragment. This second
 * read works because the caller wraps them with obj(true).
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

class Request {

    /**
     * Top-level adapter for the forward query's data; ngpLeaderboard is its single, nullable
     * field.
     */
    object DataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.Data> {
        private val names = listOf("ngpLeaderboard")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.Data {
            var ngpLeaderboard: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.NgpLeaderboard? = null
            // The loop runs while the key matched is ngpLeaderboard and stops when selectName
            // returns -1, leaving null if the key never came.
            while (reader.selectName(names) == 0) {
                // The buffered wrapper from obj(true) is what lets the nested adapter call rewind;
                // nullable() accepts a JSON null.
                ngpLeaderboard = LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            }
            return com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.Data(ngpLeaderboard)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.Data,
        ) {
            writer.name("ngpLeaderboard")
            // A null ngpLeaderboard is written as JSON null rather than as an object.
            LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
        }
    }

    /**
     * Builds NgpLeaderboard from __typename plus the NGPLeaderboard-only fields, which are present
     * only for a matching type.
     */
    object LeaderboardAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.NgpLeaderboard> {
        private val names = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.NgpLeaderboard {
            var typename: String? = null
            while (reader.selectName(names) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Throws IllegalStateException when the object carried no __typename key.
            check(typename != null) { "__typename was not found" }
            // Read the same object again for the type-conditioned fields
            reader.rewind()
            var onNGPLeaderboard: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.OnNGPLeaderboard? = null
            // For instance, typename "NGPLeaderboard" sends the rewound reader to EntryAdapter;
            // any other value keeps onNGPLeaderboard null and the fields are not read.
            if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) {
                onNGPLeaderboard = EntryAdapter.fromJson(reader, customScalarAdapters)
            }
            return com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.NgpLeaderboard(typename, onNGPLeaderboard)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.NgpLeaderboard,
        ) {
            // Both __typename and, when present, the inline fields share one JSON object, which is
            // the shape fromJson expects.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            val onNGPLeaderboard = value.onNGPLeaderboard
            if (onNGPLeaderboard != null) {
                EntryAdapter.toJson(writer, customScalarAdapters, onNGPLeaderboard)
            }
        }
    }

    /**
     * Reads name and moreEntries from the object LeaderboardAdapter rewound.
     */
    object EntryAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.OnNGPLeaderboard> {
        private val names = listOf("name", "moreEntries")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.OnNGPLeaderboard {
            var name: String? = null
            var moreEntries: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.MoreEntries? = null
            while (true) {
                // 0 selects name, 1 selects moreEntries, and -1 ends the object; if name was never
                // read, name!! throws NullPointerException.
                when (reader.selectName(names)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Absent or null moreEntries both end up as null.
                    1 -> moreEntries = FragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> return com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.OnNGPLeaderboard(name!!, moreEntries)
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.OnNGPLeaderboard,
        ) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("moreEntries")
            // A null moreEntries is written as JSON null.
            FragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
        }
    }

    /**
     * Reads moreEntries, taking its entries from a fragment adapter that reads the same object
     * again.
     */
    object FragmentAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.MoreEntries> {
        private val names = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.MoreEntries {
            var typename: String? = null
            // Keys other than __typename are skipped on this first pass.
            while (reader.selectName(names) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            check(typename != null) { "__typename was not found" }
            // The fragment is read from the same object
            reader.rewind()
            // After the rewind, RequestAdapter reads the whole object from its start, so field
            // order in the response does not matter.
            val request = com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError.RequestAdapter.fromJson(
                reader,
                customScalarAdapters
            )
            return com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.MoreEntries(typename, request)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.MoreEntries,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields follow __typename in the same object, with no wrapper of their
            // own.
            com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError.RequestAdapter.toJson(
                writer,
                customScalarAdapters,
                value.leaderboardEntries
            )
        }
    }
}
