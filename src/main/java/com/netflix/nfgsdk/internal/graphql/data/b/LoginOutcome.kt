/*
 * Defines the GraphQL union "LoginOutcome", so a login result is one of LoginSuccess, LoginFailure
 * or SignupRequired.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

class LoginOutcome {
  companion object {
    val type: UnionType = UnionType("LoginOutcome", LoginSuccess.type,
        LoginFailure.type, SignupRequired.type)
  }
}
