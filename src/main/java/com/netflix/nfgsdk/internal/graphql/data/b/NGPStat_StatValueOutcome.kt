/*
 * Describes the NGPStat_StatValueOutcome union of StatValueSuccess,
 * NGPStat_UnknownStatDefinitionError and StatValueNotFoundError, so a response carries one of the
 * three.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class NGPStat_StatValueOutcome {
  companion object {
    val type: UnionType = UnionType(
        "NGPStat_StatValueOutcome",
        StatValueSuccess.type, NGPStat_UnknownStatDefinitionError.type,
        StatValueNotFoundError.type
    )
  }
}
