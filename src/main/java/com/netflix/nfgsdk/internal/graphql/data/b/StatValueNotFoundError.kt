/*
 * Holds the Apollo object type descriptor for the GraphQL type "NGPStat_StatValueNotFoundError".
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class StatValueNotFoundError {
  companion object {
    val type: ObjectType = ObjectType("NGPStat_StatValueNotFoundError")
  }
}
