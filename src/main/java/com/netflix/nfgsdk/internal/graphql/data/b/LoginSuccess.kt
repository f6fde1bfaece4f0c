/*
 * Holds the Apollo object type descriptor for the GraphQL type "LoginSuccess".
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class LoginSuccess {
  companion object {
    val type: ObjectType = ObjectType("LoginSuccess")
  }
}
