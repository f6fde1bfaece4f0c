/*
 * Holds the Request fragment built by the NoConnectionError adapters: a PageInfo wrapper and a
 * list of edges, where each edge's node carries __typename and a ParseError entry.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class Request(
    val pageInfo: PageInfo,
    val edges: List<Edge>,
) : Fragment.Data {
  // The string form uses the GraphQL fragment name
  override fun toString(): String = "LeaderboardEntries(pageInfo=$pageInfo, edges=$edges)"

  data class PageInfo(
      val __typename: String,
      val pageInfo: com.netflix.nfgsdk.internal.graphql.data.fragment.PageInfo,
  )

  data class Edge(
      val node: Node,
  )

  data class Node(
      val __typename: String,
      val leaderboardEntry: ParseError,
  )
}
