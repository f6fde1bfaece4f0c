/*
 * Builds the static selection tree for a paged leaderboard: a non-null pageInfo object plus a
 * non-null list of non-null edges, each holding a non-null node. Inner levels reuse the field
 * lists from PageInfo and LeaderboardEntry, each behind a __typename field and a type-conditioned
 * fragment, and selections() returns the root of the tree.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.b.PageInfo as PageInfoType
import com.netflix.nfgsdk.internal.graphql.data.b.NGPLeaderboard_EntryEdge

object LeaderboardConnection {
  /**
   * Requesting __typename first lets the fragment below apply only when the object's type is
   * PageInfo; any other type yields just the name.
   */
  private val __PageInfo: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename", 
          type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull(),
        )
      .build(),
  CompiledFragment.Builder(
          typeCondition = "PageInfo",
          possibleTypes = listOf("PageInfo")
        )
      .selections(PageInfo.selections())
      .build()
,  )

  private val __NGPLeaderboard_Entries: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename", 
          type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull(),
        )
      .build(),
  CompiledFragment.Builder(
          typeCondition = "NGPLeaderboard_Entry",
          possibleTypes = listOf("NGPLeaderboard_Entry")
        )
      .selections(LeaderboardEntry.selections())
      .build()
,  )

  private val __Edges: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "node", 
          type = ExtLogger.type.notNull(),
        )
      .selections(__NGPLeaderboard_Entries)
      .build(),
  )

  /**
   * Declared last because object properties initialize top to bottom: moving it above __PageInfo
   * or __Edges would read those lists before they are assigned.
   */
  private val __Connection: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "pageInfo", 
          type = PageInfoType.type.notNull(),
        )
      .selections(__PageInfo)
      .build(),CompiledField.Builder(
          name = "edges", 
          type = NGPLeaderboard_EntryEdge.type.notNull().list().notNull(),
        )
      .selections(__Edges)
      .build(),
  )

  @JvmStatic
  fun selections(): List<CompiledSelection> = __Connection
}
