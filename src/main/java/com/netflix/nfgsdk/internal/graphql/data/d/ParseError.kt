/*
 * Logs gameplay start, stop and heartbeat events through Logger, and in nested adapters converts
 * the response of LeaderboardMoreEntriesBackwardQuery between JSON and its data classes. The three
 * tracking methods share playId and startTimeMs: startGameplay sets startTimeMs and sends playId,
 * and stopGameplay sends playId and then clears it. stopGameplay leaves startTimeMs unchanged.
 * Parsing goes from DataAdapter to LeaderboardAdapter, EntryAdapter and FragmentAdapter, each
 * handing its nested object to the next. The two adapters that read __typename rewind and read the
 * same object a second time, which relies on the buffering that obj(true) adds around them.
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
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.AppHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop

open class ParseError {

    /**
     * Sent with both gameplay events; the private setter means only this class can change it, and
     * stopGameplay is the place that sets it back to null.
     */
    var playId: String? = null
        private set

    /**
     * Stays 0 until startGameplay runs, and afterwards holds the value
     * NoConnectionError.NetworkError() returned at the most recent start.
     */
    private var startTimeMs = 0L

    /**
     * Track gameplay start
     *
     * Records the start time and issues a discrete event
     */
    fun startGameplay() {
        // Overwritten on every call, so a second start without a stop in between replaces the
        // earlier value.
        startTimeMs = com.netflix.mediaclient.util.NoConnectionError.NetworkError()
        // The event carries playId as it currently stands, which is null after a stopGameplay.
        Logger.logEvent(GameplayStart(playId))
        val currentPlaySessionDurationMs = if (startTimeMs > 0L) {
            com.netflix.mediaclient.util.NoConnectionError.NetworkError() - startTimeMs
        } else {
            0L
        }
    }

    /**
     * Track gameplay stop
     *
     * We issue a discrete event and clear the play id
     */
    fun stopGameplay() {
        val currentPlaySessionDurationMs = if (startTimeMs > 0L) {
            com.netflix.mediaclient.util.NoConnectionError.NetworkError() - startTimeMs
        } else {
            0L
        }
        // Logged before playId is cleared, so the stop event still carries the id that was in use;
        // its first argument is always passed as null.
        Logger.logEvent(GameplayStop(null, playId))
        playId = null
    }

    /**
     * Application heartbeat
     *
     * We issue a discrete event
     */
    fun heartbeat() {
        // Logged on every call, whether or not gameplay has started.
        Logger.logEvent(AppHeartbeat())
        val currentPlaySessionDurationMs = if (startTimeMs > 0L) {
            com.netflix.mediaclient.util.NoConnectionError.NetworkError() - startTimeMs
        } else {
            0L
        }
        if (currentPlaySessionDurationMs > 0) {
            val duration = if (startTimeMs > 0L) {
                com.netflix.mediaclient.util.NoConnectionError.NetworkError() - startTimeMs
            } else {
                0L
            }
        }
    }

    /**
     * Root adapter for the backward query's data, whose only field is ngpLeaderboard and may be
     * null.
     */
    object DataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.Data> {
        private val names = listOf("ngpLeaderboard")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.Data {
            var ngpLeaderboard: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.NgpLeaderboard? = null
            // selectName returns 0 for the ngpLeaderboard key and -1 once no matching key is left,
            // so an absent key leaves the field null.
            while (reader.selectName(names) == 0) {
                // obj(true) buffers the nested object so LeaderboardAdapter can rewind inside it,
                // and nullable() maps a JSON null to a Kotlin null.
                ngpLeaderboard = LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            }
            return com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.Data(ngpLeaderboard)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.Data,
        ) {
            writer.name("ngpLeaderboard")
            // Writes a JSON null when value.ngpLeaderboard is null, otherwise a nested object.
            LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
        }
    }

    /**
     * Reads the ngpLeaderboard object; the NGPLeaderboard-only fields go into onNGPLeaderboard,
     * which is filled only when __typename matches.
     */
    object LeaderboardAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.NgpLeaderboard> {
        private val names = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.NgpLeaderboard {
            var typename: String? = null
            // The first pass skips every key except __typename.
            while (reader.selectName(names) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // A leaderboard object without __typename fails here with IllegalStateException.
            check(typename != null) { "__typename was not found" }
            // Read the same object again for the type-conditioned fields
            reader.rewind()
            var onNGPLeaderboard: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.OnNGPLeaderboard? = null
            // For example, with typename "NGPLeaderboard" the check passes and EntryAdapter reads
            // name and moreEntries from the rewound object; any other typename leaves
            // onNGPLeaderboard null.
            if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) {
                onNGPLeaderboard = EntryAdapter.fromJson(reader, customScalarAdapters)
            }
            return com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.NgpLeaderboard(typename, onNGPLeaderboard)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.NgpLeaderboard,
        ) {
            // __typename and the inline fields are written into one JSON object with no nesting,
            // matching how fromJson reads both from the same object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            val onNGPLeaderboard = value.onNGPLeaderboard
            if (onNGPLeaderboard != null) {
                EntryAdapter.toJson(writer, customScalarAdapters, onNGPLeaderboard)
            }
        }
    }

    /**
     * Reads the fields that only exist on NGPLeaderboard, from the reader that LeaderboardAdapter
     * has just rewound.
     */
    object EntryAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.OnNGPLeaderboard> {
        private val names = listOf("name", "moreEntries")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.OnNGPLeaderboard {
            var name: String? = null
            var moreEntries: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.MoreEntries? = null
            while (true) {
                // Index 0 is name and 1 is moreEntries; -1, the end of the object, builds the
                // result, and name!! then throws NullPointerException if name never appeared.
                when (reader.selectName(names)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A null or absent moreEntries both leave the field null.
                    1 -> moreEntries = FragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> return com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.OnNGPLeaderboard(name!!, moreEntries)
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.OnNGPLeaderboard,
        ) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("moreEntries")
            FragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
        }
    }

    /**
     * Reads moreEntries; its entries come from a fragment adapter that reads the same object after
     * __typename.
     */
    object FragmentAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.MoreEntries> {
        private val names = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.MoreEntries {
            var typename: String? = null
            while (reader.selectName(names) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            check(typename != null) { "__typename was not found" }
            // The fragment is read from the same object
            reader.rewind()
            // RequestAdapter starts from the beginning of the rewound object, so it sees the
            // fragment's fields regardless of where __typename appeared.
            val request = com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError.RequestAdapter.fromJson(
                reader,
                customScalarAdapters
            )
            return com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.MoreEntries(typename, request)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.MoreEntries,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written into the same object right after __typename,
            // without a wrapping object.
            com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError.RequestAdapter.toJson(
                writer,
                customScalarAdapters,
                value.leaderboardEntries
            )
        }
    }
}
