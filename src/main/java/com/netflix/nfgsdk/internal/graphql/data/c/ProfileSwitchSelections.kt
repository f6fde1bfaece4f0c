/*
 * Builds the Apollo compiled selections for a profile switch call. The root field ngpProfileSwitch
 * takes two arguments bound to operation variables and returns an outcome that is read by its
 * __typename. A success yields an access token, the profile ids and an optional authenticated-user
 * id; a failure yields a reason and optional localized text. Inner lists are declared before the
 * lists that nest them, because properties initialize in declaration order, and selections()
 * returns the outermost list.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileSwitchFailureReason
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileSwitchOutcome
import com.netflix.nfgsdk.internal.graphql.data.b.AccessToken
import com.netflix.nfgsdk.internal.graphql.data.b.NGPAuthenticatedUser
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProfile

object ProfileSwitchSelections {

    private val tokenFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "token",
            type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
        ).build()
    )

    /**
     * Both id and loggingId are typed non-null, unlike the optional user and localized string
     * fields below.
     */
    private val profileFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = com.netflix.nfgsdk.internal.graphql.data.b.IDType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "loggingId",
            type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
        ).build()
    )

    private val idField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = com.netflix.nfgsdk.internal.graphql.data.b.IDType.type.notNull()
        ).build()
    )

    /**
     * A success must carry an access token and a profile, while ngpAuthenticatedUser lacks notNull
     * and may come back null.
     */
    private val switchSuccessFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "accessToken",
            type = AccessToken.type.notNull()
        ).selections(tokenFields).build(),
        CompiledField.Builder(
            name = "ngpProfile",
            type = NGPProfile.type.notNull()
        ).selections(profileFields).build(),
        CompiledField.Builder(
            name = "ngpAuthenticatedUser",
            type = NGPAuthenticatedUser.type
        ).selections(idField).build()
    )

    private val valueField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "value",
            type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type
        ).build()
    )

    /**
     * A failure always carries a reason, while localizedString and its inner value may each be
     * null.
     */
    private val switchFailureFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "reason",
            type = ProfileSwitchFailureReason.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "localizedString",
            type = com.netflix.nfgsdk.internal.graphql.data.b.LocalizedString.type
        ).selections(valueField).build()
    )

    /**
     * Each fragment applies only when __typename equals its typeCondition, so a response of type
     * NGPProfileSwitchFailure fills only reason and localizedString.
     */
    private val switchResultSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProfileSwitchSuccess",
            possibleTypes = listOf("NGPProfileSwitchSuccess")
        ).selections(switchSuccessFields).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProfileSwitchFailure",
            possibleTypes = listOf("NGPProfileSwitchFailure")
        ).selections(switchFailureFields).build()
    )

    /**
     * Server argument names differ from the variable names: targetProfileGuid is filled from the
     * profileGuid variable, while profileAccessPin keeps its own name. The operation must
     * therefore declare variables with exactly these names.
     */
    private val profileSwitchField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpProfileSwitch",
            type = ProfileSwitchOutcome.type
        )
        .arguments(
            listOf(
                CompiledArgument(
                    name = "profileAccessPin",
                    value = CompiledVariable("profileAccessPin")
                ),
                CompiledArgument(
                    name = "targetProfileGuid",
                    value = CompiledVariable("profileGuid")
                )
            )
        )
        .selections(switchResultSelections)
        .build()
    )

    fun selections(): List<CompiledSelection> = profileSwitchField
}
