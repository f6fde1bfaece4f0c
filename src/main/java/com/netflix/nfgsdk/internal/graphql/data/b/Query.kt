/*
 * Describes the GraphQL Query object type by name, with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class Query {
  companion object {
    val type: ObjectType = ObjectType(
        name = "Query"
    )
  }
}
