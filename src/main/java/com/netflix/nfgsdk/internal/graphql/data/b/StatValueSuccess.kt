/*
 * Holds the Apollo object type descriptor for the GraphQL type "NGPStat_StatValueSuccess".
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class StatValueSuccess {
  companion object {
    val type: ObjectType = ObjectType("NGPStat_StatValueSuccess")
  }
}
