/*
 * Apollo fragment data for a stat submission result, with one nullable branch per outcome type and
 * __typename as a plain string.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class StatOutcome(
 val __typename: String,
 val onNGPStat_SubmitStatValueSuccess: OnNGPStat_SubmitStatValueSuccess?,
 val onNGPStat_UnknownStatDefinitionError: OnNGPStat_UnknownStatDefinitionError?,
 val onNGPStat_ArchivedStatDefinitionError: OnNGPStat_ArchivedStatDefinitionError?
) : Fragment.Data {
 /**
  * Both values are typed Any, so callers must cast them to the scalar type they expect.
  */
 data class OnNGPStat_SubmitStatValueSuccess(
  val statDefinitionName: String,
  val statValue: Any,
  val aggregatedStatValue: Any
 )

 data class OnNGPStat_UnknownStatDefinitionError(
  val __typename: String
 )

 data class OnNGPStat_ArchivedStatDefinitionError(
  val __typename: String
 )
}
