/*
 * Selects the outcome of submitting a stat value, where the response object is one of three
 * concrete types told apart by __typename. Each type has its own fragment: the success type
 * carries the stat definition name and both numeric values, while the two error types select
 * nothing beyond their type name. selections() returns the combined list in __Options.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.LongScalar

object SubmitStatValueResult {
  /**
   * All three fields are non-null, so a success payload must carry the definition name, the
   * submitted value and the aggregated value.
   */
  private val successFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "statDefinitionName", 
          type = com.netflix.nfgsdk.internal.graphql.data.b.IDType.type.notNull(),
        )
      .build(),
        CompiledField.Builder(
          name = "statValue", 
          type = LongScalar.type.notNull(),
        )
      .build(),
        CompiledField.Builder(
          name = "aggregatedStatValue", 
          type = LongScalar.type.notNull(),
        )
      .build(),
  )

  /**
   * The two error lists hold only __typename, so the type name is the sole detail a caller gets
   * about which error occurred.
   */
  private val unknownDefinitionFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename", 
          type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull(),
        )
.build(),
  )

  private val archivedDefinitionFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename", 
          type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull(),
        )
.build(),
  )

  /**
   * A concrete type matching none of the three conditions yields only the leading __typename
   * field.
   */
  private val __Options: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename", 
          type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull(),
        )
      .build(),
  CompiledFragment.Builder(
          typeCondition = "NGPStat_SubmitStatValueSuccess",
          possibleTypes = listOf("NGPStat_SubmitStatValueSuccess")
        )
      .selections(successFields)
      .build()
,
  CompiledFragment.Builder(
          typeCondition = "NGPStat_UnknownStatDefinitionError",
          possibleTypes = listOf("NGPStat_UnknownStatDefinitionError")
        )
      .selections(unknownDefinitionFields)
      .build()
,
  CompiledFragment.Builder(
          typeCondition = "NGPStat_ArchivedStatDefinitionError",
          possibleTypes = listOf("NGPStat_ArchivedStatDefinitionError")
        )
      .selections(archivedDefinitionFields)
      .build()
,  )

  @JvmStatic
  fun selections(): List<CompiledSelection> = __Options
}
