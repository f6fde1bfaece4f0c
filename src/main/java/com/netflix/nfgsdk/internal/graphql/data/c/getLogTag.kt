package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.`Platform$PlatformImpl`
import com.netflix.nfgsdk.internal.graphql.data.b.`Request$ResourceLocationType`
import com.netflix.nfgsdk.internal.graphql.data.b.alertSender
import com.netflix.nfgsdk.internal.graphql.data.b.getLogTag.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.b.logHandledException
import com.netflix.nfgsdk.internal.graphql.data.b.logV

object getLogTag {
    private val fullHandleSelections: List<CompiledSelection> =
            listOf(
                    CompiledField.Builder(
                                    name = "fullHandle",
                                    type = NetworkError.NetworkError()
                            )
                            .build()
            )

    private val handleSelections: List<CompiledSelection> =
            listOf(
                    CompiledField.Builder(
                                    name = "__typename",
                                    type =
                                            NetworkError.NetworkError()
                                                    .notNull()
                            )
                            .build(),
                    CompiledField.Builder(
                                    name = "handle",
                                    type =
                                            `Platform$PlatformImpl`.values
                                                    .AuthFailureError()
                            )
                            .selections(fullHandleSelections)
                            .build()
            )

    private val publicIdentitySelections: List<CompiledSelection> =
            listOf(
                    CompiledField.Builder(name = "", type =
                            `Request$ResourceLocationType`.AuthFailureError.values().notNull()
                                    )
                            .build(),
                    CompiledField.Builder(
                                    name = "publicIdentity",
                                    type =
                                            logHandledException
                                                    .valueOf
                                                    .JSONException()
                            )
                            .selections(handleSelections)
                            .build()
            )

    private val valueSelections: List<CompiledSelection> =
            listOf(
                    CompiledField.Builder(
                                    name = "value",
                                    type = NetworkError.NetworkError()
                            )
                            .build()
            )

    private val userSelections: List<CompiledSelection> =
            listOf(
                    CompiledField.Builder(
                                    name = "__typename",
                                    type =
                                            NetworkError.NetworkError()
                                                    .notNull()
                            )
                            .build(),
                    CompiledField.Builder(name = "userId", type =
                            `Request$ResourceLocationType`.AuthFailureError.values().notNull()).build(),
                    CompiledField.Builder(
                                    name = "localizedDescription",
                                    type =
                                            logV.values
                                                    .JSONException()
                            )
                            .selections(valueSelections)
                            .build()
            )

    private val errorValueSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "value",
                type = NetworkError.NetworkError()
            )
                .build()
        )

    private val errorSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type =
                NetworkError.NetworkError()
                    .notNull()
                )
                .build(),
            CompiledField.Builder(name = "userId", type =
            `Request$ResourceLocationType`.AuthFailureError.values().notNull()).build(),
            CompiledField.Builder(
                name = "localizedDescription",
                type =
                logV.values
                    .JSONException()
            )
                .selections(errorValueSelections)
                .build()
        )

    private val publicUserSelections: List<CompiledSelection> =
            listOf(
                    CompiledField.Builder(
                                    name = "__typename",
                                    type =
                                            NetworkError.NetworkError()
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

    private val ngpPublicUsersSelections: List<CompiledSelection> =
            listOf(
                    CompiledField.Builder(
                                    name = "ngpPublicUsers",
                                    type =
                                            alertSender
                                                    .AuthFailureError
                                                    .valueOf()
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

    @JvmStatic
    fun selections() = ngpPublicUsersSelections
}
