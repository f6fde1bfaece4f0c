/*
 * Holds the compiled selection tree for the ngpStat_aggregatedStatValue field, whose
 * statDefinitionName argument is bound to the operation variable aggregatedStatName.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.NGPStat_StatValueOutcome
import com.netflix.nfgsdk.internal.graphql.data.b.StringScalar

public object AggregatedStatSelections {
  /**
   * Kotlin initializes object properties top to bottom, so this list must stay above
   * aggregatedStatSelections, which reads it; moved below, it would still be null there.
   * __typename lets a response be matched to one of the three listed outcome types before the
   * fragment's fields are applied.
   */
  private val statValueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringScalar.type.notNull(),
        ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPStat_StatValueOutcome",
      possibleTypes = listOf(
    "NGPStat_StatValueSuccess",
    "NGPStat_UnknownStatDefinitionError",
    "NGPStat_StatValueNotFoundError"
  )
    ).selections(
      com.netflix.nfgsdk.internal.graphql.data.fragment.d.AuthFailureError.NetworkError
    ).build()
  )

  /**
   * The field's type has no notNull, so the whole outcome may come back null.
   */
  public val aggregatedStatSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpStat_aggregatedStatValue",
      type = NGPStat_StatValueOutcome.type,
        )
        .arguments(
      listOf(
    CompiledArgument(
      name = "statDefinitionName",
      value = CompiledVariable("aggregatedStatName")
        )
  )
    ).selections(
      statValueSelections
    ).build()
  )
}
