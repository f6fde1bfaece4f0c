package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

/**
 * The UPI Handle feature is unavailable
 */
class FeatureConfigurationUnavailable {
  companion object {
    /**
     * One of two UPIHandleConfigurationOutcome members; it implements no error interfaces.
     */
    val type: ObjectType = ObjectType(
        name = "FeatureConfigurationUnavailable"
    )
  }
}
