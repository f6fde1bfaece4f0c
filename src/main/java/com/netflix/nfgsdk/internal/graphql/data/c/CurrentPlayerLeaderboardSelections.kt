package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.addContext
import com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.b.getLogTag
import com.netflix.nfgsdk.internal.graphql.data.b.`Request$ResourceLocationType`

public object CurrentPlayerLeaderboardSelections {
  private val entrySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = getLogTag.NetworkError.NetworkError().notNull(),
        ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_Entry",
      possibleTypes = listOf(
    "NGPLeaderboard_Entry"
  )
    ).selections(
      com.netflix.nfgsdk.internal.graphql.data.fragment.d.values.AuthFailureError()
    ).build()
  )

  private val nameAndCurrentEntrySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = `Request$ResourceLocationType`.AuthFailureError.values().notNull(),
        ).build(),
    CompiledField.Builder(
      name = "currentPlayerEntry",
      type = canSendEvent.values.NetworkError(),
        ).selections(
      entrySelections
    ).build()
  )

  private val leaderboardFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = getLogTag.NetworkError.NetworkError().notNull(),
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

  public val currentPlayerLeaderboardSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpLeaderboard",
      type = addContext.valueOf.valueOf(),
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
