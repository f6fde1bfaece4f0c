/*
 * Builds the compiled selection tree for upiHandleAvailability. The tree is built once, when the
 * object is first loaded. rootSelections passes the handle variable as the argument and nests
 * outcomeSelections, which chooses by __typename. UPIHandleAvailable leads to
 * localizedDescription, whose fields come from NoConnectionError.valueOf.
 * UPIHandleUnavailableError leads to alert, whose fields come from AlertFields.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.AlertDialog
import com.netflix.nfgsdk.internal.graphql.data.b.HandleAvailabilityOutcome
import com.netflix.nfgsdk.internal.graphql.data.b.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.b.StringScalar
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.NoConnectionError

/**
 * Selections for upiHandleAvailability: a localized description when the handle is free, an alert
 * dialog when it is not.
 */
object logD {
    /**
     * __typename sits beside the LocalizedString fragment so the fragment is applied only when the
     * description really is a LocalizedString.
     */
    private val descriptionSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "LocalizedString",
            possibleTypes = listOf("LocalizedString")
        ).selections(NoConnectionError.valueOf).build()
    )

    /**
     * Uses the same __typename-plus-AlertDialog pattern as the description, taking its fields from
     * AlertFields.selections().
     */
    private val alertSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "AlertDialog",
            possibleTypes = listOf("AlertDialog")
        ).selections(AlertFields.selections()).build()
    )

    /**
     * Only two outcome types are selected. An outcome of any other __typename gives only
     * __typename.
     */
    private val outcomeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "UPIHandleAvailable",
            possibleTypes = listOf("UPIHandleAvailable")
        ).selections(listOf(
            CompiledField.Builder(
                name = "localizedDescription",
                type = LocalizedString.type
            ).selections(descriptionSelections).build()
        )).build(),
        CompiledFragment.Builder(
            typeCondition = "UPIHandleUnavailableError",
            possibleTypes = listOf("UPIHandleUnavailableError")
        ).selections(listOf(
            CompiledField.Builder(
                name = "alert",
                type = AlertDialog.type
            ).selections(alertSelections).build()
        )).build()
    )

    /**
     * CompiledVariable("handle") binds the argument to the operation's handle variable, so the
     * cache key follows the handle checked at run time.
     */
    private val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "upiHandleAvailability",
            type = HandleAvailabilityOutcome.type
        )
        .arguments(listOf(CompiledArgument(name = "handle", value = CompiledVariable("handle"))))
        .selections(outcomeSelections)
        .build()
    )

    @JvmStatic
    fun values(): List<CompiledSelection> = rootSelections
}
