package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

/**
 * Holds the Apollo object type descriptor for the GraphQL type "NGPProfileSwitchFailure".
 */
class ProfileSwitchFailure {
  companion object {
    val type: ObjectType = ObjectType("NGPProfileSwitchFailure")
  }
}
