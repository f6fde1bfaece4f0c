/*
 * Converts ParseError fragments to and from JSON. ParseErrorAdapter reads four required keys in
 * any order and hands player to PlayerAdapter. PlayerAdapter reads __typename, rewinds, and lets
 * PublicUserAdapter.PublicUserJson parse the same player object. NoConnectionError.NodeAdapter
 * calls ParseErrorAdapter on an already rewound node object, so this adapter reads its keys
 * straight from that node.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class ServerError {
  object ParseErrorAdapter : Adapter<ParseError> {
    private val RESPONSE_NAMES = listOf("position", "rank", "statValue", "player")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ParseError {
      var position: Int? = null
      var rank: Int? = null
      // statValue is typed Any, so AnyAdapter keeps whatever JSON value appears, such as a number,
      // string, map or list.
      var statValue: Any? = null
      var player: ParseError.Player? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> rank = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> statValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the player object because PlayerAdapter rewinds the reader.
          3 -> player = PlayerAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four keys are required, and a missing one throws NullPointerException at its !!.
      // Example: {"rank":3,"position":2,"statValue":150,"player":{...}} gives position 2, rank 3
      // and statValue 150 even though the keys came out of order.
      return ParseError(
        position = position!!,
        rank = rank!!,
        statValue = statValue!!,
        player = player!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ParseError,
    ) {
      // Keys are written in the fixed order position, rank, statValue, player. The caller supplies
      // the surrounding object.
      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("rank")
      IntAdapter.toJson(writer, customScalarAdapters, value.rank)
      writer.name("statValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.statValue)
      writer.name("player")
      PlayerAdapter.obj(true).toJson(writer, customScalarAdapters, value.player)
    }
  }

  object PlayerAdapter : Adapter<ParseError.Player> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ParseError.Player {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails with IllegalStateException when the player object has no __typename.
      checkNotNull(__typename) {
        "__typename was not found"
      }
      // The fragment fields are read from the same object again
      reader.rewind()
      // The rewind put the reader back at the player object's first key, so PublicUserJson reads
      // the same object that held __typename.
      val publicUser = PublicUserAdapter.PublicUserJson.fromJson(reader, customScalarAdapters)

      return ParseError.Player(
        __typename = __typename,
        publicUser = publicUser
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ParseError.Player,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The public user fields are written into the same player object after __typename.
      PublicUserAdapter.PublicUserJson.toJson(
        writer,
        customScalarAdapters,
        value.publicUser
      )
    }
  }
}
