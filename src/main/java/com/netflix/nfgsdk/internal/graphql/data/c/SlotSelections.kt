/*
 * Builds the Apollo compiled selections for the fetch-slot call. The root field ngpProgress_slot
 * takes the slotName variable as its slotClientId argument and returns a nullable outcome. When
 * the outcome's __typename is NGPProgress_Slot, its client id and required current snapshot are
 * read, with the snapshot going through the shared snapshot fragment. Any other type yields only
 * __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_FetchSlotOutcome
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_Snapshot

object SlotSelections {

    private val snapshotSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Snapshot",
            possibleTypes = listOf("NGPProgress_Snapshot")
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.d.Request.valueOf())
        .build()
    )

    /**
     * These are the same two fields that save-slot reads from a successful slot, so both calls see
     * one slot shape.
     */
    private val slotFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "slotClientId",
            type = com.netflix.nfgsdk.internal.graphql.data.b.IDType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "currentSnapshot",
            type = NGPProgress_Snapshot.type.notNull()
        ).selections(snapshotSelections).build()
    )

    /**
     * __typename is always requested so that the fragment's typeCondition can be matched against
     * it.
     */
    private val slotSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Slot",
            possibleTypes = listOf("NGPProgress_Slot")
        ).selections(slotFields).build()
    )

    /**
     * Lists are declared in nesting order, inner first, because each property reads the one above
     * it during object initialization.
     */
    private val slotField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpProgress_slot",
            type = NGPProgress_FetchSlotOutcome.type
        )
        .arguments(
            listOf(
                CompiledArgument(
                    name = "slotClientId",
                    value = CompiledVariable("slotName")
                )
            )
        )
        .selections(slotSelections)
        .build()
    )

    fun selections(): List<CompiledSelection> = slotField
}
