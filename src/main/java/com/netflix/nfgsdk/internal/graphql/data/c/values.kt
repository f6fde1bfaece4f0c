/*
 * Describes, as a fixed Apollo selection tree, which fields a leaderboard operation asks for.
 * ngpLeaderboard(leaderboardName) selects __typename and, on NGPLeaderboard, the name field and
 * moreEntries(before, last). The moreEntries connection in turn selects __typename plus the fields
 * listed by LeaderboardConnection.selections(). The init block builds the lists innermost first,
 * because each outer field embeds the inner list when it is built, and selections() hands out only
 * the outermost list.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.EventSender
import com.netflix.nfgsdk.internal.graphql.data.b.NGPLeaderboard_Outcome

object values {
    private val entriesSelections: List<CompiledSelection>

    private val edgeSelections: List<CompiledSelection>

    private val leaderboardSelections: List<CompiledSelection>

    private val ngpLeaderboardSelections: List<CompiledSelection>

    /**
     * Each list reads the one assigned just before it, so these assignments must stay in this
     * order.
     */
    init {
        entriesSelections = listOf(
                CompiledField.Builder("__typename",
                        com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
                ).build(),

                CompiledFragment.Builder(
                        typeCondition = "NGPLeaderboard_EntriesConnection",
                        possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
                ).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.d.LeaderboardConnection.selections())
                        .build()

        )

        // The before and last arguments are bound to operation variables rather than literal
        // values, so they take whatever variables are written with the request; the field type has
        // no notNull(), so a null moreEntries is allowed.
        edgeSelections = listOf(CompiledField.Builder("name",
                com.netflix.nfgsdk.internal.graphql.data.b.IDType.type.notNull()
        ).build(),

                CompiledField.Builder("moreEntries", EventSender.type)
                        .arguments(
                                listOf(
                                        CompiledArgument("before", CompiledVariable("before")),
                                        CompiledArgument("last", CompiledVariable("last"))
                                )
                        )
                        .selections(entriesSelections).build())


        leaderboardSelections = listOf(CompiledField.Builder(
                "__typename",
                        com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
                ).build(),

                CompiledFragment.Builder(
                        typeCondition = "NGPLeaderboard",
                        possibleTypes = listOf("NGPLeaderboard")
                ).selections(edgeSelections).build()

        )

        // The root field; its single argument takes the leaderboardName variable.
        ngpLeaderboardSelections = listOf(CompiledField.Builder("ngpLeaderboard", NGPLeaderboard_Outcome.type)
                .arguments(
                        listOf(CompiledArgument("leaderboardName", CompiledVariable("leaderboardName")))
                )
                .selections(leaderboardSelections).build()
        )

    }

    fun selections(): List<CompiledSelection> {
        return ngpLeaderboardSelections
    }
}
