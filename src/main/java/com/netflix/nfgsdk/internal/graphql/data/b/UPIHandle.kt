/*
 * Describes the UPIHandle object type by name, implementing no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class UPIHandle {
  companion object {
    val type: ObjectType = ObjectType(
        name = "UPIHandle"
    )
  }
}
