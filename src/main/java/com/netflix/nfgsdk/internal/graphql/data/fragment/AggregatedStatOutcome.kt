/*
 * Holds one decoded stat result: the object's __typename plus three nullable branches, and the
 * adapters below fill a branch only when its type condition matched that __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class AggregatedStatOutcome(
  val __typename: String,
  val onNGPStat_StatValueSuccess: OnNGPStat_StatValueSuccess?,
  val onNGPStat_UnknownStatDefinitionError: OnNGPStat_UnknownStatDefinitionError?,
  val onNGPStat_StatValueNotFoundError: OnNGPStat_StatValueNotFoundError?,
) : Fragment.Data {
    data class OnNGPStat_StatValueSuccess(
      val statDefinitionName: String,
      val aggregatedStatValue: Any,
    )

    data class OnNGPStat_UnknownStatDefinitionError(
      val __typename: String,
    )

    data class OnNGPStat_StatValueNotFoundError(
      val __typename: String,
    )

}
