/*
 * Builds the compiled selections for ngpLeaderboard(leaderboardName: $leaderboardName), reading
 * the leaderboard's name and the current player's entry. The lists nest from the inside out:
 * entrySelections feeds nameAndCurrentEntrySelections, which feeds leaderboardFragmentSelections,
 * which feeds the public list, so each must be declared above the one that uses it.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.NGPLeaderboard_Outcome
import com.netflix.nfgsdk.internal.graphql.data.b.NGPLeaderboard_EntryOutcome
import com.netflix.nfgsdk.internal.graphql.data.b.StringScalar
import com.netflix.nfgsdk.internal.graphql.data.b.IDType

public object CurrentPlayerLeaderboardSelections {
  /**
   * __typename is selected next to the fragment so a response can be matched to
   * NGPLeaderboard_Entry before the LeaderboardEntry fields are read.
   */
  private val entrySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringScalar.type.notNull(),
        ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_Entry",
      possibleTypes = listOf(
    "NGPLeaderboard_Entry"
  )
    ).selections(
      com.netflix.nfgsdk.internal.graphql.data.fragment.d.LeaderboardEntry.selections()
    ).build()
  )

  /**
   * name is a non-null ID; currentPlayerEntry takes no arguments and its type is nullable, so it
   * may be null in a response.
   */
  private val nameAndCurrentEntrySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = IDType.type.notNull(),
        ).build(),
    CompiledField.Builder(
      name = "currentPlayerEntry",
      type = NGPLeaderboard_EntryOutcome.type,
        ).selections(
      entrySelections
    ).build()
  )

  private val leaderboardFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringScalar.type.notNull(),
        ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard",
      possibleTypes = listOf(
    "NGPLeaderboard"
  )
    ).selections(
      nameAndCurrentEntrySelections
    ).build()
  )

  /**
   * The outcome type is nullable, and the NGPLeaderboard fields apply only when __typename names
   * that type.
   */
  public val currentPlayerLeaderboardSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpLeaderboard",
      type = NGPLeaderboard_Outcome.type,
        )
        .arguments(
      listOf(
    CompiledArgument(
      name = "leaderboardName",
      value = CompiledVariable("leaderboardName")
        )
  )
    ).selections(
      leaderboardFragmentSelections
    ).build()
  )
}
