/*
 * Describes, as Apollo compiled selections, which fields are read from a stat value result that
 * can arrive as one of three GraphQL types. The public list asks for __typename and then one
 * inline fragment per type, and a fragment adds its fields only when the returned __typename is
 * among its possible types. Kotlin runs object property initializers in declaration order, so the
 * three private lists must stay above the public list that refers to them.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.b.StringScalar
import com.netflix.nfgsdk.internal.graphql.data.b.LongScalar

object AuthFailureError {
  /**
   * Success branch: the stat's ID and its aggregated value, both non-null.
   */
  private val statFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "statDefinitionName", type =
        com.netflix.nfgsdk.internal.graphql.data.b.IDType.type.notNull()).build(),
    CompiledField.Builder(name = "aggregatedStatValue", type =
        LongScalar.type.notNull()).build()
  )

  /**
   * The two error branches select only __typename, so the type name alone tells the caller which
   * error came back.
   */
  private val unknownStatFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type =
        StringScalar.type.notNull()).build()
  )

  private val statNotFoundFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type =
        StringScalar.type.notNull()).build()
  )

  /**
   * __typename comes before the fragments so that a fragment can be matched against the returned
   * type.
   */
  @get:JvmStatic
  @get:JvmName("NetworkError")
  val NetworkError: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type =
        StringScalar.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "NGPStat_StatValueSuccess", possibleTypes =
        listOf("NGPStat_StatValueSuccess")).selections(statFields).build(),
    CompiledFragment.Builder(typeCondition = "NGPStat_UnknownStatDefinitionError", possibleTypes =
        listOf("NGPStat_UnknownStatDefinitionError")).selections(unknownStatFields).build(),
    CompiledFragment.Builder(typeCondition = "NGPStat_StatValueNotFoundError", possibleTypes =
        listOf("NGPStat_StatValueNotFoundError")).selections(statNotFoundFields).build()
  )
}
