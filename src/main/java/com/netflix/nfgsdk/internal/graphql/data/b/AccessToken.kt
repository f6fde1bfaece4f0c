/*
 * Holds the Apollo object type descriptor for the GraphQL type "NGPAccessToken".
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class AccessToken {
  companion object {
    val type: ObjectType = ObjectType("NGPAccessToken")
  }
}
