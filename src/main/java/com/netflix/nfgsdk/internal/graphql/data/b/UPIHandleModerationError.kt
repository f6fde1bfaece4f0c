/*
 * Describes the UPIHandleModerationError object, which implements both ParseError and
 * UPIHandleError and so matches either interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class UPIHandleModerationError {
  companion object {
    val type: ObjectType = ObjectType(
        name = "UPIHandleModerationError",
        implements = listOf(ParseError.type, UPIHandleError.type)
    )
  }
}
