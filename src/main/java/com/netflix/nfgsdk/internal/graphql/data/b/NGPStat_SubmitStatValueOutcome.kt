/*
 * Describes the NGPStat_SubmitStatValueOutcome union of NGPStat_SubmitStatValueSuccess,
 * NGPStat_UnknownStatDefinitionError and ArchivedStatDefinitionError, sharing the
 * unknown-definition member with NGPStat_StatValueOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class NGPStat_SubmitStatValueOutcome {
  companion object {
    val type: UnionType = UnionType(
        "NGPStat_SubmitStatValueOutcome",
        NGPStat_SubmitStatValueSuccess.type, NGPStat_UnknownStatDefinitionError.type,
        ArchivedStatDefinitionError.type
    )
  }
}
