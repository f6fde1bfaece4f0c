/*
 * Converts the JSON of an ngpLeaderboard response to and from the aliased ParseError model types
 * through nested Apollo Adapter objects. LeaderboardAdapter buffers the ngpLeaderboard object.
 * LeaderboardNodeAdapter reads its __typename and, after a rewind, reads the NGPLeaderboard inline
 * fragment through NamedLeaderboardAdapter. That adapter buffers topEntries for EntryAdapter,
 * which reads __typename and rewinds so that the top-entries fragment adapter reads the whole
 * object. Each adapter's toJson writes the same fields in the same order.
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
import com.netflix.nfgsdk.internal.graphql.data.ParseError.JSONException as TopEntries
import com.netflix.nfgsdk.internal.graphql.data.ParseError.NetworkError as OnNgpLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.ParseError.valueOf as NgpLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.ParseError.values as LeaderboardData
import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError as TopEntriesFragmentAdapters

class getLogTag {
  object LeaderboardAdapter : Adapter<LeaderboardData> {
    private val fieldNames = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData {
      var leaderboard: NgpLeaderboard? = null
      // selectName gives the index of the next listed field and any other result ends the loop, so
      // unlisted data cannot set a field here.
      loop@while (true) {
        when (reader.selectName(fieldNames)) {
          // A null ngpLeaderboard gives LeaderboardData with a null leaderboard. obj(true) buffers
          // the object so that LeaderboardNodeAdapter can rewind it.
          0 -> leaderboard = LeaderboardNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LeaderboardData(
        leaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LeaderboardData
    ) {
      writer.name("ngpLeaderboard")
      LeaderboardNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }

  object LeaderboardNodeAdapter : Adapter<NgpLeaderboard> {
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLeaderboard {
      var typename: String? = null

      loop@while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // __typename must be present because it selects the inline fragment, so an object without it
      // fails with IllegalStateException.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The inline fragment re-reads the same object from the start
      reader.rewind()
      var onLeaderboard: OnNgpLeaderboard? = null
      // For typename NGPLeaderboard the named leaderboard is read. For any other type
      // onLeaderboard stays null and only __typename is kept.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) {
        onLeaderboard = NamedLeaderboardAdapter.fromJson(reader, customScalarAdapters)
      }
      return NgpLeaderboard(
        typename,
        onLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpLeaderboard
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written flat into the same object after __typename, matching the
      // flat read in fromJson.
      val onLeaderboard = value.onNGPLeaderboard
      if (onLeaderboard != null) {
        NamedLeaderboardAdapter.toJson(writer, customScalarAdapters, onLeaderboard)
      }
    }
  }

  object NamedLeaderboardAdapter : Adapter<OnNgpLeaderboard> {
    private val fieldNames = listOf("name", "topEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNgpLeaderboard {
      var name: String? = null
      var topEntries: TopEntries? = null
      // Fields may come in either order, since each selectName result is matched by index rather
      // than by position.
      loop@while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // A null or absent topEntries gives null. When present, topEntries is buffered so that
          // EntryAdapter can rewind it.
          1 -> topEntries = EntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // name is required, so a leaderboard without a name makes name!! throw NullPointerException.
      return OnNgpLeaderboard(
        name!!,
        topEntries
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnNgpLeaderboard
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("topEntries")
      EntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.topEntries)
    }
  }

  object EntryAdapter : Adapter<TopEntries> {
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopEntries {
      var typename: String? = null

      loop@while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The entries fragment re-reads the same object from the start
      reader.rewind()
      // leaderboardEntries is read by the fragment adapter from the rewound object, starting again
      // at its first field.
      return TopEntries(
        typename,
        TopEntriesFragmentAdapters.RequestAdapter.fromJson(reader, customScalarAdapters)
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TopEntries
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename in the same object and are not nested under a name
      // of their own.
      TopEntriesFragmentAdapters.RequestAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntries)
    }
  }
}
