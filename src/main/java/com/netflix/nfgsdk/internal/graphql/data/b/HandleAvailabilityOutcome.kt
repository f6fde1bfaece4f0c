/*
 * Defines the GraphQL union "UPIHandleAvailabilityOutcome" with the three listed types as its
 * possible members.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class HandleAvailabilityOutcome {
  companion object {
    val type: UnionType = UnionType("UPIHandleAvailabilityOutcome", ContextType.type,
        UPIHandleUnavailable.type, Data.type)
  }
}
