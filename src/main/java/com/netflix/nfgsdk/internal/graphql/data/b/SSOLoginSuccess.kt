/*
 * Holds the Apollo object type descriptor for the GraphQL type "NGPSSOLoginSuccess".
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class SSOLoginSuccess {
  companion object {
    val type: ObjectType = ObjectType("NGPSSOLoginSuccess")
  }
}
