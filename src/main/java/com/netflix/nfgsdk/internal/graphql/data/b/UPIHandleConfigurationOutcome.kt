/*
 * Describes the UPIHandleConfigurationOutcome union, so a result is either UPIHandleConfiguration
 * or FeatureConfigurationUnavailable and is matched on type.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class UPIHandleConfigurationOutcome {
  companion object {
    val type: UnionType = UnionType(
        "UPIHandleConfigurationOutcome",
        UPIHandleConfiguration.type, FeatureConfigurationUnavailable.type
    )
  }
}
