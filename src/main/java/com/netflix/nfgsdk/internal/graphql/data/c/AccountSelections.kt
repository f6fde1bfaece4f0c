/*
 * Builds the Apollo compiled selections for a single nullable account field. That field reads its
 * type name plus a shared fragment's selections, which apply only when the object is an Account.
 * The lists are built once when the object is first used, and selections() hands back the same
 * list on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object AccountSelections {

    private val fragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Account",
            possibleTypes = listOf("Account")
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.d.NetworkError.JSONException)
        .build()
    )

    /**
     * This nests fragmentSelections under account, so fragmentSelections must be declared above
     * it, since object properties are initialized from top to bottom.
     */
    private val accountField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "account",
            type = com.netflix.nfgsdk.internal.graphql.data.b.AuthFailureError.type
        ).selections(fragmentSelections).build()
    )

    fun selections(): List<CompiledSelection> = accountField
}
