/*
 * Describes the UPIHandleConfiguration object, which implements Node and is the first member of
 * UPIHandleConfigurationOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class UPIHandleConfiguration {
  companion object {
    val type: ObjectType = ObjectType(
        name = "UPIHandleConfiguration",
        implements = listOf(Node.type)
    )
  }
}
