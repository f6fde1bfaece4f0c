package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.EventSender
import com.netflix.nfgsdk.internal.graphql.data.b.addContext

/**
 * Selections for ngpLeaderboard, looked up by the leaderboardName variable. The root field is
 * nullable, so the whole result may be null.
 */
object LeaderboardSelections {

    /**
     * The shared entry fragment applies only when __typename is NGPLeaderboard_EntriesConnection.
     */
    private val entriesSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.b.getLogTag.NetworkError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_EntriesConnection",
            possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.d.valueOf.valueOf())
        .build()
    )

    /**
     * name is always present. moreEntries is a nullable connection paged by the after cursor and
     * the first count, each read from a same-named variable.
     */
    private val leaderboardFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "name",
            type = com.netflix.nfgsdk.internal.graphql.data.b.`Request$ResourceLocationType`.AuthFailureError.values().notNull()
        ).build(),
        CompiledField.Builder(
            name = "moreEntries",
            type = EventSender.valueOf.AuthFailureError()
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
            type = com.netflix.nfgsdk.internal.graphql.data.b.getLogTag.NetworkError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard",
            possibleTypes = listOf("NGPLeaderboard")
        ).selections(leaderboardFields).build()
    )

    /**
     * Built from lists declared above it, since object properties initialise top to bottom.
     */
    private val leaderboardField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpLeaderboard",
            type = addContext.valueOf.valueOf()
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

    fun selections(): List<CompiledSelection> = leaderboardField
}
