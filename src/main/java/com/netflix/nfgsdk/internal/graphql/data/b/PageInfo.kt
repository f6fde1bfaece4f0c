/*
 * Describes the PageInfo object type by name, with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class PageInfo {
  companion object {
    val type: ObjectType = ObjectType(
        name = "PageInfo"
    )
  }
}
