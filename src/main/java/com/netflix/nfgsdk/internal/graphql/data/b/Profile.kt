/*
 * Describes the Profile object type, which implements the Node interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class Profile {
  companion object {
    val type: ObjectType = ObjectType(
        name = "Profile",
        implements = listOf(Node.type)
    )
  }
}
