/*
 * Builds the compiled selection tree that Apollo follows to read and write the upiSetHandle
 * result. The tree is built once, when the object is first loaded. rootSelections passes the
 * handle variable as the field argument and nests outcomeSelections. outcomeSelections asks for
 * __typename, then fullHandle under UPISetHandleSuccess, then alertField under each of the three
 * error types, and all three share the same alertField list.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.AlertDialog
import com.netflix.nfgsdk.internal.graphql.data.b.InputKind
import com.netflix.nfgsdk.internal.graphql.data.b.StringScalar
import com.netflix.nfgsdk.internal.graphql.data.b.UPIHandle
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.AlertFields

/**
 * Selections for upiSetHandle: the new handle on success, an alert dialog on each error.
 */
object SetHandleSelections {
    /**
     * __typename is selected beside the AlertDialog fragment so the fragment can be matched
     * against the object's actual type.
     */
    private val alertField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "alert",
            type = AlertDialog.type
        ).selections(listOf(
            CompiledField.Builder(
                name = "__typename",
                type = StringScalar.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "AlertDialog",
                possibleTypes = listOf("AlertDialog")
            ).selections(AlertFields.selections()).build()
        )).build()
    )

    /**
     * __typename is selected first because every fragment below is chosen by comparing it with the
     * fragment's typeCondition.
     */
    private val outcomeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "UPISetHandleSuccess",
            possibleTypes = listOf("UPISetHandleSuccess")
        ).selections(listOf(
            CompiledField.Builder(
                name = "handle",
                type = UPIHandle.type
            ).selections(listOf(
                CompiledField.Builder(
                    name = "fullHandle",
                    type = StringScalar.type
                ).build()
            )).build()
        )).build()
    ) + listOf("UPIHandleModerationError", "UPIHandleUnavailableError", "UPIHandleValidationError").map {
        // Each error name becomes a fragment whose typeCondition and only possible type are that
        // name. For example, UPIHandleModerationError matches only objects of that exact type.
        CompiledFragment.Builder(
            typeCondition = it,
            possibleTypes = listOf(it)
        ).selections(alertField).build()
    }

    /**
     * CompiledVariable("handle") binds the argument to the operation's handle variable, so the
     * field's cache key changes with the handle passed at run time.
     */
    private val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "upiSetHandle",
            type = InputKind.type
        )
        .arguments(listOf(CompiledArgument(name = "handle", value = CompiledVariable("handle"))))
        .selections(outcomeSelections)
        .build()
    )

    /**
     * Returns the same prebuilt list on every call.
     */
    fun selections(): List<CompiledSelection> = rootSelections
}
