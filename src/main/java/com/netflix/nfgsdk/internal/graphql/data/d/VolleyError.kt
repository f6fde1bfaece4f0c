/*
 * Decodes and encodes the response data of ServerError through a chain of nested adapters. The
 * root reads the nullable ngpLeaderboard object, whose adapter reads __typename first, rewinds,
 * and then fills the NGPLeaderboard-only fields from that same object. Those fields include
 * playerCentricEntries, which repeats the same typename-then-rewind step and hands the object to
 * the NoConnectionError.RequestAdapter fragment adapter. Writing runs the same chain in reverse,
 * merging each type-conditional part into the object that carries its __typename.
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
import com.netflix.nfgsdk.internal.graphql.data.ServerError

object VolleyError {
  object NgpLeaderboardAdapter : Adapter<ServerError.Data> {
    /**
     * The position of a name in this list is the index that selectName returns, so it must match
     * the branches in read.
     */
    private val FIELD_NAMES = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.Data {
      return read(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ServerError.Data) {
      write(writer, customScalarAdapters, value)
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.Data {
      var ngpLeaderboard: com.netflix.nfgsdk.internal.graphql.data.ServerError.NgpLeaderboard? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // obj(true) buffers the nested object, and that buffer is what lets AuthFailureAdapter
          // call rewind on it. The nullable wrapper turns a JSON null into a null ngpLeaderboard.
          0 -> ngpLeaderboard = com.netflix.nfgsdk.internal.graphql.data.d.VolleyError.AuthFailureAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If ngpLeaderboard never appears, it stays null; the field is not required here.
      return com.netflix.nfgsdk.internal.graphql.data.ServerError.Data(
          ngpLeaderboard = ngpLeaderboard
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ServerError.Data) {
      writer.name("ngpLeaderboard")
      com.netflix.nfgsdk.internal.graphql.data.d.VolleyError.AuthFailureAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }

  object AuthFailureAdapter : Adapter<ServerError.NgpLeaderboard> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.NgpLeaderboard {
      return read(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ServerError.NgpLeaderboard) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * Runs in two passes over one object: the first pass finds only __typename, and after the
     * rewind the second pass reads the fields that depend on the type.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.NgpLeaderboard {
      var __typename: kotlin.String? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (__typename == null) {
        // Without a __typename, the type condition below cannot be evaluated, so decoding stops.
        throw IllegalStateException("__typename was not found".toString())
      }
      // Re-read the same object from the start for the type-conditional fields
      reader.rewind()
      var leaderboard: ServerError.OnNGPLeaderboard? = null

      // The condition holds when __typename is one of the listed possible types. For example,
      // "NGPLeaderboard" fills onNGPLeaderboard, while any other typename leaves it null.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        // read is called directly rather than through obj(), so the fields come from the same
        // rewound object and not from a nested one.
        leaderboard = com.netflix.nfgsdk.internal.graphql.data.d.VolleyError.LeaderboardAdapter.read(reader, customScalarAdapters)
      }

      return com.netflix.nfgsdk.internal.graphql.data.ServerError.NgpLeaderboard(
          __typename = __typename,
          onNGPLeaderboard = leaderboard
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ServerError.NgpLeaderboard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // When onNGPLeaderboard is null, only __typename is written; otherwise its fields are added
      // to the same object.
      value.onNGPLeaderboard?.let {
        com.netflix.nfgsdk.internal.graphql.data.d.VolleyError.LeaderboardAdapter.write(writer, customScalarAdapters, it) }
    }
  }

  object LeaderboardAdapter : Adapter<ServerError.OnNGPLeaderboard> {
    private val FIELD_NAMES = listOf("name", "playerCentricEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.OnNGPLeaderboard {
      return read(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ServerError.OnNGPLeaderboard) {
      write(writer, customScalarAdapters, value)
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.OnNGPLeaderboard {
      var name: kotlin.String? = null
      var playerCentricEntries: ServerError.PlayerCentricEntries? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // The entries object is buffered as well, because EntriesConnectionAdapter rewinds it
          // after reading __typename.
          1 -> playerCentricEntries = com.netflix.nfgsdk.internal.graphql.data.d.VolleyError.EntriesConnectionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ServerError.OnNGPLeaderboard(
          name = name!!,
          playerCentricEntries = playerCentricEntries
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ServerError.OnNGPLeaderboard) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("playerCentricEntries")
      com.netflix.nfgsdk.internal.graphql.data.d.VolleyError.EntriesConnectionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.playerCentricEntries)
    }
  }

  object EntriesConnectionAdapter : Adapter<ServerError.PlayerCentricEntries> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.PlayerCentricEntries {
      return read(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ServerError.PlayerCentricEntries) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * Uses the same two-pass pattern as AuthFailureAdapter: __typename first, then a rewind so
     * that the fragment adapter can read the whole object again.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.PlayerCentricEntries {
      var __typename: kotlin.String? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (__typename == null) {
        throw IllegalStateException("__typename was not found".toString())
      }
      // Re-read the same object from the start for the fragment fields
      reader.rewind()
      var entries: com.netflix.nfgsdk.internal.graphql.data.fragment.Request? = null

      // Only the typename "NGPLeaderboard_EntriesConnection" triggers the fragment read; any other
      // typename leaves leaderboardEntries null.
      if (possibleTypes("NGPLeaderboard_EntriesConnection").evaluate(customScalarAdapters.variables(), __typename)) {
        entries = com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError.RequestAdapter.fromJson(reader, customScalarAdapters)
      }

      return com.netflix.nfgsdk.internal.graphql.data.ServerError.PlayerCentricEntries(
          __typename = __typename,
          leaderboardEntries = entries
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ServerError.PlayerCentricEntries) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the current object, after __typename, and only when
      // the fragment is present.
      value.leaderboardEntries?.let {
        com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError.RequestAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }
}
