package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.b.getLogTag
import com.netflix.nfgsdk.internal.graphql.data.b.logVDump

object AuthFailureError {
  private val statFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "statDefinitionName", type =
        CompiledGraphQL._notNull(com.netflix.nfgsdk.internal.graphql.data.b.`Request$ResourceLocationType`.AuthFailureError.values())).build(),
    CompiledField.Builder(name = "aggregatedStatValue", type =
        CompiledGraphQL._notNull(logVDump.AuthFailureError.valueOf())).build()
  )

  private val unknownStatFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type =
        CompiledGraphQL._notNull(getLogTag.NetworkError.NetworkError())).build()
  )

  private val statNotFoundFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type =
        CompiledGraphQL._notNull(getLogTag.NetworkError.NetworkError())).build()
  )

  @get:JvmStatic
  @get:JvmName("NetworkError")
  val NetworkError: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type =
        CompiledGraphQL._notNull(getLogTag.NetworkError.NetworkError())).build(),
    CompiledFragment.Builder(typeCondition = "NGPStat_StatValueSuccess", possibleTypes =
        listOf("NGPStat_StatValueSuccess")).selections(statFields).build(),
    CompiledFragment.Builder(typeCondition = "NGPStat_UnknownStatDefinitionError", possibleTypes =
        listOf("NGPStat_UnknownStatDefinitionError")).selections(unknownStatFields).build(),
    CompiledFragment.Builder(typeCondition = "NGPStat_StatValueNotFoundError", possibleTypes =
        listOf("NGPStat_StatValueNotFoundError")).selections(statNotFoundFields).build()
  )
}
