/*
 * Holds the Apollo object type descriptor for the GraphQL type "PublicIdentity".
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class PublicIdentity {
  companion object {
    val type: ObjectType = ObjectType("PublicIdentity")
  }
}
