/*
 * Describes the UPIHandleError interface, which UPIHandleModerationError implements alongside
 * ParseError.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.InterfaceType

class UPIHandleError {
  companion object {
    val type: InterfaceType = InterfaceType(
        name = "UPIHandleError"
    )
  }
}
