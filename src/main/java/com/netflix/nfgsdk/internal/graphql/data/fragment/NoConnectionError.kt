/*
 * Converts the Request fragment to and from JSON through four nested adapters. RequestAdapter
 * reads pageInfo and a list of edges, each edge holds a node, and the pageInfo and node adapters
 * read __typename and then rewind so a fragment adapter can parse the same object again. Parsing
 * walks downward from RequestAdapter through EdgeAdapter to NodeAdapter, which hands off to
 * ServerError.ParseErrorAdapter. Writing follows the same path and emits field names in a fixed
 * order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class NoConnectionError {
  /**
   * Keys may arrive in any order. selectName maps "pageInfo" to 0 and "edges" to 1, and each
   * branch overwrites its variable, so a repeated key keeps its last value.
   */
  object RequestAdapter : Adapter<Request> {
    private val RESPONSE_NAMES = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
      var _pageInfo: Request.PageInfo? = null
      var _edges: List<Request.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers this object so that the rewind inside PageInfoAdapter can reread it.
          0 -> _pageInfo = PageInfoAdapter.obj(true).fromJson(reader, customScalarAdapters)
          // Edges are not buffered because EdgeAdapter reads its single key once and never
          // rewinds. An empty JSON array gives an empty list.
          1 -> _edges = EdgeAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both keys are required: if either never appeared, its !! throws NullPointerException.
      return Request(
        pageInfo = _pageInfo!!,
        edges = _edges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Request,
    ) {
      // Only names and values are written here. The obj wrapper used by the caller opens and
      // closes the surrounding JSON object.
      writer.name("pageInfo")
      PageInfoAdapter.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      EdgeAdapter.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object PageInfoAdapter : Adapter<Request.PageInfo> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Request.PageInfo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails here with IllegalStateException, before any rewind happens.
      checkNotNull(__typename) {
        "__typename was not found"
      }
      // The fragment fields are read from the same object again
      reader.rewind()
      // After the rewind the reader starts again at the first key of the same pageInfo object, so
      // PageInfoAdapter.Json reads from the object that held __typename.
      val pageInfo = com.netflix.nfgsdk.internal.graphql.data.fragment.PageInfoAdapter.Json.fromJson(reader, customScalarAdapters)

      return Request.PageInfo(
        __typename = __typename,
        pageInfo = pageInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Request.PageInfo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same JSON object right after __typename, not under a
      // nested name.
      com.netflix.nfgsdk.internal.graphql.data.fragment.PageInfoAdapter.Json.toJson(
        writer,
        customScalarAdapters,
        value.pageInfo
      )
    }
  }

  object EdgeAdapter : Adapter<Request.Edge> {
    private val RESPONSE_NAMES = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Request.Edge {
      var _node: Request.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered with obj(true) because NodeAdapter rewinds over the node object.
          0 -> _node = NodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Request.Edge(
        node = _node!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Request.Edge,
    ) {
      writer.name("node")
      NodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  object NodeAdapter : Adapter<Request.Node> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Request.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) {
        "__typename was not found"
      }
      // The fragment fields are read from the same object again
      reader.rewind()
      // ServerError.ParseErrorAdapter reads the rewound node object. For example, a node
      // {"__typename":"X","position":2,...} yields __typename "X" and a leaderboardEntry with
      // position 2, both taken from one object.
      val leaderboardEntry = ServerError.ParseErrorAdapter.fromJson(reader, customScalarAdapters)

      return Request.Node(
        __typename = __typename,
        leaderboardEntry = leaderboardEntry
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Request.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The entry's fields are written into the node object after __typename, mirroring how they
      // were read.
      ServerError.ParseErrorAdapter.toJson(
        writer,
        customScalarAdapters,
        value.leaderboardEntry
      )
    }
  }
}
