/*
 * Holds the Apollo object type descriptor for the GraphQL type "LoginFailure".
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class LoginFailure {
  companion object {
    val type: ObjectType = ObjectType("LoginFailure")
  }
}
