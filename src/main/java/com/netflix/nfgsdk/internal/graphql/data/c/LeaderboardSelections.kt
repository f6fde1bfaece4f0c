/*
 * Defines two compiled selection trees for ngpLeaderboard, both taking leaderboardName from the
 * variable of the same name. The public ngpLeaderboardSelections reads the leaderboard's name and
 * totalPlayerEntries; selections() returns a second tree that reads name plus moreEntries, whose
 * after and first arguments come from the variables after and first and whose result is read
 * through the LeaderboardConnection fragment. Each private list feeds the one below it, and Kotlin
 * initializes object properties in declaration order, so a list must stay above its users.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.EventSender
import com.netflix.nfgsdk.internal.graphql.data.b.IntType
import com.netflix.nfgsdk.internal.graphql.data.b.NGPLeaderboard_Outcome
import com.netflix.nfgsdk.internal.graphql.data.b.StringScalar
import com.netflix.nfgsdk.internal.graphql.data.b.IDType

public object LeaderboardSelections {
  /**
   * totalPlayerEntries is a nullable Int, while name is a non-null ID.
   */
  private val entrySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = IDType.type.notNull(),
        ).build(),
    CompiledField.Builder(
      name = "totalPlayerEntries",
      type = IntType.type,
        ).build()
  )

  /**
   * These fields apply only when __typename in the response is NGPLeaderboard.
   */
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
      entrySelections
    ).build()
  )

  public val ngpLeaderboardSelections: List<CompiledSelection> = listOf(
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

    /**
     * Selections for the moreEntries result: __typename plus the LeaderboardConnection fields,
     * applied when the result is an NGPLeaderboard_EntriesConnection.
     */
    private val entriesSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_EntriesConnection",
            possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.d.LeaderboardConnection.selections())
        .build()
    )

    /**
     * moreEntries has no notNull on its type, so it may be null in a response.
     */
    private val leaderboardFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "name",
            type = com.netflix.nfgsdk.internal.graphql.data.b.IDType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "moreEntries",
            type = EventSender.type
        )
        .arguments(
            listOf(
                CompiledArgument(
                    name = "after",
                    value = CompiledVariable("after")
                ),
                CompiledArgument(
                    name = "first",
                    value = CompiledVariable("first")
                )
            )
        )
        .selections(entriesSelections)
        .build()
    )

    private val leaderboardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard",
            possibleTypes = listOf("NGPLeaderboard")
        ).selections(leaderboardFields).build()
    )

    /**
     * Same field and argument as ngpLeaderboardSelections, but with the moreEntries subtree in
     * place of totalPlayerEntries.
     */
    private val leaderboardField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpLeaderboard",
            type = NGPLeaderboard_Outcome.type
        )
        .arguments(
            listOf(
                CompiledArgument(
                    name = "leaderboardName",
                    value = CompiledVariable("leaderboardName")
                )
            )
        )
        .selections(leaderboardSelections)
        .build()
    )

    /**
     * Returns the same prebuilt list on every call; nothing is rebuilt.
     */
    fun selections(): List<CompiledSelection> = leaderboardField
}
