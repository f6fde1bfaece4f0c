/*
 * Holds one parsed ParseError fragment: integer position and rank, an untyped statValue, and a
 * Player that wraps __typename plus a PublicUser. ServerError.ParseErrorAdapter builds and writes
 * it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class ParseError(
    val position: Int,
    val rank: Int,
    val statValue: Any,
    val player: Player,
) : Fragment.Data {
  // The string form uses the GraphQL fragment name
  override fun toString(): String =
      "LeaderboardEntry(position=$position, rank=$rank, statValue=$statValue, player=$player)"

  data class Player(
      val __typename: String,
      val publicUser: PublicUser,
  )
}
