/*
 * Describes the fields selected for one leaderboard entry: non-null position, rank and statValue
 * scalars and a non-null player object whose fields come from ParseError.valueOf behind an
 * NGPPlayer type condition. Both lists are built once when the object first loads, and
 * selections() returns the same entries list on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.IntType
import com.netflix.nfgsdk.internal.graphql.data.b.LongScalar
import com.netflix.nfgsdk.internal.graphql.data.b.NGPPlayer

object LeaderboardEntry {
  /**
   * Must stay above __Entries, which embeds it during initialization; the __typename field decides
   * whether the NGPPlayer fragment applies.
   */
  private val __NGPPlayer: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename", 
          type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull(),
        )
      .build(),
  CompiledFragment.Builder(
          typeCondition = "NGPPlayer",
          possibleTypes = listOf("NGPPlayer")
        )
      .selections(ParseError.valueOf)
      .build()
,  )

  private val __Entries: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "position", 
          type = IntType.type.notNull(),
        )
      .build(),CompiledField.Builder(
          name = "rank", 
          type = IntType.type.notNull(),
        )
      .build(),CompiledField.Builder(
          name = "statValue", 
          type = LongScalar.type.notNull(),
        )
      .build(),CompiledField.Builder(
          name = "player", 
          type = NGPPlayer.type.notNull(),
        )
      .selections(__NGPPlayer)
      .build(),
  )

  @JvmStatic
  fun selections(): List<CompiledSelection> = __Entries
}
