/*
 * Builds the nested Apollo selection tree for the ngpPublicUsers query field, which takes the
 * userIds variable and returns a list of NGPPublicUserOutcome entries; selections() hands out the
 * top-level list. The lists are assembled bottom-up, with each val embedding lists declared above
 * it through selections(). Kotlin runs object property initializers in source order, so every
 * child list must stay declared before the parent that embeds it. Each entry in the response is
 * matched by its __typename against three fragments: one for NGPPublicUser and two for the types
 * whose names end in Error.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.UPIHandle
import com.netflix.nfgsdk.internal.graphql.data.b.IDType
import com.netflix.nfgsdk.internal.graphql.data.b.NGPPublicUserOutcome
import com.netflix.nfgsdk.internal.graphql.data.b.StringScalar
import com.netflix.nfgsdk.internal.graphql.data.b.PublicIdentity
import com.netflix.nfgsdk.internal.graphql.data.b.LocalizedString

object getLogTag {
    /**
     * Leaf of the NGPPublicUser branch: only the nullable fullHandle string is read from a handle
     * object.
     */
    private val fullHandleSelections: List<CompiledSelection> =
            listOf(
                    CompiledField.Builder(
                                    name = "fullHandle",
                                    type = StringScalar.type
                            )
                            .build()
            )

    /**
     * Selections inside publicIdentity: the non-null __typename reports the identity's concrete
     * type, and the nullable handle expands into fullHandleSelections.
     */
    private val handleSelections: List<CompiledSelection> =
            listOf(
                    CompiledField.Builder(
                                    name = "__typename",
                                    type =
                                            StringScalar.type
                                                    .notNull()
                            )
                            .build(),
                    CompiledField.Builder(
                                    name = "handle",
                                    type =
                                            UPIHandle.type
                            )
                            .selections(fullHandleSelections)
                            .build()
            )

    /**
     * Body of the NGPPublicUser fragment: a non-null ID field plus the nullable publicIdentity
     * object, which nests handleSelections and through it fullHandleSelections, three levels deep.
     */
    private val publicIdentitySelections: List<CompiledSelection> =
            listOf(
                    CompiledField.Builder(name = "", type =
                            IDType.type.notNull()
                                    )
                            .build(),
                    CompiledField.Builder(
                                    name = "publicIdentity",
                                    type =
                                            PublicIdentity.type
                            )
                            .selections(handleSelections)
                            .build()
            )

    /**
     * Leaf for localizedDescription in the NGPPublicUserNotFoundError branch; value may be null.
     */
    private val valueSelections: List<CompiledSelection> =
            listOf(
                    CompiledField.Builder(
                                    name = "value",
                                    type = StringScalar.type
                            )
                            .build()
            )

    /**
     * Body of the NGPPublicUserNotFoundError fragment: a non-null __typename and userId, plus a
     * nullable localizedDescription read through valueSelections.
     */
    private val userSelections: List<CompiledSelection> =
            listOf(
                    CompiledField.Builder(
                                    name = "__typename",
                                    type =
                                            StringScalar.type
                                                    .notNull()
                            )
                            .build(),
                    CompiledField.Builder(name = "userId", type =
                            IDType.type.notNull()).build(),
                    CompiledField.Builder(
                                    name = "localizedDescription",
                                    type =
                                            LocalizedString.type
                            )
                            .selections(valueSelections)
                            .build()
            )

    /**
     * Holds the same single nullable value field as valueSelections, but as its own list for the
     * NGPPublicUserLookupError branch.
     */
    private val errorValueSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "value",
                type = StringScalar.type
            )
                .build()
        )

    /**
     * Body of the NGPPublicUserLookupError fragment; its fields match userSelections one for one
     * but nest errorValueSelections, so the two error branches share no list instances.
     */
    private val errorSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type =
                StringScalar.type
                    .notNull()
                )
                .build(),
            CompiledField.Builder(name = "userId", type =
            IDType.type.notNull()).build(),
            CompiledField.Builder(
                name = "localizedDescription",
                type =
                LocalizedString.type
            )
                .selections(errorValueSelections)
                .build()
        )

    /**
     * Selections applied to each list element: __typename is requested first so each entry can be
     * routed to the fragment whose single possible type equals it; each fragment's type condition
     * names the same type as its possibleTypes.
     */
    private val publicUserSelections: List<CompiledSelection> =
            listOf(
                    CompiledField.Builder(
                                    name = "__typename",
                                    type =
                                            StringScalar.type
                                                    .notNull()
                            )
                            .build(),
                    CompiledFragment.Builder(
                                    typeCondition = "NGPPublicUser",
                                    possibleTypes = listOf("NGPPublicUser")
                            )
                            .selections(publicIdentitySelections)
                            .build(),
                    CompiledFragment.Builder(
                                    typeCondition = "NGPPublicUserNotFoundError",
                                    possibleTypes = listOf("NGPPublicUserNotFoundError")
                            )
                            .selections(userSelections)
                            .build(),
                    CompiledFragment.Builder(
                                    typeCondition = "NGPPublicUserLookupError",
                                    possibleTypes = listOf("NGPPublicUserLookupError")
                            )
                            .selections(errorSelections)
                            .build()
            )

    /**
     * Root selection: ngpPublicUsers takes its userIds argument from the operation variable of the
     * same name at execution time; notNull().list() makes the list itself nullable while each
     * element is a non-null NGPPublicUserOutcome.
     */
    private val ngpPublicUsersSelections: List<CompiledSelection> =
            listOf(
                    CompiledField.Builder(
                                    name = "ngpPublicUsers",
                                    type =
                                            NGPPublicUserOutcome.type
                                                    .notNull()
                                                    .list()
                            )
                            .arguments(
                                    listOf(
                                            CompiledArgument(
                                                    name = "userIds",
                                                    value = CompiledVariable("userIds")
                                            )
                                    )
                            )
                            .selections(publicUserSelections)
                            .build()
            )

    /**
     * JvmStatic lets Java code call getLogTag.selections() without going through INSTANCE; each
     * call returns the same prebuilt list.
     */
    @JvmStatic
    fun selections() = ngpPublicUsersSelections
}
